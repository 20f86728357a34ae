/*
 * A base adapter for lists of any item type, shown as a name line and an address line. Subclasses
 * choose the two strings through name and address. Taps go to a CustomItemClickListener with the
 * row view and the adapter position read at tap time.
 */
package com.zallavio.pinzi.adapter.four;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

/**
 * 搜索结果的一行：名称与地址，点击按位置回调
 */
public abstract class NameAddressAdapter<T> extends RecyclerView.Adapter<NameAddressAdapter.ViewHolder> {
    private Activity mContext;
    private List<T> datas;
    private CustomItemClickListener listener;

    /**
     * Package-private, so only code in this package, such as its subclasses, can call it.
     */
    NameAddressAdapter(Activity mContext, List<T> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    protected abstract String name(T item);

    protected abstract String address(T item);

    /**
     * This class is static, so it can't see the adapter's fields; the listener is handed in
     * through the constructor instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvAddress;

        public ViewHolder(View itemView, CustomItemClickListener listener) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            itemView.setOnClickListener(v -> listener.onItemClick(itemView, getAdapterPosition()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_address, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind asks the subclass for both strings again, so an item whose data changed shows
        // its new text once the row is rebound.
        holder.tvName.setText(name(datas.get(position)));
        holder.tvAddress.setText(address(datas.get(position)));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
