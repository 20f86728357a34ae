/*
 * Binds TaskDto rows into item_task views and reports each row tap to a CustomItemClickListener,
 * passing the tapped view and its adapter position.
 */
package com.zallavio.pinzi.ui.sales;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.visirecord.TaskDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private Activity mContext;
    private List<TaskDto> datas;
    private CustomItemClickListener listener;

    public TaskAdapter(Activity mContext, List<TaskDto> datas, CustomItemClickListener listener){
        this.mContext=mContext;
        this.datas=datas;
        this.listener=listener;
    }

    @Override
    public TaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_task,parent,false);
        return new TaskAdapter.ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(TaskAdapter.ViewHolder holder, int position) {
        // Shows the creator's name, the expiry time, the task name and the task description; the
        // values are set as given, with no formatting.
        holder.tvName.setText(datas.get(position).getCreateUserName());
        holder.tvDate.setText(datas.get(position).getExpireTime());
        holder.tvTaskName.setText(datas.get(position).getTaskName());
        holder.tvContent.setText(datas.get(position).getTaskDescribe());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data exists.
        return datas==null?0:datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTaskName;
        private TextView tvContent;
        private TextView tvName;
        private TextView tvDate;

        public ViewHolder(View itemView, CustomItemClickListener listener) {
            super(itemView);
            tvTaskName=itemView.findViewById(R.id.tv_task_name);
            tvContent=itemView.findViewById(R.id.tv_content);
            tvName=itemView.findViewById(R.id.tv_name);
            tvDate=itemView.findViewById(R.id.tv_date);
            // The click handler is set once, when the holder is created, not on each bind.
            // getAdapterPosition is read at click time, so it gives the row the holder shows now
            // and RecyclerView.NO_POSITION (-1) while the holder has no position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView,getAdapterPosition());
                }
            });
        }
    }
}
