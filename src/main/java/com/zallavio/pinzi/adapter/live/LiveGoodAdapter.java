/*
 * Lists live-room goods with photo, name and a price tier picked by the logged-in account type,
 * plus three per-row buttons (see, off and setting) whose taps go through LiveClickListener. The
 * userType passed to the constructor decides whether the off and setting buttons show. The price
 * tier is read separately from the application's login data on every bind. Row taps go to
 * CustomItemClickListener with a null view.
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
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.live.LiveGoodsDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.UrlUtils;

import java.util.List;

public class LiveGoodAdapter extends RecyclerView.Adapter<LiveGoodAdapter.ViewHolder> {

    private List<LiveGoodsDto> datas;
    private Activity mContext;
    private CustomItemClickListener listener;
    private LiveClickListener liveClickListener;
    /**
     * Only compared with 1 in onBindViewHolder: 1 hides the off and setting buttons, and any other
     * value shows them.
     */
    private int userType;

    public LiveGoodAdapter(Activity context, List<LiveGoodsDto> datas, CustomItemClickListener listener,LiveClickListener liveClickListener,int userType) {
        this.mContext = context;
        this.datas = datas;
        this.listener = listener;
        this.liveClickListener = liveClickListener;
        this.userType = userType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_good, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(datas.get(position).getgName());
        Glide.with(mContext).load(UrlUtils.getUrl(datas.get(position).getFile())).into(holder.ivPhoto);
        // Read from the application singleton on each bind, so getLoginDto() must return a
        // non-null value whenever rows are bound.
        int type = PinziApplication.getInstance().getLoginDto().getType();
        // Types 1 and 6 both show the personal price, and types 2 to 4 each show their own tier.
        // Any other type sets no price in this bind, so the text keeps what the layout or an
        // earlier bind put there.
        switch (type) {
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
            case 6:
                holder.tvPrice.setText("￥"+datas.get(position).getLivePersonBuy());
                break;
        }

        // These listeners are replaced on every bind and capture the position at bind time. The
        // row click instead asks getAdapterPosition at click time.
        holder.tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveClickListener.see(position);
            }
        });

        holder.tvOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveClickListener.off(position);
            }
        });

        holder.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveClickListener.setting(position);
            }
        });

        // Both buttons are set to VISIBLE or GONE on each bind, so a recycled holder never keeps
        // the other mode's visibility.
        if (userType == 1){
            holder.tvOff.setVisibility(View.GONE);
            holder.tvSetting.setVisibility(View.GONE);
        }else{
            // A recommend value of exactly 1 shows the cancel label, and any other value shows the
            // set label.
            if (datas.get(position).getIsRecommend() == 1) {
                holder.tvSetting.setText("取消特推");
            } else {
                holder.tvSetting.setText("设为特推");
            }
            holder.tvOff.setVisibility(View.VISIBLE);
            holder.tvSetting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvOff;
        private TextView tvSee;
        private TextView tvSetting;

        public ViewHolder(@NonNull View itemView, CustomItemClickListener listener) {
            super(itemView);
            tvSetting = itemView.findViewById(R.id.tv_setting);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvOff = itemView.findViewById(R.id.tv_off);
            tvSee = itemView.findViewById(R.id.tv_see);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes null instead of the row view, so the listener must not rely on the
                    // view argument for this adapter.
                    listener.onItemClick(null, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Callbacks for the three row buttons, each given the position captured when the row was
     * bound.
     */
    public interface LiveClickListener {
        void see(int position);

        void off(int position);

        void setting(int position);
    }
}
