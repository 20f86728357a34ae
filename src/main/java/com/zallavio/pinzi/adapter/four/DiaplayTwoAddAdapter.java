/*
 * Edits DisplayItemTwoDto rows in place through three EditTexts, whose watchers copy each change
 * into the row's DTO. The list is held by reference, so getDatas hands back the caller's own list
 * with the typed values. onBindViewHolder points the holder at its row before filling the views.
 * From then on, the watchers added in the ViewHolder constructor act on that row.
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
import com.zallavio.pinzi.adapter.common.four.DisplayItemTwoDto;
import com.zallavio.pinzi.listener.AfterTextWatcher;

import java.util.List;

/**
 * 终端赠饮项目
 */
public class DiaplayTwoAddAdapter extends RecyclerView.Adapter<DiaplayTwoAddAdapter.ViewHolder> {

    /**
     * The caller's list; null gives no rows.
     */
    private List<DisplayItemTwoDto> datas;
    private Context mContext;

    public List<DisplayItemTwoDto> getDatas() {
        return datas;
    }

    public DiaplayTwoAddAdapter(Context context, List<DisplayItemTwoDto> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public DiaplayTwoAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_display_two_add, parent, false);
        return new DiaplayTwoAddAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiaplayTwoAddAdapter.ViewHolder holder, int position) {
        // The item is set first: setting the text runs the watchers, which write into it.
        holder.item = datas.get(position);
        // Writing each field back through setText leaves the DTO as it was, except that a null
        // field becomes an empty string.
        holder.freeTaste.setText(holder.item.freeTaste);
        holder.givingProductGauge.setText(holder.item.givingProductGauge);
        holder.givingNum.setText(holder.item.givingNum);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row this holder edits, reassigned on each bind. The watchers read this field each
         * time they fire.
         */
        private DisplayItemTwoDto item;
        private EditText freeTaste;
        private EditText givingProductGauge;
        private EditText givingNum;

        public ViewHolder(View itemView) {
            super(itemView);
            freeTaste = itemView.findViewById(R.id.freeTaste);
            givingProductGauge = itemView.findViewById(R.id.givingProductGauge);
            givingNum = itemView.findViewById(R.id.givingNum);

            freeTaste.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.freeTaste = s.toString();
                }
            });

            givingProductGauge.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.givingProductGauge = s.toString();
                }
            });

            // givingNum is kept as the raw typed string; nothing here parses it as a number.
            givingNum.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.givingNum = s.toString();
                }
            });
        }
    }
}
