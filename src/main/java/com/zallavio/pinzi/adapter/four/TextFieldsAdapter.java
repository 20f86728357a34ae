package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.DisplayUtil;

import java.util.Date;
import java.util.List;

/**
 * 只读列表：每条一行“标签：值”（Long值按时间显示），labelFields为标签、字段名依次排列；点击交给listener（可为null）
 */
public class TextFieldsAdapter<T> extends RecyclerView.Adapter<TextFieldsAdapter.ViewHolder> {

    private Context mContext;
    private List<T> datas;
    private CustomItemClickListener listener;
    private String[] labelFields;

    public TextFieldsAdapter(Context context, List<T> datas, CustomItemClickListener listener, String... labelFields) {
        this.mContext = context;
        this.datas = datas;
        this.listener = listener;
        this.labelFields = labelFields;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DisplayUtil.dip2px(mContext, 6);
        layout.setPadding(padding, padding, padding, padding);
        for (int i = 1; i < labelFields.length; i += 2) {
            TextView tv = new TextView(mContext);
            tv.setTag(labelFields[i]);
            layout.addView(tv);
        }
        ViewHolder holder = new ViewHolder(layout);
        layout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(layout, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject item = (JSONObject) JSON.toJSON(datas.get(position));
        for (int i = 1; i < labelFields.length; i += 2) {
            Object value = item.get(labelFields[i]);
            if (value instanceof Long) {
                value = DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date((Long) value));
            }
            ((TextView) holder.itemView.findViewWithTag(labelFields[i])).setText(labelFields[i - 1] + "：" + (value == null ? "" : value));
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
