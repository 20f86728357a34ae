/*
 * Renders a ranked list of gift givers with avatar, name and amount given, and marks the first
 * three rows with medal images. Rank comes only from list order, so the caller must pass the list
 * already sorted, because the adapter does no sorting. Taps go to the shared item click listener
 * with the row view and its current position.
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
import com.zallavio.pinzi.common.dto.live.AnchorGiftListDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.views.CircularImageView;

import java.util.List;

public class LiveGiftRankAdapter extends RecyclerView.Adapter<LiveGiftRankAdapter.ViewHolder> {

    private List<AnchorGiftListDto> datas;
    private Activity mContext;
    private CustomItemClickListener listener;

    public LiveGiftRankAdapter(Activity context, List<AnchorGiftListDto> datas, CustomItemClickListener listener) {
        this.listener = listener;
        this.mContext = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public LiveGiftRankAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_rank, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveGiftRankAdapter.ViewHolder holder, int position) {
        // Glide loads the avatar asynchronously and replaces any earlier request aimed at the same
        // recycled view, so a late download cannot land in the wrong row.
        Glide.with(mContext).load(datas.get(position).getHeadImg()).into(holder.ivHead);
        holder.tvName.setText(datas.get(position).getuName());
        holder.tvCount.setText("打赏额："+datas.get(position).getCurrency()+"心币");
        // Positions 0, 1 and 2 map to the three medal drawables in order. For example, the fourth
        // row (position 3) falls through to the last branch and shows no medal.
        if (position ==0){
            holder.ivTitle.setImageResource(R.drawable.medal_one);
            holder.ivTitle.setVisibility(View.VISIBLE);
        }else if (position ==1){
            holder.ivTitle.setImageResource(R.drawable.medal_two);
            holder.ivTitle.setVisibility(View.VISIBLE);
        }else if (position ==2){
            holder.ivTitle.setImageResource(R.drawable.medal_three);
            holder.ivTitle.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the medal's space in the layout, unlike GONE. The reset is required
            // because a holder that showed a medal at the top may be rebound to a lower row.
            holder.ivTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the rank data arrives.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivTitle;
        private CircularImageView ivHead;
        private TextView tvName;
        private TextView tvCount;

        public ViewHolder(@NonNull View itemView, CustomItemClickListener listener) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.iv_title);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }
}
