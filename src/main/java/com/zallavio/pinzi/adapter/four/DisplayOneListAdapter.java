/*
 * Shows a list of DisplayItemOneDto records in a RecyclerView, one item_display_one_list row per
 * record. The list and context are held by reference and can be swapped through the setters.
 * onCreateViewHolder inflates a row, the ViewHolder caches its four text views, and
 * onBindViewHolder fills them from the record at the bound position.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.DisplayItemOneDto;
import com.zallavio.pinzi.utils.DateUtil;

import java.util.Date;
import java.util.List;

public class DisplayOneListAdapter extends RecyclerView.Adapter<DisplayOneListAdapter.ViewHolder> {

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public List<DisplayItemOneDto> getDatas() {
        return datas;
    }

    /**
     * Replaces the reference only; nothing here notifies the RecyclerView, so visible rows change
     * only after a notify call or a rebind.
     */
    public void setDatas(List<DisplayItemOneDto> datas) {
        this.datas = datas;
    }

    private Context mContext;
    private List<DisplayItemOneDto> datas;

    public DisplayOneListAdapter(Context mContext, List<DisplayItemOneDto> list) {
        this.mContext = mContext;
        this.datas = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_display_one_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // outOfTime goes through Date(long), so it is read as milliseconds since the epoch, then
        // printed with the year-to-second pattern by DateUtil.
        holder.outOfTime.setText(DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date(datas.get(position).outOfTime)));
        holder.promotionName.setText(datas.get(position).promotionName);
        holder.num.setText(datas.get(position).num);
        holder.gauge.setText(datas.get(position).gauge);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never runs and its datas.get calls
        // are not reached.
        return null == datas ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView outOfTime, promotionName, num, gauge;

        public ViewHolder(View view) {
            super(view);
            outOfTime = view.findViewById(R.id.outOfTime);
            promotionName = view.findViewById(R.id.promotionName);
            num = view.findViewById(R.id.num);
            gauge = view.findViewById(R.id.gauge);
        }
    }
}
