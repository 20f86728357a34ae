/*
 * Shows MonthReportDto reports, each with its text fields, a nested list of replies, and a reply
 * trigger. Tapping the trigger opens a bottom NiceDialog with a text box. A non-empty reply is
 * passed to CommentListener.weekReport together with the report id and the row position. Nothing
 * in this adapter closes the dialog; getNiceDialog exposes the one most recently built.
 */
package com.zallavio.pinzi.adapter.four;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.MonthReportDto;
import com.zallavio.pinzi.dialog.BaseNiceDialog;
import com.zallavio.pinzi.dialog.NiceDialog;
import com.zallavio.pinzi.dialog.ViewConvertListener;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.CustomRecyclerView;

import java.util.List;

/**
 * 周报列表：周报各项、它的回复，点“回复”弹出输入框，内容交给CommentListener.weekReport
 */
public class MonthReportAdapter extends RecyclerView.Adapter<MonthReportAdapter.ViewHolder> {

    /**
     * The caller's list. Each element backs one row, and its id is sent with any reply.
     */
    private List<MonthReportDto> datas;
    private FragmentActivity activity;
    private CommentListener listener;
    /**
     * Null until the first dialog's view is converted; each new dialog replaces it.
     */
    private BaseNiceDialog niceDialog;

    public MonthReportAdapter(FragmentActivity activity, List<MonthReportDto> data, CommentListener listener) {
        this.activity = activity;
        this.datas = data;
        this.listener = listener;
    }

    @Override
    public MonthReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_month_report, parent, false);
        return new MonthReportAdapter.ViewHolder(view);
    }

    /**
     * position is final and captured by the reply click listener, so the dialog uses the position
     * this row had at its last bind.
     */
    @Override
    public void onBindViewHolder(MonthReportAdapter.ViewHolder holder, final int position) {
        MonthReportDto bean = datas.get(position);
        holder.marketName.setText(bean.getMarketName());
        holder.startShopTimeStr.setText(bean.getStartShopTimeStr());
        holder.storeTotalNum.setText(bean.getStoreTotalNum());
        holder.storeNewNum.setText(bean.getStoreNewNum());
        holder.dongxiaolv.setText(bean.getDongxiaolv());
        holder.huizhuanlv.setText(bean.getHuizhuanlv());
        holder.storeImageNum.setText(bean.getStoreImageNum());
        holder.marketFeedback.setText(bean.getMarketFeedback());
        holder.jobSummary.setText(bean.getJobSummary());
        holder.nextweekPlan.setText(bean.getNextweekPlan());
        holder.createTime.setText(bean.getCreateTime());

        // A new layout manager and reply adapter are made on every bind, so a recycled row never
        // shows the replies of the report it held before.
        holder.rvTwo.setLayoutManager(new LinearLayoutManager(activity));
        holder.rvTwo.setAdapter(new DayReportComentAdapter(activity, bean.getReportList()));
        holder.etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMsgDialog(position);
            }
        });
    }

    public BaseNiceDialog getNiceDialog() {
        return niceDialog;
    }

    public interface CommentListener {
        void weekReport(String id, String content, int position);
    }

    /**
     * Builds a fresh dialog on each call. The convert listener receives the dialog's holder, and
     * that is where the input box and confirm button are found and wired.
     */
    private void showInputMsgDialog(final int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_input_text)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(com.zallavio.pinzi.dialog.ViewHolder holder, BaseNiceDialog dialog) {
                        // Stored so that getNiceDialog returns the dialog that is open.
                        niceDialog = dialog;
                        final EditText editText = holder.getView(R.id.et_input_message);
                        holder.getView(R.id.confrim_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty input shows a toast and returns, and the dialog stays
                                // open. Whitespace alone is not empty, so "  " passes through.
                                if (TextUtils.isEmpty(editText.getText().toString())) {
                                    ToastUitl.showImageToastSuccess("内容不能为空");
                                    return;
                                }
                                // The report is looked up by the captured position when the button
                                // is pressed. The dialog is still open after this call.
                                listener.weekReport(datas.get(position).id, editText.getText().toString(), position);
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(activity.getSupportFragmentManager());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView marketName;
        private TextView startShopTimeStr;
        private TextView storeTotalNum;
        private TextView storeNewNum;
        private TextView dongxiaolv;
        private TextView huizhuanlv;
        private TextView storeImageNum;
        private TextView marketFeedback;
        private TextView jobSummary;
        private TextView nextweekPlan;
        private TextView createTime;
        /**
         * Holds this report's replies, filled by DayReportComentAdapter.
         */
        private CustomRecyclerView rvTwo;
        /**
         * A TextView used as the reply trigger; it takes no typed input itself.
         */
        private TextView etContent;

        public ViewHolder(View itemView) {
            super(itemView);
            marketName = itemView.findViewById(R.id.marketName);
            startShopTimeStr = itemView.findViewById(R.id.startShopTimeStr);
            storeTotalNum = itemView.findViewById(R.id.storeTotalNum);
            storeNewNum = itemView.findViewById(R.id.storeNewNum);
            dongxiaolv = itemView.findViewById(R.id.dongxiaolv);
            huizhuanlv = itemView.findViewById(R.id.huizhuanlv);
            storeImageNum = itemView.findViewById(R.id.storeImageNum);
            marketFeedback = itemView.findViewById(R.id.marketFeedback);
            jobSummary = itemView.findViewById(R.id.jobSummary);
            nextweekPlan = itemView.findViewById(R.id.nextweekPlan);
            createTime = itemView.findViewById(R.id.createTime);
            rvTwo = itemView.findViewById(R.id.rv_two);
            etContent = itemView.findViewById(R.id.et_content);
        }
    }
}
