/*
 * Shows store or wholesaler names as rows with a divider under each, and reports taps with the row
 * view and adapter position to a CustomItemClickListener. The last row hides its divider, so the
 * list does not end with a line.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.visirecord.StoreOrWholesalerListDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

public class StoreHoleAdapter extends RecyclerView.Adapter<StoreHoleAdapter.ViewHolder> {
    private Context mContext;
    private List<StoreOrWholesalerListDto> datas;
    private CustomItemClickListener listener;

    public StoreHoleAdapter(Context mContext, List<StoreOrWholesalerListDto> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSoreName;
        private View vLine;

        public ViewHolder(View itemView, CustomItemClickListener listener) {
            super(itemView);
            tvSoreName = itemView.findViewById(R.id.tv_sore_name);
            vLine = itemView.findViewById(R.id.v_line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the listener gets the row's current
                    // place in the list.
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public StoreHoleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_whole, parent, false);
        return new StoreHoleAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(StoreHoleAdapter.ViewHolder holder, int position) {
        // Visibility is set in both branches because holders are recycled. With 5 items, position
        // 4 hides the line and positions 0 to 3 show it. A holder reused from the last row gets
        // its line back.
        if (position == datas.size() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        holder.tvSoreName.setText(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads the size of a null list.
        return datas == null ? 0 : datas.size();
    }
}
