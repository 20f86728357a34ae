package com.zallavio.pinzi.adapter.four;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.common.dto.visirecord.SaleShopDto;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

/**
 * 搜到的门店：名称与地址
 */
public class SearchShopAdapter extends RecyclerView.Adapter<SearchShopAdapter.ViewHolder> {
    private Activity mContext;
    private List<SaleShopDto> datas;
    private CustomItemClickListener listener;

    public SearchShopAdapter(Activity mContext, List<SaleShopDto> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            itemView.setOnClickListener(v -> listener.onItemClick(itemView, getAdapterPosition()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_address, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(datas.get(position).getStoresName());
        holder.tvAddress.setText(datas.get(position).getStoresAddress());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
