/*
 * Lists followed hosts with a round avatar and name. Tapping a row goes to CustomItemClickListener
 * and tapping the cancel button goes to FocusListener.cancelFocus, both with the holder's current
 * position. This class never changes datas, so removing the host and notifying the adapter is left
 * to the listener.
 */
package com.zallavio.pinzi.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.live.FocusLiveDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.UrlUtils;
import com.zallavio.pinzi.views.CircularImageView;

import java.util.List;

/**
 * 我关注的主播，可取消关注
 */
public class MyfusAdapter extends RecyclerView.Adapter<MyfusAdapter.ViewHolder> {

    private List<FocusLiveDto> datas;
    private Activity mContext;
    private CustomItemClickListener listener;
    private FocusListener focusListener;

    public MyfusAdapter(Activity context, List<FocusLiveDto> datas, CustomItemClickListener listener, FocusListener focusListener) {
        this.mContext = context;
        this.datas = datas;
        this.listener = listener;
        this.focusListener = focusListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_focus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The avatar string is passed through UrlUtils.getUrl before Glide loads it into the
        // CircularImageView.
        Glide.with(mContext).load(UrlUtils.getUrl(datas.get(position).getHeadImg())).into(holder.ivHead);
        holder.tvName.setText(datas.get(position).getuName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView ivHead;
        private TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(v -> listener.onItemClick(itemView, getAdapterPosition()));
            // The cancel view is looked up once and not kept as a field, because only its click
            // matters; it must exist in item_my_focus, or this line throws a NullPointerException.
            itemView.findViewById(R.id.tv_cancel).setOnClickListener(v -> focusListener.cancelFocus(getAdapterPosition()));
        }
    }

    public interface FocusListener {
        void cancelFocus(int position);
    }
}
