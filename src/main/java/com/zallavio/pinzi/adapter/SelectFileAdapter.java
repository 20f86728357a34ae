/*
 * Shows a list of folder names, each as one text row, and reports a tapped folder to the listener
 * given at construction. Three known names get fixed Chinese labels and any other name is shown
 * unchanged. The callback always gets the raw name from the list, not the label shown.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;

import java.util.List;

public class SelectFileAdapter extends RecyclerView.Adapter<SelectFileAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds the raw folder names; it may be null, in which case the list shows no rows.
     */
    private List<String> datas;
    private SelectFileListener listener;
    public SelectFileAdapter(Context mContext, List<String> datas,
                             SelectFileListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_file,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Matching uses equals on the raw string, so case matters; for example "camera" in lower
        // case is not matched and is shown as it is.
        if ("Weixin".equals(datas.get(position))){
            holder.tvName.setText("微信");
        }else if ("Camera".equals(datas.get(position))){
            holder.tvName.setText("相机");
        }else if ("Screenshots".equals(datas.get(position))){
            holder.tvName.setText("截屏");
        }else {
            holder.tvName.setText(datas.get(position));
        }
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the raw name, for example "Camera" rather than its Chinese label, so the
                // receiver can match it to a folder.
                listener.onSelectFile(datas.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read it.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    public interface SelectFileListener{
        void onSelectFile(String data);
    }

}
