/*
 * Shows a list of orders, each with store, total price, delivery time, payment type, urgency with
 * its cause, status, and a nested vertical list of goods drawn by OrderManagerListAdapter. One 6dp
 * bottom-spacing map is built in the constructor and shared by every nested list's decoration.
 * Taps on rl_item go to the CustomItemClickListener together with the position from that bind.
 */
package com.zallavio.pinzi.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.OrderManagerListAdapter;
import com.zallavio.pinzi.common.dto.visirecord.OrderManagerDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.views.CustomRecyclerView;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.util.HashMap;
import java.util.List;

public class OrderManagerAdapter extends RecyclerView.Adapter<OrderManagerAdapter.ViewHolder> {
    private Activity mContext;
    private List<OrderManagerDto> datas;
    private CustomItemClickListener listener;

    public OrderManagerAdapter(Activity mContext, List<OrderManagerDto> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
        // Java runs field initializers before the constructor body, so decorationMap already
        // exists here even though it is declared below.
        decorationMap.put("bottom_decoration", DisplayUtil.dip2px(mContext, 6));
    }

    /**
     * Shared by all rows; changing it after decorations are added affects every nested list.
     */
    HashMap<String, Integer> decorationMap = new HashMap<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_manager, parent, false);
        return new ViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.storeName.setText(datas.get(position).storeName);
        holder.totolPrice.setText(datas.get(position).totolPrice);
        holder.deliveryTimeStr.setText(datas.get(position).deliveryTimeStr);
        holder.payType.setText(datas.get(position).payType);
        // "1".equals avoids a null check: null or any other value counts as not urgent and hides
        // the cause row.
        if ("1".equals(datas.get(position).isUrgent)) {
            holder.isUrgent.setText("是");
            holder.llCause.setVisibility(View.VISIBLE);
        } else {
            holder.isUrgent.setText("否");
            holder.llCause.setVisibility(View.GONE);
        }
        // The cause text is set even when its row is hidden.
        holder.urgentCause.setText(datas.get(position).urgentCause);
        holder.orderStatus.setText(datas.get(position).orderStatus);
        // A fresh nested adapter is built on every bind from that order's goods.
        OrderManagerListAdapter orderItemAdapter = new OrderManagerListAdapter(mContext, datas.get(position).getGoods());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Recycled holders keep their decoration, so it is added only once per nested list to keep
        // the gap at 6dp.
        if (holder.recyclerView.getItemDecorationCount() <= 0)
            holder.recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationMap));
        holder.recyclerView.setAdapter(orderItemAdapter);
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound.
                listener.onItemClick(holder.rlItem, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView orderStatus;
        private TextView storeName;
        private TextView totolPrice;
        private TextView deliveryTimeStr;
        private TextView payType;
        private TextView isUrgent;
        private TextView urgentCause;
        private RelativeLayout rlItem;
        private CustomRecyclerView recyclerView;
        private LinearLayout llCause;

        /**
         * Caches the row's views; click handling is attached in onBindViewHolder instead.
         */
        public ViewHolder(View itemView, final CustomItemClickListener listener) {
            super(itemView);
            orderStatus = itemView.findViewById(R.id.orderStatus);
            storeName = itemView.findViewById(R.id.storeName);
            totolPrice = itemView.findViewById(R.id.totolPrice);
            deliveryTimeStr = itemView.findViewById(R.id.deliveryTimeStr);
            llCause = itemView.findViewById(R.id.ll_cause);
            payType = itemView.findViewById(R.id.payType);
            isUrgent = itemView.findViewById(R.id.isUrgent);
            urgentCause = itemView.findViewById(R.id.urgentCause);
            rlItem = itemView.findViewById(R.id.rl_item);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
