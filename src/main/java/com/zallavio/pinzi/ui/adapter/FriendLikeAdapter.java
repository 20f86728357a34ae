/*
 * RecyclerView adapter that lists the users who liked a post, from FriendlLikeDto, as a
 * comma-joined run of item_friend_like rows, with the like icon shown only on the first row. Taps
 * go to a CustomItemClickListener with a null view and the adapter position. The count is 0 for a
 * null list.
 */
package com.zallavio.pinzi.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.FriendlLikeDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

public class FriendLikeAdapter extends RecyclerView.Adapter<FriendLikeAdapter.ViewHolder> {

    private Activity mContext;
    private CustomItemClickListener listener;
    private List<FriendlLikeDto> datas;

    public FriendLikeAdapter(Activity mContext, List<FriendlLikeDto> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_friend_like, parent, false);
        return new ViewHolder(v,listener);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every name except the last gets a trailing comma: for A, B and C the rows read "A,",
        // "B,", "C".
        if (position==datas.size()-1){
            holder.tvName.setText(datas.get(position).getName());
        }else{
            holder.tvName.setText(datas.get(position).getName()+",");
        }
        // Visibility is set in both branches because views are recycled; a row reused from
        // position 0 would otherwise keep its icon.
        if (position==0){
            holder.ivLike.setVisibility(View.VISIBLE);
        }else{
            holder.ivLike.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivLike;
        private TextView tvName;

        public ViewHolder(final View v, final CustomItemClickListener listener) {
            super(v);
            ivLike = v.findViewById(R.id.iv_like);
            tvName = v.findViewById(R.id.tv_name);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(null,getAdapterPosition());
                }
            });
        }

    }

}
