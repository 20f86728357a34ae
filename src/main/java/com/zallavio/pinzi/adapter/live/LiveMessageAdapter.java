/*
 * Renders live chat messages as a sender name with a colon, followed by the message text. Name
 * colors cycle through a fixed palette by row position. Because the color depends on position
 * rather than on the sender, one user can appear in several colors. A message's color also shifts
 * when rows above it are inserted or removed.
 */
package com.zallavio.pinzi.adapter.live;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.live.MessageDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

public class LiveMessageAdapter extends RecyclerView.Adapter<LiveMessageAdapter.ViewHolder> {

    private List<MessageDto> datas;
    private Activity mContext;
    private CustomItemClickListener listener;
    /**
     * Five entries, matching the modulus used in onBindViewHolder. Changing the count here without
     * changing that modulus breaks the indexing.
     */
    private String[] colors = {"#E81F27", "#58D9FC", "#FC5858", "#58FCB9", "#FF5588"};

    public LiveMessageAdapter(Activity context, List<MessageDto> datas, CustomItemClickListener listener) {
        this.mContext = context;
        this.datas = datas;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_msg, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(datas.get(position).getName() + ":");
        holder.tvMsg.setText(datas.get(position).getMsg());
        // position % 5 picks the palette entry. For example, position 7 gives index 2, the third
        // color, and the modulus keeps every index inside the array.
        int color = position % 5;
        holder.tvName.setTextColor(Color.parseColor(colors[color]));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvMsg;

        public ViewHolder(@NonNull View itemView, CustomItemClickListener listener) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives a null view for message rows, only the position.
                    listener.onItemClick(null, getAdapterPosition());
                }
            });

        }
    }
}
