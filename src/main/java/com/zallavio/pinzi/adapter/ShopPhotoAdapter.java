/*
 * Drives an editable photo grid in which each entry is a local image path and an empty string
 * marks the add cell. Binding shows either the add button or the photo with its delete button.
 * Both buttons report the current adapter position, and the adapter never edits datas, so adding
 * or removing paths and keeping the empty entry are up to the listeners.
 */
package com.zallavio.pinzi.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.listener.CustomOneItemClickListener;

import java.util.List;

/**
 * 可编辑的照片格：每项为本地图片路径，空字符串（总在最后）为“添加”格，点它回调onItemOneClick；照片格带删除键
 */
public class ShopPhotoAdapter extends RecyclerView.Adapter<ShopPhotoAdapter.ViewHolder> {
    private Activity mContext;
    private List<String> datas;
    private CustomOneItemClickListener addListener;
    private CloseOnePhotonListener closeListener;

    public interface CloseOnePhotonListener {
        void closeOne(int position);
    }

    public ShopPhotoAdapter(Activity mContext, List<String> datas, CustomOneItemClickListener addListener, CloseOnePhotonListener closeListener) {
        this.mContext = mContext;
        this.datas = datas;
        this.addListener = addListener;
        this.closeListener = closeListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private TextView tvAdd;
        private TextView tvClose;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvAdd = itemView.findViewById(R.id.tv_add);
            tvClose = itemView.findViewById(R.id.tv_close);
            // Listeners are attached once per holder, and the position is read when a button is
            // tapped.
            tvAdd.setOnClickListener(v -> addListener.onItemOneClick(itemView, getAdapterPosition()));
            tvClose.setOnClickListener(v -> closeListener.closeOne(getAdapterPosition()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // isEmpty is called on every entry, so the add marker must be an empty string; a null
        // entry would throw here.
        boolean add = datas.get(position).isEmpty();
        // All three visibilities are reset on every bind because holders are recycled between add
        // cells and photo cells; skipping one would leave, say, a delete button on an add cell.
        holder.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.ivPhoto.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.tvClose.setVisibility(add ? View.GONE : View.VISIBLE);
        // Glide is asked to load only real paths.
        if (!add) {
            Glide.with(mContext).load(datas.get(position)).into(holder.ivPhoto);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
