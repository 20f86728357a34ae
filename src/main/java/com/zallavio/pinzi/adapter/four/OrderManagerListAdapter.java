/*
 * Shows the goods of an order as read-only text, one row per OrderManagerItemDto, with the same
 * five fields the editing adapter uses. Nothing is written back and clicks are not handled.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.OrderManagerItemDto;

import java.util.List;

/**
 * 订单的下单货物（只读）
 */
public class OrderManagerListAdapter extends RecyclerView.Adapter<OrderManagerListAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes to the list appear only after the adapter is notified.
     */
    private List<OrderManagerItemDto> datas;
    private Context mContext;

    public OrderManagerListAdapter(Context context, List<OrderManagerItemDto> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public OrderManagerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_manager_list, parent, false);
        return new OrderManagerListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderManagerListAdapter.ViewHolder holder, int position) {
        // Each field is taken straight from the list entry at this position, and a null field
        // shows as empty text.
        holder.goodsName.setText(datas.get(position).goodsName);
        holder.unitPrice.setText(datas.get(position).unitPrice);
        holder.num.setText(datas.get(position).num);
        holder.gift.setText(datas.get(position).gift);
        holder.orderSpecifications.setText(datas.get(position).orderSpecifications);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView goodsName;
        private TextView unitPrice;
        private TextView num;
        private TextView gift;
        private TextView orderSpecifications;

        /**
         * Views are looked up once here and reused on every bind of this holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            goodsName = itemView.findViewById(R.id.goodsName);
            unitPrice = itemView.findViewById(R.id.unitPrice);
            num = itemView.findViewById(R.id.num);
            gift = itemView.findViewById(R.id.gift);
            orderSpecifications = itemView.findViewById(R.id.orderSpecifications);
        }
    }
}
