/*
 * Lists the anchor's goods with a check toggle. Checked items also show a button to set or cancel
 * their recommend flag. Both flags live in each AnchorGoodsListDto and are only read here. Every
 * change goes out through GoodChangeListener with the row position captured at bind time. The
 * price tier is chosen from the logged-in account type, read from the application on each bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.live.AnchorGoodsListDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.UrlUtils;

import java.util.List;

public class MyLiveGoodsAdapter extends RecyclerView.Adapter<MyLiveGoodsAdapter.ViewHolder> {

    private List<AnchorGoodsListDto> datas;
    private Activity mContext;
    private CustomItemClickListener listener;
    private GoodChangeListener changeListener;

    public MyLiveGoodsAdapter(Activity context, List<AnchorGoodsListDto> datas, CustomItemClickListener listener, GoodChangeListener changeListener) {
        this.mContext = context;
        this.datas = datas;
        this.listener = listener;
        this.changeListener = changeListener;
    }

    @NonNull
    @Override
    public MyLiveGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_live_goods, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyLiveGoodsAdapter.ViewHolder holder, final int position) {
        Glide.with(mContext).load(UrlUtils.getUrl(datas.get(position).getFile())).into(holder.ivPhoto);
        holder.tvName.setText(datas.get(position).getgName());
        // Only types 1 to 4 set a price. Any other value, including 6, leaves the price text as it
        // was before this bind.
        int userType = PinziApplication.getInstance().getLoginDto().getType();
        switch (userType) {
            case 1:
                holder.tvPrice.setText("￥"+datas.get(position).getLivePersonBuy());
                break;
            case 2:
                holder.tvPrice.setText("￥"+datas.get(position).getLiveTerminalBuy());
                break;
            case 3:
                holder.tvPrice.setText("￥"+datas.get(position).getLiveChannelBuy());
                break;
            case 4:
                holder.tvPrice.setText("￥"+datas.get(position).getLiveFranchiseeBuy());
                break;
        }
        // The recommend button shows only for checked items. Unchecked rows use GONE, which also
        // removes its space from the layout.
        if (datas.get(position).isCheck()) {
            holder.ivCheck.setImageResource(R.drawable.image_checked);
            holder.tvRecoment.setVisibility(View.VISIBLE);

            // Zero is the only value that shows the set label. Any other value is treated as
            // recommended and shows the cancel label with a different text color and background.
            if (datas.get(position).getIsRecommend() == 0) {
                //设为特推
                holder.tvRecoment.setText("设为特推");
                holder.tvRecoment.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tvRecoment.setBackgroundResource(R.drawable.shape_btn_radiul_dark2);
            } else {
                holder.tvRecoment.setText("取消特推");
                holder.tvRecoment.setTextColor(Color.parseColor("#E81F27"));
                holder.tvRecoment.setBackgroundResource(R.drawable.shape_red_input_2);
            }
            // Attached only in the checked branch. On an unchecked row the button is GONE, so a
            // listener left from an earlier bind cannot receive taps.
            holder.tvRecoment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeListener.recomment(position);
                }
            });

        } else {
            holder.ivCheck.setImageResource(R.drawable.image_uncheck);
            holder.tvRecoment.setVisibility(View.GONE);
        }

        // The check image and its surrounding layout both call check with the same bind-time
        // position, so tapping either one has the same effect.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.check(position);
            }
        });

        holder.rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.check(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlCheck;
        private ImageView ivPhoto;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvRecoment;
        private ImageView ivCheck;

        public ViewHolder(@NonNull View itemView, CustomItemClickListener listener) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            rlCheck = itemView.findViewById(R.id.rl_check);
            tvRecoment = itemView.findViewById(R.id.tv_recoment);
            ivCheck = itemView.findViewById(R.id.iv_check);
            // Whole-row taps go to CustomItemClickListener, separate from the check and recommend
            // callbacks on the inner views.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });

        }
    }

    /**
     * Each method receives a position captured when the row was bound, not read at click time.
     */
    public interface GoodChangeListener {

        void check(int position);

        void recomment(int position);

        void updatePrice(int position, String price);
    }
}
