package com.zallavio.pinzi.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.live.CollectLiveDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.UrlUtils;

import java.util.List;

/**
 * 收藏的直播回放，点条目播放
 */
public class LiveCollectAdapter extends RecyclerView.Adapter<LiveCollectAdapter.ViewHolder> {

    private List<CollectLiveDto> datas;
    private Activity mContext;
    private CustomItemClickListener listener;

    public LiveCollectAdapter(Activity context, List<CollectLiveDto> datas, CustomItemClickListener listener) {
        this.mContext = context;
        this.datas = datas;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectLiveDto dto = datas.get(position);
        Glide.with(mContext).load(UrlUtils.getUrl(dto.getLiveImg())).into(holder.ivPhoto);
        holder.tvTitle.setText(dto.getLiveTitle());
        holder.tvName.setText(dto.getuName());
        holder.tvLive.setText("回放");
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvLive;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLive = itemView.findViewById(R.id.tv_live);
            itemView.setOnClickListener(v -> listener.onItemClick(itemView, getAdapterPosition()));
        }
    }
}
