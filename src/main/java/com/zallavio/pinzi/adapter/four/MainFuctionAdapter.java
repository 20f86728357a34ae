/*
 * Fills a grid of MainFuctionData entries, each with an icon resource and a name, and forwards
 * taps to a MainFuctionListener with the tapped row's position. The adapter keeps no selection or
 * state of its own; the caller maps the position back to its own list.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.MainFuctionData;

import java.util.List;

/**
 * 首页功能格：图标与名称，点击交给onMainFuctionClick
 */
public class MainFuctionAdapter extends RecyclerView.Adapter<MainFuctionAdapter.ViewHolder> {
    private Context mContext;
    private List<MainFuctionData> datas;
    private MainFuctionListener listener;

    public MainFuctionAdapter(Context mContext, List<MainFuctionData> datas, MainFuctionListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            // The position is read at tap time with getAdapterPosition rather than captured at
            // bind, so it stays correct after rows move. The listener must not be null.
            view.setOnClickListener(v -> listener.onMainFuctionClick(v, getAdapterPosition()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_fuction, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // resource is used as a drawable resource id, not a path or URL.
        holder.ivIcon.setImageResource(datas.get(position).resource);
        holder.tvName.setText(datas.get(position).name);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface MainFuctionListener {
        void onMainFuctionClick(View view, int position);
    }
}
