/*
 * Shows the replies to a daily or weekly report, each as user name, content and creation time
 * taken straight from ReportList without formatting; rows have no click handling.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.visirecord.ReportList;

import java.util.List;

/**
 * 日报、周报的回复（只读）
 */
public class DayReportComentAdapter extends RecyclerView.Adapter<DayReportComentAdapter.ViewHolder> {

    private List<ReportList> datas;
    private Context mContext;

    public DayReportComentAdapter(Context context, List<ReportList> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public DayReportComentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_day_report_coment, parent, false);
        return new DayReportComentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayReportComentAdapter.ViewHolder holder, int position) {
        holder.userName.setText(datas.get(position).getUserName());
        holder.content.setText(datas.get(position).getContent());
        // The time string is shown exactly as it arrives in the data.
        holder.createTime.setText(datas.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView userName;
        private TextView content;
        private TextView createTime;

        /**
         * The views are looked up once here, so binding does not search the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.userName);
            content = itemView.findViewById(R.id.content);
            createTime = itemView.findViewById(R.id.createTime);
        }
    }
}
