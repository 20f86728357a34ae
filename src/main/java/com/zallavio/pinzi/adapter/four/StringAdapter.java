/*
 * Lists statistics records as single text rows showing a group name and its commission count, and
 * reports taps to a CustomItemClickListener. The click passes null for the view and only the
 * adapter position, so the listener has to look the record up in the same list.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.visirecord.MyStatisticsRecordDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

public class StringAdapter extends RecyclerView.Adapter<StringAdapter.ViewHolder> {
    private Context mContext;
    private List<MyStatisticsRecordDto> datas;
    private CustomItemClickListener listener;

    public StringAdapter(Context mContext, List<MyStatisticsRecordDto> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ViewHolder(View view, CustomItemClickListener listener) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at click time; the view argument is null, so the
                    // listener must not rely on it.
                    listener.onItemClick(null,getAdapterPosition());
                }
            });
        }
    }

    @Override
    public StringAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_string, parent, false);
        return new StringAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(StringAdapter.ViewHolder holder, int position) {
        // The row text is the group name, a colon and a space, then the commission value. A group
        // "A" with 12 shows "A: 12".
        holder.tvName.setText(datas.get(position).getGroupName()+": "+datas.get(position).getCommisionNum());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }
}
