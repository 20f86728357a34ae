/*
 * Fills each grid cell of a CommonAdapter with an Image: its file path is loaded into the picture
 * by Glide, and a check icon reflects the item's checked flag. Taps on the check icon and on the
 * picture go to the two separate methods of an optional listener, along with the cell position.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.CommonAdapter;
import com.zallavio.pinzi.adapter.common.CommonViewHolder;
import com.zallavio.pinzi.common.Image;

import java.util.List;

public class SelectImageAdapter extends CommonAdapter<Image> {

    /**
     * Optional; while it is null, taps on a cell do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public SelectImageAdapter(Context context, int layoutId, List<Image> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(CommonViewHolder viewHolder, Image item, int position) {
        ImageView iv_img = viewHolder.getView(R.id.iv_item_select_image_img);
        Glide.with(mContext).load(item.getPath()).into(iv_img);
        ImageView iv_check = viewHolder.getView(R.id.iv_item_select_image_check);
        // The icon only mirrors isCheck. Nothing in this adapter changes that flag, so a toggle
        // shows only once the data is changed and the cell is bound again.
        iv_check.setImageResource(item.isCheck()?R.drawable.image_checked:R.drawable.image_uncheck);
        // Passes the tapped view and the position the cell was bound with, and leaves the handling
        // to the listener.
        iv_check.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onCheckClick(v, position);
            }
        });
        iv_img.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onImageClick(v, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        //选择
        void onCheckClick(View v, int position);

        //点击图片
        void onImageClick(View v, int position);
    }

}
