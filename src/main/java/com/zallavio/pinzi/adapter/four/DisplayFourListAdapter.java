/*
 * Shows DisplayItemFourDto rows read-only, with the same two fields that DiaplayFourAddAdapter
 * edits. It keeps the caller's list by reference and reads it only while binding, so changes made
 * elsewhere appear once the caller notifies the adapter.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.DisplayItemFourDto;

import java.util.List;

/**
 * 终端赠包装项目（只读），每个DisplayItemFourDto一行item_display_four_list
 */
public class DisplayFourListAdapter extends RecyclerView.Adapter<DisplayFourListAdapter.ViewHolder> {

    private Context mContext;
    private List<DisplayItemFourDto> datas;

    public DisplayFourListAdapter(Context context, List<DisplayItemFourDto> list) {
        this.mContext = context;
        this.datas = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_display_four_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Text is copied from the DTO on each bind. The TextViews have no watchers, so nothing
        // flows back into the DTO.
        holder.packaingWay.setText(datas.get(position).packaingWay);
        holder.trePackaging.setText(datas.get(position).trePackaging);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return null == datas ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView packaingWay, trePackaging;

        public ViewHolder(View view) {
            super(view);
            packaingWay = view.findViewById(R.id.packaingWay);
            trePackaging = view.findViewById(R.id.trePackaging);
        }
    }
}
