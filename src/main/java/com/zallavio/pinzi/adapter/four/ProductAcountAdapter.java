/*
 * Shows the products of a visit record as read-only rows of name, number, specifications and
 * quantity, one per ProductInventory. Binding pulls the four values from the entry's getters, and
 * clicks are not handled.
 */
package com.zallavio.pinzi.adapter.four;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.visirecord.VisirecordDetailDto;

import java.util.List;

/**
 * 到访记录的产品行：产品名称、货号、规格、数量
 */
public class ProductAcountAdapter extends RecyclerView.Adapter<ProductAcountAdapter.ViewHolder> {
    /**
     * The Activity is used only as the inflation context.
     */
    private Activity mContext;
    private List<VisirecordDetailDto.ProductInventory> datas;

    public ProductAcountAdapter(Activity mContext, List<VisirecordDetailDto.ProductInventory> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvNo;
        private TextView tvSpecifications;
        private TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNo = itemView.findViewById(R.id.tv_no);
            tvSpecifications = itemView.findViewById(R.id.tv_specifications);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView decides when the row is
        // added.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_acount, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is read once and reused for all four fields.
        VisirecordDetailDto.ProductInventory item = datas.get(position);
        holder.tvName.setText(item.getName());
        holder.tvNo.setText(item.getNo());
        holder.tvSpecifications.setText(item.getSpecifications());
        holder.tvNum.setText(item.getNum());
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return datas == null ? 0 : datas.size();
    }
}
