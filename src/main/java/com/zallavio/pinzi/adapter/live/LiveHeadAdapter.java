/*
 * Shows the avatars of users watching the live room as circular images, with a default head image
 * as placeholder while each one loads. The list is held by reference and read on every bind. Taps
 * go to the item click listener with the tapped view and its current adapter position.
 */
package com.zallavio.pinzi.adapter.live;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.live.WatchUserDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.views.CircularImageView;

import java.util.List;

public class LiveHeadAdapter extends RecyclerView.Adapter<LiveHeadAdapter.ViewHolder> {

    private List<WatchUserDto> datas;
    private Activity mContext;
    private CustomItemClickListener listener;

    public LiveHeadAdapter(Activity context, List<WatchUserDto> datas, CustomItemClickListener listener) {
        this.listener = listener;
        this.mContext = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public LiveHeadAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_head, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveHeadAdapter.ViewHolder holder, int position) {

        // A new RequestOptions object is built on every bind. The placeholder stays visible until
        // Glide finishes loading the avatar URL.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.iv_default_head)
                ;
        // Glide replaces any earlier request on this recycled view, so a slow load cannot put a
        // previous watcher's face on the row.
        Glide.with(mContext).load(datas.get(position).getHeadImg()).apply(options).into(holder.ivHead);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircularImageView ivHead;

        public ViewHolder(@NonNull View itemView, CustomItemClickListener listener) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            // The position is read at click time, so watchers added or removed after binding still
            // give the current index, or -1 if this row is gone.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });

        }
    }
}
