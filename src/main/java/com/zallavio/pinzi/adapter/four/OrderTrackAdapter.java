/*
 * Lists the tracking steps of an order, each row showing the time and content text of an
 * OrderTrackDto.Trace in list order. It is read-only and has no click handling.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.OrderTrackDto;

import java.util.List;

/**
 * 订单的物流轨迹（只读）
 */
public class OrderTrackAdapter extends RecyclerView.Adapter<OrderTrackAdapter.ViewHolder> {

    /**
     * Rows appear in the list's own order, and the adapter does not sort them.
     */
    private List<OrderTrackDto.Trace> datas;
    private Context mContext;

    public OrderTrackAdapter(Context context, List<OrderTrackDto.Trace> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public OrderTrackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_track, parent, false);
        return new OrderTrackAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderTrackAdapter.ViewHolder holder, int position) {
        // Both strings are shown as given, with no formatting.
        holder.time.setText(datas.get(position).time);
        holder.content.setText(datas.get(position).content);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView time;
        private TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain views with ids time and content, or the setText calls
            // in bind throw a NullPointerException.
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
        }
    }
}
