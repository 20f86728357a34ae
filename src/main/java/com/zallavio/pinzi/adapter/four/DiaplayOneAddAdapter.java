/*
 * Edits DisplayItemOneDto rows in place. Three EditTexts copy typed text into the row's DTO
 * through watchers, and a TextView opens a time picker whose chosen moment is stored as epoch
 * milliseconds. The list is the caller's, held by reference, so getDatas returns it with every
 * edit. A picked time goes into the DTO first; notifyItemChanged then rebinds the row, and
 * onBindViewHolder formats the stored value back into text.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.DisplayItemOneDto;
import com.zallavio.pinzi.listener.AfterTextWatcher;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.TimePickerUtil;

import java.util.Date;
import java.util.List;

/**
 * 终端促销品使用项目
 */
public class DiaplayOneAddAdapter extends RecyclerView.Adapter<DiaplayOneAddAdapter.ViewHolder> {

    private List<DisplayItemOneDto> datas;
    private Context mContext;

    public List<DisplayItemOneDto> getDatas() {
        return datas;
    }

    public DiaplayOneAddAdapter(Context context, List<DisplayItemOneDto> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public DiaplayOneAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_display_one_add, parent, false);
        return new DiaplayOneAddAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiaplayOneAddAdapter.ViewHolder holder, int position) {
        // The item is set first: setting the text runs the watchers, which write into it.
        holder.item = datas.get(position);
        holder.promotionName.setText(holder.item.promotionName);
        holder.gauge.setText(holder.item.gauge);
        holder.num.setText(holder.item.num);
        // outOfTime is a boxed Long: null means no time has been picked yet and shows as empty
        // text. Any other value is wrapped in a Date and formatted with the date and the time to
        // the second.
        holder.outOfTime.setText(holder.item.outOfTime == null ? "" : DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date(holder.item.outOfTime)));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private DisplayItemOneDto item;
        private EditText promotionName;
        private EditText gauge;
        private EditText num;
        /**
         * A TextView, not an EditText, with no watcher. Its DTO value changes only through the
         * picker, and its text is always derived from item.outOfTime on bind.
         */
        private TextView outOfTime;

        public ViewHolder(View itemView) {
            super(itemView);
            promotionName = itemView.findViewById(R.id.promotionName);
            gauge = itemView.findViewById(R.id.gauge);
            num = itemView.findViewById(R.id.num);
            outOfTime = itemView.findViewById(R.id.outOfTime);

            promotionName.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.promotionName = s.toString();
                }
            });

            gauge.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.gauge = s.toString();
                }
            });

            num.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.num = s.toString();
                }
            });

            outOfTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerUtil.show(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Date.getTime gives milliseconds since the epoch, the same unit that
                            // onBindViewHolder turns back into a Date.
                            item.outOfTime = date.getTime();
                            // The TextView is not set here; the rebind redraws it from the DTO.
                            // Rebinding also reruns the three EditText watchers with their current
                            // values, so typed text is kept.
                            notifyItemChanged(getAdapterPosition());
                        }
                    });
                }
            });
        }
    }
}
