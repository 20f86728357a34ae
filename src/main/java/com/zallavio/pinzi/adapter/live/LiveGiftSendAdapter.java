/*
 * Displays the gift catalogue as tiles with image, name and coin cost, and highlights every tile
 * whose GiftDto is checked. The checked flag belongs to the DTOs in the caller's list and is only
 * read here on each bind. Taps are passed to the listener with the position, and no flag is
 * changed inside the adapter.
 */
package com.zallavio.pinzi.adapter.live;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.live.GiftDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

public class LiveGiftSendAdapter extends RecyclerView.Adapter<LiveGiftSendAdapter.ViewHolder> {

    private List<GiftDto> datas;
    private Activity mContext;
    private CustomItemClickListener listener;

    public LiveGiftSendAdapter(Activity context, List<GiftDto> datas, CustomItemClickListener listener) {
        this.listener = listener;
        this.mContext = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_send, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(mContext).load(datas.get(position).getGiftImg()).into(holder.ivGiftImage);
        holder.tvGiftName.setText(datas.get(position).getGiftName());
        holder.tvGiftCount.setText(datas.get(position).getValue()+"心币");
        // The adapter puts no limit on how many tiles are checked; every DTO with the flag set
        // gets the highlight. The eight-digit string carries an alpha part, so the highlight is
        // partly transparent.
        if (datas.get(position).isChecked()){
            holder.llContainer.setBackgroundColor(Color.parseColor("#CC999999"));
        }else{
            // Clearing the background on unchecked tiles removes a highlight left over from a
            // recycled holder.
            holder.llContainer.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llContainer;
        private ImageView ivGiftImage;
        private TextView tvGiftName;
        private TextView tvGiftCount;

        public ViewHolder(@NonNull View itemView, CustomItemClickListener listener) {
            super(itemView);
            ivGiftImage = itemView.findViewById(R.id.iv_gift_image);
            tvGiftName = itemView.findViewById(R.id.iv_gif_name);
            tvGiftCount = itemView.findViewById(R.id.iv_gif_count);
            llContainer = itemView.findViewById(R.id.ll_container);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses getAdapterPosition at click time, so the listener can get -1 if the
                    // gift was removed before layout ran.
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }
}
