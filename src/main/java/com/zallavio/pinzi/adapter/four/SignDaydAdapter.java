/*
 * Draws a grid of day cells from a list of day records, styling each cell by its flags, and passes
 * a tapped day's record to a listener. Background and text colour follow a fixed priority:
 * selected, then today, then signed, then a plain style that depends on the month and isOutDay
 * flags. The list belongs to the caller and is read both when a cell is bound and when it is
 * clicked.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.visirecord.DaysDto;

import java.util.List;

public class SignDaydAdapter extends RecyclerView.Adapter<SignDaydAdapter.ViewHolder> {
    private Context mContext;
    private List<DaysDto> datas;
    private SignClikListener listener;

    public SignDaydAdapter(Context mContext, List<DaysDto> datas, SignClikListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDay;

        public ViewHolder(View view) {
            super(view);
            tvDay = view.findViewById(R.id.tv_day);
        }
    }

    @Override
    public SignDaydAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_day, parent, false);
        return new SignDaydAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignDaydAdapter.ViewHolder holder, int position) {

        // The order of checks decides overlaps. A day that is both selected and today gets the
        // selected style, and today wins over signed. Each branch sets both the background and the
        // text colour, so nothing carries over from a recycled cell's earlier day.
        if (datas.get(position).isSelected()) {
            holder.tvDay.setBackgroundResource(R.drawable.image_selected);
            holder.tvDay.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (datas.get(position).isNowDay()) {
            holder.tvDay.setBackgroundResource(R.drawable.image_now_noselect);
            holder.tvDay.setTextColor(Color.parseColor("#FF222222"));
        } else if (datas.get(position).isSign()) {
            holder.tvDay.setBackgroundResource(R.drawable.image_sign_day);
            holder.tvDay.setTextColor(Color.parseColor("#FF222222"));
        } else {
            // No state flag set: no background, so a recycled cell keeps none from its last day. Days
            // outside the current month, or with isOutDay false, are grey; the rest are dark.
            holder.tvDay.setBackgroundResource(0);
            if (!datas.get(position).isNowMonth()) {
                holder.tvDay.setTextColor(Color.parseColor("#ffdddddd"));
            } else {
                if (!datas.get(position).isOutDay()) {
                    holder.tvDay.setTextColor(Color.parseColor("#ffdddddd"));
                } else {
                    holder.tvDay.setTextColor(Color.parseColor("#FF222222"));
                }
            }
        }
        // The label is just the day number as text; a getDay of 7 shows "7".
        holder.tvDay.setText(String.valueOf(datas.get(position).getDay()));
        // A new listener replaces the old one on each bind. It passes the record at the position
        // this cell was bound for.
        holder.tvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSignClick(datas.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so binding never runs without data.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Implemented by the host to react to a tapped day; it receives that day's record.
     */
    public interface SignClikListener {
        void onSignClick(DaysDto dto);
    }
}
