/*
 * Lists the gifts received during a live broadcast. Each row loads the gift image with Glide and
 * shows its name and a count prefixed with "x". Row clicks go to the CustomItemClickListener along
 * with the adapter position.
 */
package com.zallavio.pinzi.adapter.live;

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
import com.zallavio.pinzi.common.dto.live.AnchorGiftDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.UrlUtils;

import java.util.List;

/**
 * 本场直播收到的礼物：图片、名称、个数
 */
public class LiveGiftAdapter extends RecyclerView.Adapter<LiveGiftAdapter.ViewHolder> {

    private List<AnchorGiftDto> datas;
    private Activity mContext;
    /**
     * Read at click time through the outer adapter, so it must be non-null before any row is
     * clicked.
     */
    private CustomItemClickListener listener;

    public LiveGiftAdapter(Activity context, List<AnchorGiftDto> datas, CustomItemClickListener listener) {
        this.mContext = context;
        this.datas = datas;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_send, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The stored image path passes through UrlUtils.getUrl before loading.
        // Glide.with(Activity) ties the request to that Activity's lifecycle.
        Glide.with(mContext).load(UrlUtils.getUrl(datas.get(position).getGiftImg())).into(holder.ivGiftImage);
        holder.tvName.setText(datas.get(position).getGiftName());
        // Built by string concatenation, so a count of 3 shows as "x3".
        holder.tvCount.setText("x" + datas.get(position).getGiftCount());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGiftImage;
        private TextView tvName;
        private TextView tvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGiftImage = itemView.findViewById(R.id.iv_gift_image);
            tvName = itemView.findViewById(R.id.iv_gif_name);
            tvCount = itemView.findViewById(R.id.iv_gif_count);
            // getAdapterPosition is taken at click time and gives -1 (NO_POSITION) while the row
            // is being removed.
            itemView.setOnClickListener(v -> listener.onItemClick(itemView, getAdapterPosition()));
        }
    }
}
