package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.DisplayUtil;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/**
 * 可编辑的条目：labelFields为标签、公有字段名依次排列；String字段为输入框，输入直接写回所在条目，
 * Long字段（时间）点击后用时间选择器选择，存毫秒
 */
public class EditFieldsAdapter<T> extends RecyclerView.Adapter<EditFieldsAdapter.ViewHolder> {

    private Context mContext;
    private List<T> datas;
    private Field[] fields;
    private String[] labels;

    public EditFieldsAdapter(Context context, List<T> datas, Class<T> type, String... labelFields) {
        this.mContext = context;
        this.datas = datas;
        fields = new Field[labelFields.length / 2];
        labels = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            labels[i] = labelFields[2 * i];
            try {
                fields[i] = type.getField(labelFields[2 * i + 1]);
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHolder holder = new ViewHolder(layout);
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            TextView tv = field.getType() == Long.class ? new TextView(mContext) : new EditText(mContext);
            tv.setTag(field.getName());
            tv.setHint(labels[i]);
            tv.setMinHeight(DisplayUtil.dip2px(mContext, 40));
            if (tv instanceof EditText) {
                tv.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        set(field, holder.item, s.toString());
                    }
                });
            } else {
                tv.setOnClickListener(v -> pickTime(field, holder));
            }
            layout.addView(tv);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.item = datas.get(position);
        for (Field field : fields) {
            Object value = get(field, holder.item);
            if (value instanceof Long) {
                value = DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date((Long) value));
            }
            ((TextView) holder.itemView.findViewWithTag(field.getName())).setText(value == null ? "" : value.toString());
        }
    }

    private void pickTime(Field field, ViewHolder holder) {
        TimePickerView[] picker = new TimePickerView[1];
        picker[0] = new TimePickerBuilder(mContext, (date, v) -> {
            set(field, holder.item, date.getTime());
            notifyItemChanged(holder.getAdapterPosition());
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    ((TextView) v.findViewById(R.id.tv_title)).setText("请选择时间");
                    v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                        picker[0].returnData();
                        picker[0].dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(view -> picker[0].dismiss());
                })
                .build();
        picker[0].show();
    }

    private static Object get(Field field, Object item) {
        try {
            return field.get(item);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object item, Object value) {
        try {
            field.set(item, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Object item;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
