/*
 * Lets the user type the goods of an order, one editable row per OrderManagerItemDto, and writes
 * every change straight back into that DTO. Each ViewHolder keeps a reference to its current item.
 * onBindViewHolder swaps that reference and fills the five EditTexts, and the watchers set up once
 * in the ViewHolder constructor copy the text back. The caller reads the edited values from the
 * same list through getDatas, so there is no separate save step.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.OrderManagerItemDto;
import com.zallavio.pinzi.listener.AfterTextWatcher;

import java.util.List;

/**
 * 新增、编辑订单的下单货物
 */
public class OrderManagerAddAdapter extends RecyclerView.Adapter<OrderManagerAddAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so edits land in the caller's objects.
     */
    private List<OrderManagerItemDto> datas;
    private Context mContext;

    /**
     * Returns the same list the rows write into, so the values typed so far can be read from it at
     * any time.
     */
    public List<OrderManagerItemDto> getDatas() {
        return datas;
    }

    public OrderManagerAddAdapter(Context context, List<OrderManagerItemDto> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public OrderManagerAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_manager_add, parent, false);
        return new OrderManagerAddAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderManagerAddAdapter.ViewHolder holder, int position) {
        // The item is set first: setting the text runs the watchers, which write into it.
        holder.item = datas.get(position);
        holder.goodsName.setText(holder.item.goodsName);
        holder.unitPrice.setText(holder.item.unitPrice);
        holder.num.setText(holder.item.num);
        holder.gift.setText(holder.item.gift);
        holder.orderSpecifications.setText(holder.item.orderSpecifications);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row the watchers write into. Each bind replaces it, so a recycled holder stops
         * touching its old item.
         */
        private OrderManagerItemDto item;
        private EditText goodsName;
        private EditText unitPrice;
        private EditText num;
        private EditText gift;
        private EditText orderSpecifications;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsName = itemView.findViewById(R.id.goodsName);
            unitPrice = itemView.findViewById(R.id.unitPrice);
            num = itemView.findViewById(R.id.num);
            gift = itemView.findViewById(R.id.gift);
            orderSpecifications = itemView.findViewById(R.id.orderSpecifications);

            // Watchers are added once per holder, so recycling does not stack them. Each one
            // copies the whole text: typing "3" then "0" in num leaves item.num as "30". The
            // setText calls in bind also fire them, so a null field in the DTO becomes "" once its
            // row is shown.
            goodsName.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.goodsName = s.toString();
                }
            });

            unitPrice.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.unitPrice = s.toString();
                }
            });

            num.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.num = s.toString();
                }
            });

            gift.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.gift = s.toString();
                }
            });

            orderSpecifications.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.orderSpecifications = s.toString();
                }
            });
        }
    }
}
