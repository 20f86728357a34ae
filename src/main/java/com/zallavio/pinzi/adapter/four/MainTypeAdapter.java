/*
 * Shows MainTypeData labels, colours each one by its isSelected flag, and hands taps to a
 * MainTypeListener with the adapter position. The adapter never changes isSelected itself. To move
 * the highlight, the caller updates the flags in its list and notifies the adapter.
 * onCreateViewHolder sizes each view so the same layout works in a scrolling row or a grid.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.MainTypeData;

import java.util.List;

/**
 * 首页推荐的标签（人气推荐、返佣金专区、新品推荐）：选中的红字，点击交给onItemMainTypeClick
 */
public class MainTypeAdapter extends RecyclerView.Adapter<MainTypeAdapter.ViewHolder> {
    private Context mContext;
    private List<MainTypeData> datas;
    private MainTypeListener listener;

    public MainTypeAdapter(Context mContext, List<MainTypeData> datas, MainTypeListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            view.setOnClickListener(v -> listener.onItemMainTypeClick(v, getAdapterPosition()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_good_type, parent, false);
        // 横向滑动的一行中每个标签与其文字同宽；网格中占满一格
        if (((RecyclerView) parent).getLayoutManager().canScrollHorizontally()) {
            // getLayoutParams is non-null here because inflate was given the parent with
            // attachToRoot false. Otherwise the layout's own width is kept.
            view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(datas.get(position).name);
        // The colour is set on every bind, for both states, so a recycled view never keeps the
        // colour of its old row.
        holder.tvName.setTextColor(datas.get(position).isSelected ? Color.parseColor("#E81F27") : Color.parseColor("#333333"));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface MainTypeListener {
        void onItemMainTypeClick(View view, int position);
    }
}
