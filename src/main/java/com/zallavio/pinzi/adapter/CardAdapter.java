/*
 * Base for card lists that share the item_type_goods layout. Subclasses only supply an item's
 * image, title and second line and decide what a click does, while this class inflates, sizes and
 * binds the card. Images go through UrlUtils.getUrl before Glide loads them.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.UrlUtils;

import java.util.List;

/**
 * 图片、名称、价格的卡片列表（item_type_goods）；子类给出每项的内容与点击
 */
public abstract class CardAdapter<T> extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    protected Context mContext;
    protected List<T> datas;
    /*横向列表里卡片的宽度（dp），0为铺满*/
    private int widthDp;

    public CardAdapter(Context mContext, List<T> datas, int widthDp) {
        this.mContext = mContext;
        this.datas = datas;
        this.widthDp = widthDp;
    }

    protected abstract String getImg(T data);

    protected abstract String getName(T data);

    protected abstract String getText(T data);

    protected abstract void onClick(View view, int position);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_goods, parent, false);
        // Only a positive width overrides the layout's own width. With widthDp 120, the card
        // becomes 120dp wide in pixels as converted by DisplayUtil.dip2px; with 0, the XML width
        // is kept.
        if (widthDp > 0) {
            view.getLayoutParams().width = DisplayUtil.dip2px(mContext, widthDp);
        }
        ViewHolder holder = new ViewHolder(view);
        // Attached once per holder rather than on every bind; the position is fetched at tap time,
        // so subclasses receive the card's current index.
        view.setOnClickListener(v -> onClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T data = datas.get(position);
        holder.tvName.setText(getName(data));
        holder.tvPrice.setText(getText(data));
        // getText fills the price slot, so a subclass may put any text there, for example a host
        // name.
        Glide.with(mContext).load(UrlUtils.getUrl(getImg(data))).into(holder.ivHead);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
