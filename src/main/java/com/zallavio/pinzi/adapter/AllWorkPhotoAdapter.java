/*
 * Shows a work's photos in a grid and loads each string straight into Glide with no URL rewriting.
 * On a tap it passes the tapped index together with the whole list, so the receiver can page
 * through all the photos.
 */
package com.zallavio.pinzi.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;

import java.util.List;

/**
 * 作品的图片格子；点一张交给ClickPhotoListener（位置与整组地址）
 */
public class AllWorkPhotoAdapter extends RecyclerView.Adapter<AllWorkPhotoAdapter.ViewHolder> {

    private Activity mContext;
    private List<String> datas;
    private ClickPhotoListener listener;

    public AllWorkPhotoAdapter(Activity mContext, List<String> datas, ClickPhotoListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_work_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(mContext).load(datas.get(position)).into(holder.ivPhoto);
        // The listener is replaced on every bind, and the position is read when the photo is
        // tapped, so it stays correct after the list shifts.
        holder.ivPhoto.setOnClickListener(v -> listener.clickPhoto(holder.getAdapterPosition(), datas));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        public ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
        }
    }

    public interface ClickPhotoListener {
        void clickPhoto(int position, List<String> photoBanner);
    }
}
