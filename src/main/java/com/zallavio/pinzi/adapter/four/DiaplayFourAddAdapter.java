/*
 * Edits a list of DisplayItemFourDto rows in place, with two EditTexts per row whose typed text is
 * written straight back into that row's DTO. The adapter keeps the caller's list by reference and
 * never copies it, so getDatas returns that same list carrying the user's edits. ViewHolder
 * attaches its watchers once, in its constructor. From then on they write into whichever item the
 * holder was last bound to.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.DisplayItemFourDto;
import com.zallavio.pinzi.listener.AfterTextWatcher;

import java.util.List;

/**
 * 终端赠包装项目
 */
public class DiaplayFourAddAdapter extends RecyclerView.Adapter<DiaplayFourAddAdapter.ViewHolder> {

    /**
     * The caller's own list, where each element backs one row; a null list simply shows no rows.
     */
    private List<DisplayItemFourDto> datas;
    private Context mContext;

    public List<DisplayItemFourDto> getDatas() {
        return datas;
    }

    public DiaplayFourAddAdapter(Context context, List<DisplayItemFourDto> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public DiaplayFourAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_display_four_add, parent, false);
        return new DiaplayFourAddAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiaplayFourAddAdapter.ViewHolder holder, int position) {
        // The item is set first: setting the text runs the watchers, which write into it.
        holder.item = datas.get(position);
        // Because setText runs the watchers, each value is written back into the DTO unchanged,
        // except that a null field comes back as an empty string.
        holder.packaingWay.setText(holder.item.packaingWay);
        holder.trePackaging.setText(holder.item.trePackaging);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Null until the first bind. The watchers can't fire before then, since the text only
         * changes in onBindViewHolder or by typing into a bound row.
         */
        private DisplayItemFourDto item;
        private EditText packaingWay;
        private EditText trePackaging;

        public ViewHolder(View itemView) {
            super(itemView);
            packaingWay = itemView.findViewById(R.id.packaingWay);
            trePackaging = itemView.findViewById(R.id.trePackaging);

            packaingWay.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.packaingWay = s.toString();
                }
            });

            trePackaging.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.trePackaging = s.toString();
                }
            });
        }
    }
}
