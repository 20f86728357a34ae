/*
 * Lets the user enter the restocked products of a store goods record, one editable row per
 * ProductOpenItemDto with product, quantity, amount and gauge fields. Each ViewHolder points at
 * its current DTO. onBindViewHolder swaps that pointer and fills the fields, and the watchers
 * added once in the constructor copy every change back. The caller collects the entered values by
 * reading the same list through getDatas.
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
import com.zallavio.pinzi.adapter.common.four.ProductOpenItemDto;
import com.zallavio.pinzi.listener.AfterTextWatcher;

import java.util.List;

/**
 * 门店货物的进货产品
 */
public class ProductOpenAddAdapter extends RecyclerView.Adapter<ProductOpenAddAdapter.ViewHolder> {

    /**
     * Held by reference, so edits change the caller's DTOs directly.
     */
    private List<ProductOpenItemDto> datas;
    private Context mContext;

    /**
     * The same list the rows write into, so reading it reflects all text typed so far.
     */
    public List<ProductOpenItemDto> getDatas() {
        return datas;
    }

    public ProductOpenAddAdapter(Context context, List<ProductOpenItemDto> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public ProductOpenAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_open_add, parent, false);
        return new ProductOpenAddAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductOpenAddAdapter.ViewHolder holder, int position) {
        // The item is set first: setting the text runs the watchers, which write into it.
        holder.item = datas.get(position);
        holder.replenishProduct.setText(holder.item.replenishProduct);
        holder.num.setText(holder.item.num);
        holder.money.setText(holder.item.money);
        holder.productGauge.setText(holder.item.productGauge);
    }

    @Override
    public int getItemCount() {
        // No rows for a null list.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The DTO the watchers write into. Each bind replaces it before any text is set.
         */
        private ProductOpenItemDto item;
        private EditText replenishProduct;
        private EditText num;
        private EditText money;
        private EditText productGauge;

        public ViewHolder(View itemView) {
            super(itemView);
            replenishProduct = itemView.findViewById(R.id.replenishProduct);
            num = itemView.findViewById(R.id.num);
            money = itemView.findViewById(R.id.money);
            productGauge = itemView.findViewById(R.id.productGauge);

            // Watchers live as long as the holder and always store the full current text, so
            // clearing money leaves item.money as "". The setText calls in bind also trigger them,
            // which turns a null field of a shown DTO into "".
            replenishProduct.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.replenishProduct = s.toString();
                }
            });

            num.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.num = s.toString();
                }
            });

            money.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.money = s.toString();
                }
            });

            productGauge.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.productGauge = s.toString();
                }
            });
        }
    }
}
