/*
 * Shows a grid of photos (type 1) and videos (type 2) in which the user may pick several photos or
 * one video, never both. Tapping the left area of a cell opens a full-screen viewer, and tapping
 * the right area toggles selection. Selection lives in each item's selected flag and is mirrored
 * in checkDatas. After every change the whole list is redrawn, and the listener gets the URLs of
 * all selected items along with the type of the item just tapped. The field type remembers which
 * kind is being picked so that the two kinds cannot be mixed.
 */
package com.zallavio.pinzi.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.visirecord.PhotoVideoDto;
import com.zallavio.pinzi.ui.index.VideoPlayerActivity;
import com.zallavio.pinzi.ui.main.ViewPhotosActivity;
import com.zallavio.pinzi.utils.BitmapUtils;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectVideoPhotoAdapter extends RecyclerView.Adapter<SelectVideoPhotoAdapter.ViewHolder> {

    private Context mContext;
    private List<PhotoVideoDto> datas;
    /**
     * Items in the order they were checked. It is kept beside the selected flags and is not what
     * the listener receives.
     */
    private List<PhotoVideoDto> checkDatas;
    private SelectListener listener;
    /**
     * 0 when nothing is picked, 1 while photos are picked, 2 while a video is picked. It changes
     * only through taps on the right area of a cell.
     */
    private int type;
    /**
     * Count of photos already taken up elsewhere. New photos are allowed only while the selected
     * count is below 9 minus this value.
     */
    private int size;
    public SelectVideoPhotoAdapter(Context mContext, List<PhotoVideoDto> datas,
                                   SelectListener listener,int size) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
        this.size = size;
        checkDatas = new ArrayList<>();
    }

    public List<PhotoVideoDto> getCheckDatas() {
        return checkDatas;
    }

    /**
     * Replaces the list, so later add and remove calls act on the caller's list.
     */
    public void setCheckDatas(List<PhotoVideoDto> checkDatas) {
        this.checkDatas = checkDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_video_photo,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (datas.get(position).isSelected()){
            holder.ivCheck.setImageResource(R.drawable.image_checked);
        }else {
            holder.ivCheck.setImageResource(R.drawable.image_uncheck);
        }
        // Type 1 hides the video badge; every other type shows it.
        if (datas.get(position).getType()==1){
            holder.ivVideo.setVisibility(View.GONE);
        }else {
            holder.ivVideo.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(datas.get(position).getUrl()).into(holder.ivPhoto);
        // Each click listener reads the item at the position captured when the cell was bound.
        // Opening either viewer casts mContext to Activity, so the adapter must be built with an
        // Activity.
        holder.rlLeft.setOnClickListener(new View.OnClickListener() {
            // ActivityOptions scene transitions exist only from API 21, hence the annotation.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                if (datas.get(position).getType()==2){
                    Intent videoIntent = new Intent(mContext, VideoPlayerActivity.class);
                    videoIntent.putExtra("url", datas.get(position).getUrl());

                    // Decodes the file at the video URL as an image and passes it through
                    // BitmapUtils. The thumbnail extra is added only when the result is not empty,
                    // so the player may receive the URL alone.
                    Bitmap bitmap = BitmapFactory.decodeFile(datas.get(position).getUrl());
                    bitmap = BitmapUtils.getScanBitmap(bitmap);

                    if (EmptyUtils.isNotEmpty(bitmap)) {

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        videoIntent.putExtra("bitmap", byteArray);
                    }
                    // The shared element ties the thumbnail to the player under the transition
                    // name from share_str.
                    mContext.startActivity(videoIntent,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    (Activity) mContext, holder.ivPhoto, mContext.getString(R.string.share_str)).toBundle());

                }

                if (datas.get(position).getType()==1){
                    Intent intent=new Intent(mContext,ViewPhotosActivity.class);
                    intent.putExtra("url",datas.get(position).getUrl());
                    // Only this one photo is passed, so the viewer starts at index 0.
                    intent.putExtra("position",0);
                    mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext).toBundle());
                }
            }
        });
        holder.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch first handles deselecting, which is always allowed, and then checks
                // the rules for adding before a new item is selected.
                if (datas.get(position).getType()==1){
                    // The item is selected, so flipping the flag clears it, and the item is
                    // removed from checkDatas.
                    if (datas.get(position).isSelected()){
                        datas.get(position).setSelected(!datas.get(position).isSelected());
                        if (datas.get(position).isSelected()){
                            checkDatas.add(datas.get(position));
                        }else {
                            checkDatas.remove(datas.get(position));
                        }

                        notifyDataSetChanged();
                        listener.onSelect(getSelect(datas),datas.get(position).getType());

                        // When the last item is cleared, the kind is reset, so either kind may be
                        // picked next. This runs after the listener has been told.
                        if (getSelect(datas).size()==0){
                            type = 0;
                        }
                    }else {
                        // Refuses a photo while a video is picked, changing no state.
                        if (type==2){
                            ToastUitl.showImageToastSuccess("图片和视频不能同时选择");
                            return;
                        }
                        // For example, with size 3 the limit is 6. With 5 photos picked, 5 < 6
                        // lets a sixth be added, and a seventh is refused with the toast.
                        if (getSelect(datas).size()<9-size){
                            type = 1;
                            datas.get(position).setSelected(!datas.get(position).isSelected());
                            if (datas.get(position).isSelected()){
                                checkDatas.add(datas.get(position));
                            }else {
                                checkDatas.remove(datas.get(position));
                            }
                            notifyDataSetChanged();
                            listener.onSelect(getSelect(datas),datas.get(position).getType());
                        }else {
                            ToastUitl.showImageToastSuccess("图片不能超过9张");
                        }
                    }
                }
                if (datas.get(position).getType()==2){
                    if (datas.get(position).isSelected()){
                        datas.get(position).setSelected(!datas.get(position).isSelected());
                        if (datas.get(position).isSelected()){
                            checkDatas.add(datas.get(position));
                        }else {
                            checkDatas.remove(datas.get(position));
                        }
                        notifyDataSetChanged();
                        listener.onSelect(getSelect(datas),datas.get(position).getType());
                        if (getSelect(datas).size()==0){
                            type = 0;
                        }
                    }else {
                        // Refuses a video while photos are picked.
                        if (type==1){
                            ToastUitl.showImageToastSuccess("图片和视频不能同时选择");
                            return;
                        }
                        // Allows a video only when nothing at all is selected, which limits videos
                        // to one.
                        if (getSelect(datas).size()<1){
                            type = 2;
                            datas.get(position).setSelected(!datas.get(position).isSelected());
                            if (datas.get(position).isSelected()){
                                checkDatas.add(datas.get(position));
                            }else {
                                checkDatas.remove(datas.get(position));
                            }
                            notifyDataSetChanged();
                            listener.onSelect(getSelect(datas),datas.get(position).getType());
                        }else {
                            ToastUitl.showImageToastSuccess("视频只能选一个");
                        }
                    }
                }
            }
        });

    }

    /**
     * Rebuilds the selection from the flags each time, so the URLs come in list order rather than
     * the order they were picked. An empty list means nothing is selected.
     */
    private List<String> getSelect(List<PhotoVideoDto> datas){
        List<String> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()){
                list.add(datas.get(i).getUrl());
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivVideo;
        private ImageView ivPhoto;
        private RelativeLayout rlCheck;
        private ImageView ivCheck;
        private RelativeLayout rlLeft;
        private RelativeLayout rlRight;

        public ViewHolder(View view) {
            super(view);
            ivVideo = view.findViewById(R.id.iv_video);
            ivPhoto = view.findViewById(R.id.iv_photo);
            rlCheck = view.findViewById(R.id.rl_check);
            ivCheck = view.findViewById(R.id.iv_check);
            rlLeft = view.findViewById(R.id.rl_left);
            rlRight = view.findViewById(R.id.rl_right);
        }
    }

    public interface SelectListener{
        void onSelect(List<String> list,int type);
    }

}
