/*
 * Shows goods categories as one text per row, with the selected row standing out, and reports taps
 * by position to the listener. The adapter itself never changes which item is selected, so the
 * caller must update isSelected on the items and refresh the list.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.GoodsTypeDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

/**
 * 商品分类列表：选中的一项白底红字，点击交给onItemClick
 */
public class AllGoodTypeAdapter extends RecyclerView.Adapter<AllGoodTypeAdapter.ViewHolder> {
    private Context mContext;
    private List<GoodsTypeDto> datas;
    private CustomItemClickListener listener;

    public AllGoodTypeAdapter(Context mContext, List<GoodsTypeDto> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            // getAdapterPosition is read at tap time, so the reported index follows later inserts
            // or removals rather than the index the holder was bound with.
            view.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_good_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsTypeDto dto = datas.get(position);
        holder.tvName.setText(dto.getName());
        // Both colours are set on every bind because rows are recycled: a selected item gets red
        // #E81F27 text on white, and any other item gets #333333 text on #F2F2F2.
        holder.tvName.setTextColor(dto.isSelected() ? Color.parseColor("#E81F27") : Color.parseColor("#333333"));
        holder.itemView.setBackgroundColor(dto.isSelected() ? Color.WHITE : Color.parseColor("#F2F2F2"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }
}
