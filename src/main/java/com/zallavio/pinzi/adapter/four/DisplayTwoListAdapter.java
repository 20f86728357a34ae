/*
 * Shows DisplayItemTwoDto records in a RecyclerView, one item_display_two_list row per record with
 * a free-taste text, a giving-product gauge and a giving count. The context and list are held by
 * reference and replaceable through the setters; onCreateViewHolder inflates the row, the
 * ViewHolder caches its three text views, and onBindViewHolder copies the record's fields into
 * them.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.DisplayItemTwoDto;

import java.util.List;

public class DisplayTwoListAdapter extends RecyclerView.Adapter<DisplayTwoListAdapter.ViewHolder> {

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public List<DisplayItemTwoDto> getDatas() {
        return datas;
    }

    /**
     * Replaces the reference only; the adapter calls no notify method, so rows update only when a
     * refresh is triggered elsewhere.
     */
    public void setDatas(List<DisplayItemTwoDto> datas) {
        this.datas = datas;
    }

    private Context mContext;
    private List<DisplayItemTwoDto> datas;

    public DisplayTwoListAdapter(Context mContext, List<DisplayItemTwoDto> list) {
        this.mContext = mContext;
        this.datas = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_display_two_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // All three fields are set on every bind, so a recycled row never keeps text from its
        // previous record.
        holder.freeTaste.setText(datas.get(position).freeTaste);
        holder.givingProductGauge.setText(datas.get(position).givingProductGauge);
        holder.givingNum.setText(datas.get(position).givingNum);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no row is bound.
        return null == datas ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView freeTaste, givingProductGauge, givingNum;

        public ViewHolder(View view) {
            super(view);
            freeTaste = view.findViewById(R.id.freeTaste);
            givingProductGauge = view.findViewById(R.id.givingProductGauge);
            givingNum = view.findViewById(R.id.givingNum);
        }
    }
}
