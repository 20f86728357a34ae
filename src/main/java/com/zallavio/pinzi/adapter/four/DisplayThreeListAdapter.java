/*
 * Shows DisplayItemThreeDto records in a RecyclerView, one item_display_three_list row per record,
 * each holding an exhibit's name, way, product gauge, count, prize, prize count, issue details and
 * three timestamps. The list and context are kept by reference and can be replaced through the
 * setters. onCreateViewHolder inflates a row, the ViewHolder caches its ten text views once, and
 * onBindViewHolder copies the record at the position into them, formatting the three time fields
 * as dates.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.DisplayItemThreeDto;
import com.zallavio.pinzi.utils.DateUtil;

import java.util.Date;
import java.util.List;

public class DisplayThreeListAdapter extends RecyclerView.Adapter<DisplayThreeListAdapter.ViewHolder> {

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public List<DisplayItemThreeDto> getDatas() {
        return datas;
    }

    /**
     * Only swaps the reference; the adapter issues no notify call itself, so the caller has to
     * trigger a refresh for the new list to appear.
     */
    public void setDatas(List<DisplayItemThreeDto> datas) {
        this.datas = datas;
    }

    private Context mContext;
    private List<DisplayItemThreeDto> datas;

    public DisplayThreeListAdapter(Context context, List<DisplayItemThreeDto> list) {
        this.mContext = context;
        this.datas = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_display_three_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.exhibitName.setText(datas.get(position).exhibitName);
        holder.exhibitWay.setText(datas.get(position).exhibitWay);
        holder.exhibitProductGauge.setText(datas.get(position).exhibitProductGauge);
        holder.exhibitNum.setText(datas.get(position).exhibitNum);
        holder.exhibitPrize.setText(datas.get(position).exhibitPrize);
        holder.prizeNum.setText(datas.get(position).prizeNum);
        holder.prizeIssueDetails.setText(datas.get(position).prizeIssueDetails);
        // Each of the three time fields goes through Date(long), so it is read as epoch
        // milliseconds and formatted with the same year-to-second pattern via DateUtil; the start,
        // end and issue times follow one rule.
        holder.exhibitStartTime.setText(DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date(datas.get(position).exhibitStartTime)));
        holder.exhibitEndTime.setText(DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date(datas.get(position).exhibitEndTime)));
        holder.prizeIssueTime.setText(DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date(datas.get(position).prizeIssueTime)));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding and its datas.get calls never happen.
        return null == datas ? 0 : datas.size();
    }

    /**
     * Looks up the ten text views once per inflated row, so binding only sets text and does no
     * view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView exhibitName, exhibitWay, exhibitProductGauge, exhibitNum, exhibitStartTime,
                exhibitEndTime, exhibitPrize, prizeNum, prizeIssueDetails, prizeIssueTime;

        public ViewHolder(View view) {
            super(view);
            exhibitName = view.findViewById(R.id.exhibitName);
            exhibitWay = view.findViewById(R.id.exhibitWay);
            exhibitProductGauge = view.findViewById(R.id.exhibitProductGauge);
            exhibitNum = view.findViewById(R.id.exhibitNum);
            exhibitStartTime = view.findViewById(R.id.exhibitStartTime);
            exhibitEndTime = view.findViewById(R.id.exhibitEndTime);
            exhibitPrize = view.findViewById(R.id.exhibitPrize);
            prizeNum = view.findViewById(R.id.prizeNum);
            prizeIssueDetails = view.findViewById(R.id.prizeIssueDetails);
            prizeIssueTime = view.findViewById(R.id.prizeIssueTime);
        }
    }
}
