/*
 * Lists store goods records. Each row shows six text fields of a ProductOpenDto and a nested list
 * of its restocked products, drawn by ProductOpenListAdapter. Clicking a row reports the row view
 * and its adapter position to the CustomItemClickListener given at construction, which
 * onCreateViewHolder hands to every ViewHolder.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.visirecord.ProductOpenDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.views.CustomRecyclerView;

import java.util.List;

/**
 * 门店货物列表：每条的各项及其进货产品（只读），点击交给CustomItemClickListener
 */
public class ProductOpenAdapter extends RecyclerView.Adapter<ProductOpenAdapter.ViewHolder> {

    private List<ProductOpenDto> datas;
    /**
     * Shared by all holders. It must be non-null, because the click handler calls it without a
     * check.
     */
    private CustomItemClickListener listener;
    private Context mContext;

    public ProductOpenAdapter(Context context, List<ProductOpenDto> data, CustomItemClickListener listener) {
        this.mContext = context;
        this.datas = data;
        this.listener = listener;
    }

    @Override
    public ProductOpenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_open, parent, false);
        // The listener goes to each new holder, which wires the click once for its lifetime.
        return new ProductOpenAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ProductOpenAdapter.ViewHolder holder, int position) {
        holder.terName.setText(datas.get(position).terName);
        holder.salesReturnEd.setText(datas.get(position).salesReturnEd);
        holder.unGetGoods.setText(datas.get(position).unGetGoods);
        holder.havePromotion.setText(datas.get(position).havePromotion);
        holder.promotionWay.setText(datas.get(position).promotionWay);
        holder.remark.setText(datas.get(position).remark);

        // A fresh layout manager and nested adapter are set on every bind, so a recycled row never
        // shows the products of the entry it held before. The cost is that the inner list is
        // rebuilt each time.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner adapter uses the entry's product list directly, and a null list shows no inner
        // rows.
        holder.recyclerView.setAdapter(new ProductOpenListAdapter(mContext, datas.get(position).getReplenishProductList()));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView terName;
        private TextView salesReturnEd;
        private TextView unGetGoods;
        private TextView havePromotion;
        private TextView promotionWay;
        private TextView remark;
        private CustomRecyclerView recyclerView;

        public ViewHolder(final View itemView, final CustomItemClickListener listener) {
            super(itemView);
            terName = itemView.findViewById(R.id.terName);
            salesReturnEd = itemView.findViewById(R.id.salesReturnEd);
            unGetGoods = itemView.findViewById(R.id.unGetGoods);
            havePromotion = itemView.findViewById(R.id.havePromotion);
            promotionWay = itemView.findViewById(R.id.promotionWay);
            remark = itemView.findViewById(R.id.remark);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the position stays correct
                    // after inserts or moves. It is RecyclerView.NO_POSITION (-1) while the row is
                    // being removed.
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }
}
