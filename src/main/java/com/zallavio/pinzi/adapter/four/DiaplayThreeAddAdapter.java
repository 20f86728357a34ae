/*
 * Edits DisplayItemThreeDto rows in place, each row with seven EditTexts and three time fields.
 * Typed text flows into the DTO through one watcher per EditText. Tapping a time TextView opens a
 * picker, which stores the chosen moment as epoch milliseconds and asks for a rebind, so
 * onBindViewHolder formats it back into text. The list is the caller's, kept by reference, so
 * getDatas returns it with every edit. The holder's listeners are added once and always act on the
 * item set by the latest bind.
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
import com.zallavio.pinzi.adapter.common.four.DisplayItemThreeDto;
import com.zallavio.pinzi.listener.AfterTextWatcher;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.TimePickerUtil;

import java.util.Date;
import java.util.List;

/**
 * 终端陈列项目
 */
public class DiaplayThreeAddAdapter extends RecyclerView.Adapter<DiaplayThreeAddAdapter.ViewHolder> {

    /**
     * Null gives zero rows through getItemCount; otherwise each element backs the row at the same
     * adapter position.
     */
    private List<DisplayItemThreeDto> datas;
    private Context mContext;

    public List<DisplayItemThreeDto> getDatas() {
        return datas;
    }

    public DiaplayThreeAddAdapter(Context context, List<DisplayItemThreeDto> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public DiaplayThreeAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_display_three_add, parent, false);
        return new DiaplayThreeAddAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiaplayThreeAddAdapter.ViewHolder holder, int position) {
        // The item is set first: setting the text runs the watchers, which write into it.
        holder.item = datas.get(position);
        // The text fields are filled after item is set, so each watcher writes the same value back
        // into the item it came from. A null field turns into an empty string this way.
        holder.exhibitName.setText(holder.item.exhibitName);
        holder.exhibitWay.setText(holder.item.exhibitWay);
        holder.exhibitProductGauge.setText(holder.item.exhibitProductGauge);
        holder.exhibitNum.setText(holder.item.exhibitNum);
        // Each of the three time fields is a nullable Long. Null means not yet picked and shows as
        // empty; any other value is shown as a date with the time to the second.
        holder.exhibitStartTime.setText(holder.item.exhibitStartTime == null ? "" : DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date(holder.item.exhibitStartTime)));
        holder.exhibitEndTime.setText(holder.item.exhibitEndTime == null ? "" : DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date(holder.item.exhibitEndTime)));
        holder.exhibitPrize.setText(holder.item.exhibitPrize);
        holder.prizeNum.setText(holder.item.prizeNum);
        holder.prizeIssueDetails.setText(holder.item.prizeIssueDetails);
        holder.prizeIssueTime.setText(holder.item.prizeIssueTime == null ? "" : DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date(holder.item.prizeIssueTime)));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on every bind. The listeners read this field when they fire, not when they are
         * created, so a recycled holder writes into its new item.
         */
        private DisplayItemThreeDto item;
        private EditText exhibitName;
        private EditText exhibitWay;
        private EditText exhibitProductGauge;
        private EditText exhibitNum;
        /**
         * The three TextView time fields have no watchers. Their DTO values change only in the
         * picker callbacks, and their text is set only by onBindViewHolder.
         */
        private TextView exhibitStartTime;
        private TextView exhibitEndTime;
        private EditText exhibitPrize;
        private EditText prizeNum;
        private EditText prizeIssueDetails;
        private TextView prizeIssueTime;

        public ViewHolder(View itemView) {
            super(itemView);
            exhibitName = itemView.findViewById(R.id.exhibitName);
            exhibitWay = itemView.findViewById(R.id.exhibitWay);
            exhibitProductGauge = itemView.findViewById(R.id.exhibitProductGauge);
            exhibitNum = itemView.findViewById(R.id.exhibitNum);
            exhibitStartTime = itemView.findViewById(R.id.exhibitStartTime);
            exhibitEndTime = itemView.findViewById(R.id.exhibitEndTime);
            exhibitPrize = itemView.findViewById(R.id.exhibitPrize);
            prizeNum = itemView.findViewById(R.id.prizeNum);
            prizeIssueDetails = itemView.findViewById(R.id.prizeIssueDetails);
            prizeIssueTime = itemView.findViewById(R.id.prizeIssueTime);

            // Each watcher copies the whole current text into one DTO field on every change.
            // Typing 12 into exhibitNum stores "1" and then "12".
            exhibitName.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.exhibitName = s.toString();
                }
            });

            exhibitWay.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.exhibitWay = s.toString();
                }
            });

            exhibitProductGauge.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.exhibitProductGauge = s.toString();
                }
            });

            exhibitNum.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.exhibitNum = s.toString();
                }
            });

            // Start, end and issue times all follow one pattern. The picker callback stores the
            // millis and notifies the adapter, which rebinds this row and redraws all ten fields
            // from the DTO.
            exhibitStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerUtil.show(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            item.exhibitStartTime = date.getTime();
                            // getAdapterPosition is read when the date arrives, so the row redrawn
                            // is the one the holder shows at that moment.
                            notifyItemChanged(getAdapterPosition());
                        }
                    });
                }
            });

            exhibitEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerUtil.show(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Only exhibitEndTime changes here. The rebind rewrites the other nine
                            // views from values the DTO already holds, so nothing typed is lost.
                            item.exhibitEndTime = date.getTime();
                            notifyItemChanged(getAdapterPosition());
                        }
                    });
                }
            });

            exhibitPrize.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.exhibitPrize = s.toString();
                }
            });

            prizeNum.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.prizeNum = s.toString();
                }
            });

            prizeIssueDetails.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.prizeIssueDetails = s.toString();
                }
            });

            prizeIssueTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerUtil.show(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Same flow as the start and end times, applied to prizeIssueTime.
                            item.prizeIssueTime = date.getTime();
                            notifyItemChanged(getAdapterPosition());
                        }
                    });
                }
            });
        }
    }
}
