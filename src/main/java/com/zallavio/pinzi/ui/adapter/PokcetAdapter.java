/*
 * RecyclerView adapter that shows one row per PocketDto, reusing the live message row layout. The
 * name view gets the sender's uName, and the message view gets a fixed suffix. Tapping a row
 * passes its current adapter position to the OpenPocketListener given at construction, and that
 * listener decides what opening the packet does.
 */
package com.zallavio.pinzi.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.live.PocketDto;

import java.util.List;

/**
 * 直播间的红包：发红包的人，点开抢红包
 */
public class PokcetAdapter extends RecyclerView.Adapter<PokcetAdapter.ViewHolder> {

    private List<PocketDto> datas;
    private Activity mContext;
    private OpenPocketListener openPocketListener;

    public PokcetAdapter(Activity context, List<PocketDto> datas, OpenPocketListener openPocketListener) {
        this.mContext = context;
        this.datas = datas;
        this.openPocketListener = openPocketListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(datas.get(position).getuName());
        holder.tvMsg.setText("的红包");
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than throwing.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvMsg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            // The position is read at tap time, so it reflects later inserts or removals. While a
            // row is being removed, getAdapterPosition can return NO_POSITION (-1), and the
            // listener receives that value unchanged.
            itemView.setOnClickListener(v -> openPocketListener.openPocket(getAdapterPosition()));
        }
    }

    public interface OpenPocketListener {
        void openPocket(int position);
    }
}
