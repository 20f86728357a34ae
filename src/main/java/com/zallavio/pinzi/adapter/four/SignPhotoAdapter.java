/*
 * Shows remote photos from a list of path strings, each loaded with Glide into a rounded image,
 * and reports taps. Each tap passes the image view, its position and a type code fixed at
 * construction. The type is handed back unchanged, so one listener shared by several of these
 * adapters can tell which list was tapped.
 */
package com.zallavio.pinzi.adapter.four;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.utils.UrlUtils;
import com.zallavio.pinzi.views.RoundImageView;

import java.util.List;

public class SignPhotoAdapter extends RecyclerView.Adapter<SignPhotoAdapter.ViewHolder> {
    private Context mContext;
    private List<String> datas;
    private PhotoClickListener listener;
    private int type;

    public SignPhotoAdapter(Activity mContext, List<String> datas, PhotoClickListener listener, int type) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
        this.type = type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView ivOne;

        public ViewHolder(View view) {
            super(view);
            ivOne = view.findViewById(R.id.iv_one);
        }
    }

    @Override
    public SignPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_photo, parent, false);
        return new SignPhotoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignPhotoAdapter.ViewHolder holder, int position) {
        // Each path string goes through UrlUtils.getUrl before Glide loads it. No placeholder is
        // set, so a recycled cell may show its old image until the new load replaces it.
        Glide.with(mContext).load(UrlUtils.getUrl(datas.get(position))).into(holder.ivOne);
        // The listener is replaced on each bind. It passes the image view itself, the position
        // bound here and the adapter's type.
        holder.ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.ivOne, position, type);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public interface PhotoClickListener {
        void onItemClick(View v, int position, int type);
    }
}
