/*
 * Shows a list of entries, each with a user name, content text, avatar and vote count, plus either
 * a nested three-column photo grid or a video thumbnail. Photo taps come back from the nested
 * AllWorkPhotoAdapter through clickPhoto, which joins the URLs and opens ViewPhotosActivity. Taps
 * on the video area open VideoPlayerActivity with the video URL and, when present, a PNG-encoded
 * thumbnail. The send button passes the row position and its own label to the ClickListener.
 * Whole-row taps go to the CustomItemClickListener given to the constructor, not to this adapter's
 * own onItemClick.
 */
package com.zallavio.pinzi.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.ActivityProductDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.index.VideoPlayerActivity;
import com.zallavio.pinzi.ui.main.ViewPhotosActivity;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.views.CircularImageView;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyProductkAdapter extends RecyclerView.Adapter<MyProductkAdapter.ViewHolder> implements CustomItemClickListener, AllWorkPhotoAdapter.ClickPhotoListener {
    /**
     * Kept as an Activity because both scene-transition calls below require an Activity, not a
     * plain Context.
     */
    private Activity mContext;
    private List<ActivityProductDto> datas;
    private CustomItemClickListener listener;
    private ClickListener voteListener;

    public MyProductkAdapter(Activity mContext, List<ActivityProductDto> datas, CustomItemClickListener listener, ClickListener voteListener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
        this.voteListener = voteListener;
    }

    /**
     * Called by the nested AllWorkPhotoAdapter with the tapped index and the full URL list, so the
     * viewer can open at that photo. The platform ActivityOptions transition exists only from API
     * 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void clickPhoto(int position, List<String> photoBanner) {
        Intent intent = new Intent(mContext, ViewPhotosActivity.class);
        intent.putExtra("url", getUrl(photoBanner));
        intent.putExtra("position", position);
        mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mContext).toBundle());
    }

    /**
     * Joins the list with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c" and ["a"]
     * gives "a". If EmptyUtils rejects the list, the result is an empty string.
     */
    private String getUrl(List<String> photoBanner) {
        String url = "";
        if (EmptyUtils.isNotEmpty(photoBanner)) {
            for (int i = 0; i < photoBanner.size(); i++) {
                if (i != photoBanner.size() - 1) {
                    url = url + photoBanner.get(i) + ",";
                } else {
                    url = url + photoBanner.get(i);
                }
            }
        }
        return url;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_work, parent, false);
        // Hands the constructor's listener to the holder, so whole-row taps reach it.
        return new MyProductkAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(final MyProductkAdapter.ViewHolder holder, final int position) {
        // Photos win over video: a non-empty pathUrl shows the grid even if a video is also set.
        // The video is shown only when pathUrl is empty, and with neither, both areas are hidden.
        if (EmptyUtils.isNotEmpty(datas.get(position).getPathUrl())) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.rlVideo.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            HashMap<String, Integer> decorationMap = new HashMap<>();
            decorationMap.put("right_decoration", DisplayUtil.dip2px(mContext, 15));
            decorationMap.put("bottom_decoration", DisplayUtil.dip2px(mContext, 15));
            // Holders are recycled, so without this check each rebind would stack another
            // decoration and widen the gaps.
            if (holder.recyclerView.getItemDecorationCount() <= 0)
                holder.recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationMap));
            String pathUrl = datas.get(position).getPathUrl();
            List<String> urls = new ArrayList<>();
            // Splits on commas, e.g. "a.jpg,b.jpg" gives two URLs; String.split drops trailing
            // empty parts, so "a.jpg," gives one.
            if (pathUrl.contains(",")) {
                 urls = Arrays.asList(pathUrl.split(","));
            } else {
                urls.add(pathUrl);
            }
            // Passing this as the photo listener routes grid taps to clickPhoto above.
            holder.recyclerView.setAdapter(new AllWorkPhotoAdapter(mContext, urls, this));
        } else if (EmptyUtils.isNotEmpty(datas.get(position).getVideo())) {
            holder.recyclerView.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.VISIBLE);
            // The cached bitmap is shown at once; Glide then loads the video URL into the same
            // view.
            holder.btnVideo.setImageBitmap(datas.get(position).getBitmap());
            Glide.with(mContext).load(datas.get(position).getVideo()).into(holder.btnVideo);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.GONE);
        }
        // Attached on every bind; it can only be tapped when rlVideo is visible, i.e. in the video
        // branch.
        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                intent.putExtra("url", datas.get(position).getVideo());
                // The thumbnail travels as a PNG byte array under "bitmap". PNG is lossless, so
                // the quality value 100 has no effect.
                Bitmap bitmap = datas.get(position).getBitmap();
                if (EmptyUtils.isNotEmpty(bitmap)) {
                    ByteArrayOutputStream baos  = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    intent.putExtra("bitmap", bytes);
                }
                // btnVideo is the shared element, and its transition name comes from
                // R.string.share_str, so the player screen must use the same name.
                mContext.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(mContext, holder.btnVideo, mContext.getString(R.string.share_str)).toBundle());
            }
        });
        holder.tvName.setText(datas.get(position).getUserName());
        holder.tvContent.setText(datas.get(position).getContent());
        holder.tvCount.setText("得票：" + datas.get(position).getVoteNum());
        // Prefers imgUrl and falls back to headImg when imgUrl is null or empty.
        Glide.with(mContext).load(TextUtils.isEmpty(datas.get(position).getImgUrl()) ? datas.get(position).getHeadImg() : datas.get(position).getImgUrl()).into(holder.ivHead);
        holder.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's current label is sent as the type, so the listener tells actions
                // apart by text.
                voteListener.vote(position, holder.tvSend.getText().toString());
            }
        });
        // Only the value 1 shows the vote count; any other value hides it.
        if (datas.get(position).getIsCanVote() == 1) {
            holder.tvCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }
        // Only the value 1 hides the send button; otherwise its label is reset on each bind, which
        // also fixes the text later sent to vote.
        if (datas.get(position).getIsCheck() == 1) {
            holder.tvSend.setVisibility(View.GONE);
        } else {
            holder.tvSend.setText("编辑");
            holder.tvSend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Left empty; row taps use the listener stored in each ViewHolder instead.
     */
    @Override
    public void onItemClick(View v, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView ivHead;
        private TextView tvName;
        private TextView tvContent;
        private RecyclerView recyclerView;
        private RelativeLayout rlVideo;
        private ImageView btnVideo;
        private TextView tvCount;
        private TextView tvSend;

        public ViewHolder(View itemView, final CustomItemClickListener listener) {
            super(itemView);
            btnVideo = itemView.findViewById(R.id.btnVideo);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSend = itemView.findViewById(R.id.tv_send);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvContent = itemView.findViewById(R.id.tv_content);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            rlVideo = itemView.findViewById(R.id.rl_video);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows moves since the bind;
                    // RecyclerView returns NO_POSITION (-1) while the holder is not bound.
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }

    /**
     * The type argument is the send button's label at the time of the tap.
     */
    public interface ClickListener {
        void vote(int position, String type);
    }
}
