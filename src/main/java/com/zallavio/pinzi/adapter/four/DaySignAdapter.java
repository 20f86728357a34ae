/*
 * Shows the week's sign-in days, each with its day label and integral value, and marks a signed
 * day through the background of the integral text.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.WeeksClockInfo;

import java.util.List;

/**
 * 本周七天的签到：日期、积分，已签到的一天用签到底图
 */
public class DaySignAdapter extends RecyclerView.Adapter<DaySignAdapter.ViewHolder> {
    private Context mContext;
    private List<WeeksClockInfo> datas;

    public DaySignAdapter(Context mContext, List<WeeksClockInfo> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDay;
        private TextView tvIntegral;

        public ViewHolder(View view) {
            super(view);
            tvDay = view.findViewById(R.id.tv_day);
            tvIntegral = view.findViewById(R.id.tv_integral);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No click listener is attached, so the cells are display-only.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_day_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WeeksClockInfo info = datas.get(position);
        holder.tvDay.setText(info.getDay());
        holder.tvIntegral.setText(info.getIntegral());
        // Only an isClockIn value of 1 counts as signed and gets image_sign_day; 0 or any other
        // value gets image_now_noselect. The background is set on every bind so that recycled
        // cells do not keep an old one.
        holder.tvIntegral.setBackgroundResource(info.getIsClockIn() == 1 ? R.drawable.image_sign_day : R.drawable.image_now_noselect);
    }

    @Override
    public int getItemCount() {
        // A null list yields no cells.
        return datas == null ? 0 : datas.size();
    }
}
