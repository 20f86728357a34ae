/*
 * RecyclerView adapter for post cards built from FriendCirclesDto in item_friend_one rows, showing
 * avatar, name, text, one cover image, a like count and a like icon. The cover is the video URL
 * when the post has one, with ivVideo shown. Otherwise it is the first entry of the
 * comma-separated image string, as split by getImageUrls. The like icon turns red when the
 * logged-in user, read from PinziApplication, is among the post's likes.
 */
package com.zallavio.pinzi.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.FriendlLikeDto;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.common.dto.visirecord.FriendCirclesDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.views.CircularImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FriendOneAdapter extends RecyclerView.Adapter<FriendOneAdapter.ViewHolder> {

    private Activity mContext;
    private CustomItemClickListener listener;
    private List<FriendCirclesDto> datas;

    public FriendOneAdapter(Activity mContext, List<FriendCirclesDto> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_friend_one, parent, false);
        return new ViewHolder(v,listener);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FriendCirclesDto friendCirclesDto = datas.get(position);
        Glide.with(mContext).load(friendCirclesDto.getHeadImg()).into(holder.ivHead);
        holder.tvName.setText(friendCirclesDto.getName());

        String content = friendCirclesDto.getContent();

        holder.tvContent.setText(content);

        String videoUrl = friendCirclesDto.getVideo();
        // Glide loads the video URL itself into ivTop as the cover. ivVideo's visibility is set in
        // both branches because rows are recycled.
        if (!TextUtils.isEmpty(videoUrl)) {
            holder.ivVideo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(videoUrl).into(holder.ivTop);
        } else {
            List<String> imageUrls = getImageUrls(friendCirclesDto.getImgUrl());
            // A post with no images gives an empty list, so Glide is handed null for the cover.
            String url = imageUrls.isEmpty() ? null : imageUrls.get(0);
            holder.ivVideo.setVisibility(View.GONE);
            Glide.with(mContext).load(url).into(holder.ivTop);
        }


        // A null like list counts as 0, and the count is shown as plain text.
        int size = datas.get(position).getTblLikeList() == null ? 0 : datas.get(position).getTblLikeList().size();

        holder.likeCount.setText(size+"");
        // The icon is reset to the plain version first, so a recycled row that was red does not
        // stay red; the loop below may switch it back.
        holder.like.setImageResource(R.drawable.image_like_friend);
        List<FriendlLikeDto> tblLikeList = datas.get(position).getTblLikeList();
        // With no like list the bind ends here, after the count and the plain icon are already
        // set.
        if(tblLikeList==null){
            return;
        }
        for(int i = 0; i< datas.get(position).getTblLikeList().size(); i++){
            // The logged-in user is looked up on each pass; if there is none, the bind returns and
            // the icon stays plain.
            LoginDto loginDto = PinziApplication.getInstance().getLoginDto();
            if (loginDto==null){
                return;
            }
            // Likes match when the user's id equals their uId; the first match turns the icon red
            // and ends the scan.
            if (loginDto.getId().equals(tblLikeList.get(i).getuId())){
                holder.like.setImageResource(R.drawable.image_like_friend_red);
                break;
            }
        }
    }

    /**
     * Splits on every comma without trimming, so "a.jpg,b.jpg" gives [a.jpg, b.jpg]. String.split
     * drops trailing empty strings, so "a.jpg," gives [a.jpg]. Empty or null input gives an empty
     * list. The local list shadows the field of the same name.
     */
    private List<String> getImageUrls(String value) {

        List<String> datas = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return datas;
        }
        if (value.contains(",")) {
            String[] url = value.split(",");
            datas.addAll(Arrays.asList(url));
        } else {
            datas.add(value);
        }

        return datas;
    }
    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivTop;
        private TextView tvContent;
        private LinearLayout llLeft;
        private CircularImageView ivHead;
        private TextView tvName;
        private LinearLayout llRight;
        private ImageView like;
        private TextView likeCount;
        private ImageView ivVideo;

        public ViewHolder(final View v, final CustomItemClickListener listener) {
            super(v);
            ivTop = v.findViewById(R.id.iv_top);
            tvContent = v.findViewById(R.id.tv_content);
            llLeft = v.findViewById(R.id.ll_left);
            ivHead = v.findViewById(R.id.iv_head);
            tvName = v.findViewById(R.id.tv_name);
            llRight = v.findViewById(R.id.ll_right);
            like = v.findViewById(R.id.like);
            likeCount = v.findViewById(R.id.like_count);
            ivVideo = v.findViewById(R.id.iv_video);
            // The listener gets a null view and getAdapterPosition; while a change is pending it
            // is -1 and the tap is not passed on.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClick(null,getAdapterPosition());
                    }
                }
            });
        }

    }

}
