/*
 * Shows one item_day_report card per DayReportDto, filling its text fields from the DTO's getters.
 * When a report has comments, the card nests a DayReportComentAdapter list of them. Tapping the
 * content field opens a bottom NiceDialog with a text input. A non-empty submission is handed to
 * CommentListener.dailyReport with the report id and row index, and the adapter itself neither
 * adds the comment nor closes the dialog. The last dialog built is kept in niceDialog and exposed
 * through its getter and setter, and mContext must be a DayReportActivity for the dialog to open.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.visirecord.DayReportDto;
import com.zallavio.pinzi.dialog.BaseNiceDialog;
import com.zallavio.pinzi.dialog.NiceDialog;
import com.zallavio.pinzi.dialog.ViewConvertListener;
import com.zallavio.pinzi.ui.sales.DayReportActivity;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;

import java.util.List;

public class DayReportAdapter extends RecyclerView.Adapter<DayReportAdapter.ViewHolder> {

    private List<DayReportDto> datas;
    private Context mContext;
    private CommentListener listener;
    /**
     * Set each time a comment dialog builds its view; null until the first dialog opens.
     */
    private  BaseNiceDialog niceDialog;
    public DayReportAdapter(Context context, List<DayReportDto> data,CommentListener listener) {
        this.mContext = context;
        this.datas = data;
        this.listener=listener;
    }

    @Override
    public DayReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_day_report, parent, false);
        return new DayReportAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayReportAdapter.ViewHolder holder, final int position) {
        DayReportDto bean = datas.get(position);
        holder.tvDate.setText(bean.getDailyDate());
        holder.etVisitLine.setText(bean.getVisitRoute());
        holder.tvVisitAllCount.setText(bean.getVisitTotalNum());
        holder.tvVisitHotelCount.setText(bean.getVisitHotelNum());
        holder.tvVisitStoreCount.setText(bean.getVisitStoreNum());
        holder.tvVisitAppCount.setText(bean.getAppDownloadNum());
        holder.tvShipments.setText(bean.getShipment());
        holder.etFeedback.setText(bean.getMarketFeedback());
        holder.etSummary.setText(bean.getJobSummary());
        holder.etQuestion.setText(bean.getProblem());
        holder.etTomorrowsPlan.setText(bean.getTomorrowPlan());
        holder.reorderNum.setText(bean.getReorderNum());
        holder.cashNum.setText(bean.getCashNum());

        // A fresh layout manager is set on every bind, and a fresh adapter is set whenever
        // comments exist.
        holder.rvTwo.setLayoutManager(new LinearLayoutManager(mContext));
        // With comments, both the list and the comment area are shown; without them, both are
        // hidden, and a recycled holder keeps its earlier adapter on the hidden list.
        if (EmptyUtils.isNotEmpty(datas.get(position).getReportList())) {
            holder.rvTwo.setAdapter(new DayReportComentAdapter(mContext, datas.get(position).getReportList()));
            holder.rvTwo.setVisibility(View.VISIBLE);
            holder.rlComment.setVisibility(View.VISIBLE);
            // Scrolls to the newest comment at the end of the list; for example, with 4 comments
            // it targets index 3.
            holder.rvTwo.scrollToPosition(datas.get(position).getReportList().size() - 1);
        } else {
            holder.rvTwo.setVisibility(View.GONE);
            holder.rlComment.setVisibility(View.GONE);
        }
        // etContent only opens the input dialog; the actual typing happens in the dialog's
        // EditText.
        holder.etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMsgDialog(position);

            }
        });
        // Hidden on every bind, so a recycled row never shows the button from an earlier state.
        holder.tvOk.setVisibility(View.GONE);
        holder.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(holder.etContent.getText().toString())) {
                    ToastUitl.showImageToastSuccess("请输入内容");
                    return;
                }
            }
        });
    }

    public BaseNiceDialog getNiceDialog() {
        return niceDialog;
    }

    public void setNiceDialog(BaseNiceDialog niceDialog) {
        this.niceDialog = niceDialog;
    }

    /**
     * dailyReport receives the report's getId() as dailyId, the untrimmed comment text and the
     * row index.
     */
    public interface CommentListener {
        void dailyReport(String dailyId, String content, int index);
    }


    /**
     * 展示评论
     *
     */
    private void showInputMsgDialog(final int position) {
        // The dialog's views are reached only inside the convert listener, through the holder it
        // passes in.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_input_text)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(com.zallavio.pinzi.dialog.ViewHolder holder, final BaseNiceDialog dialog) {
                        // Recorded on every convertView call, so niceDialog always refers to the
                        // most recently built dialog.
                        niceDialog=dialog;
                        dialog.setOutCancel(true);
                        dialog.setDimAmount(0f);
                        final EditText editText = holder.getView(R.id.et_input_message);
                        TextView confirmBtn = holder.getView(R.id.confrim_btn);

                        // showSoftInput only works on a focused view in an attached window, so the
                        // keyboard request is posted to run 108 ms later instead of during setup.
                        Handler delayHandler = new Handler();
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInput(editText, mContext);
                            }
                        }, 108L);

                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty text is refused with a toast and the dialog stays open;
                                // whitespace-only text passes, since TextUtils.isEmpty does not
                                // trim.
                                if (TextUtils.isEmpty(editText.getText().toString())){
                                    ToastUitl.showImageToastSuccess("内容不能为空");
                                    return;
                                }
                                // Passes the bind-time index captured by the row's click handler;
                                // the dialog is left open after the callback.
                                listener.dailyReport(datas.get(position).getId(),editText.getText().toString(),position);
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(((DayReportActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Focuses the field and asks the input method to show the keyboard; SHOW_IMPLICIT marks the
     * request as not explicitly made by the user, so the system may decline it.
     */
    public void showInput(final EditText et, Context mContext) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Several fields named with et are plain TextViews, so the report values in this row are
     * display-only.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private TextView etVisitLine;
        private TextView tvVisitAllCount;
        private TextView tvVisitHotelCount;
        private TextView tvVisitStoreCount;
        private TextView tvVisitAppCount;
        private TextView tvShipments;
        private TextView etFeedback;
        private TextView etSummary;
        private TextView etQuestion;
        private TextView etTomorrowsPlan;
        private RecyclerView rvTwo;
        private TextView etContent;
        private TextView tvOk;
        private RelativeLayout rlComment;
        private TextView reorderNum;
        private TextView cashNum;

        public ViewHolder(View itemView) {
            super(itemView);
            reorderNum = itemView.findViewById(R.id.reorderNum);
            cashNum = itemView.findViewById(R.id.cashNum);
            rvTwo = itemView.findViewById(R.id.rv_two);
            etContent = itemView.findViewById(R.id.et_content);
            tvOk = itemView.findViewById(R.id.tv_ok);
            rlComment = itemView.findViewById(R.id.rl_comment);
            etVisitLine = itemView.findViewById(R.id.et_visit_line);
            tvVisitAllCount = itemView.findViewById(R.id.tv_visit_all_count);
            tvVisitHotelCount = itemView.findViewById(R.id.tv_visit_hotel_count);
            tvVisitStoreCount = itemView.findViewById(R.id.tv_visit_store_count);
            tvVisitAppCount = itemView.findViewById(R.id.tv_visit_app_count);
            tvShipments = itemView.findViewById(R.id.tv_shipments);
            etFeedback = itemView.findViewById(R.id.et_feedback);
            etSummary = itemView.findViewById(R.id.et_summary);
            etQuestion = itemView.findViewById(R.id.et_question);
            etTomorrowsPlan = itemView.findViewById(R.id.et_tomorrows_plan);
            tvDate = itemView.findViewById(R.id.tv_date);

        }
    }
}
