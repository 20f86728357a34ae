/*
 * Binds live rooms to item_live rows: the cover goes through UrlUtils.getUrl and Glide, followed
 * by the title, a subtitle and a button text. The last two come from overridable hooks that
 * LiveFinishAdapter replaces. Row taps go to CustomItemClickListener and button taps go to
 * ClickLiveListener, both with the current adapter position.
 */
package com.zallavio.pinzi.adapter;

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
import com.zallavio.pinzi.common.dto.live.LiveDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.UrlUtils;

import java.util.List;

/**
 * 直播中的直播：封面、标题、主播、人气，按钮进入直播间
 */
public class LivingAdapter extends RecyclerView.Adapter<LivingAdapter.ViewHolder> {

    /**
     * The wildcard lets subclasses pass lists of LiveDto subtypes, such as CollectLiveDto, which
     * this class only reads.
     */
    private List<? extends LiveDto> datas;
    private Activity mContext;
    private CustomItemClickListener listener;
    private ClickLiveListener clickLiveListener;

    public LivingAdapter(Activity context, List<? extends LiveDto> datas, CustomItemClickListener listener, ClickLiveListener clickLiveListener) {
        this.mContext = context;
        this.datas = datas;
        this.listener = listener;
        this.clickLiveListener = clickLiveListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveDto dto = datas.get(position);
        Glide.with(mContext).load(UrlUtils.getUrl(dto.getLiveImg())).into(holder.ivPhoto);
        holder.tvTitle.setText(dto.getLiveTitle());
        // The hooks are called on each bind, so subclasses can change the text without touching
        // the binding code.
        holder.tvName.setText(getSubTitle(dto));
        holder.tvLive.setText(getButtonText());
    }

    /*主播与人气*/
    protected String getSubTitle(LiveDto dto) {
        // Two spaces separate the name and the count: a host "A" with popularity 35 gives "A
        // 35人气".
        return dto.getuName() + "  " + dto.getPopularity() + "人气";
    }

    protected String getButtonText() {
        return "进入直播";
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvLive;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLive = itemView.findViewById(R.id.tv_live);
            // Both listeners are set once per holder, and positions are read at tap time. The
            // button's own listener consumes its taps, so they do not also reach the row listener.
            itemView.setOnClickListener(v -> listener.onItemClick(itemView, getAdapterPosition()));
            tvLive.setOnClickListener(v -> clickLiveListener.live(getAdapterPosition()));
        }
    }

    public interface ClickLiveListener {
        void live(int position);
    }
}
