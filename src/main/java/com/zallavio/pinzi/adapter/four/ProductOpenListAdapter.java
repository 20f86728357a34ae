/*
 * Shows the restocked products of one store goods record as read-only rows. ProductOpenAdapter
 * builds one of these for the nested list in each of its rows, and it displays the same four
 * fields that ProductOpenAddAdapter edits.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.ProductOpenItemDto;

import java.util.List;

/**
 * 门店货物的进货产品（只读）
 */
public class ProductOpenListAdapter extends RecyclerView.Adapter<ProductOpenListAdapter.ViewHolder> {

    /**
     * Held by reference. ProductOpenAdapter builds a new instance each time it rebinds a row.
     */
    private List<ProductOpenItemDto> datas;
    private Context mContext;

    public ProductOpenListAdapter(Context context, List<ProductOpenItemDto> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public ProductOpenListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_open_list, parent, false);
        return new ProductOpenListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductOpenListAdapter.ViewHolder holder, int position) {
        // Values go to the TextViews unchanged, and null shows as empty.
        holder.replenishProduct.setText(datas.get(position).replenishProduct);
        holder.num.setText(datas.get(position).num);
        holder.money.setText(datas.get(position).money);
        holder.productGauge.setText(datas.get(position).productGauge);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which covers entries that have no products.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView replenishProduct;
        private TextView num;
        private TextView money;
        private TextView productGauge;

        /**
         * Views are found once per holder and reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            replenishProduct = itemView.findViewById(R.id.replenishProduct);
            num = itemView.findViewById(R.id.num);
            money = itemView.findViewById(R.id.money);
            productGauge = itemView.findViewById(R.id.productGauge);
        }
    }
}
