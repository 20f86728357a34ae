package com.zallavio.pinzi.adapter.four;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
public class MonthReportAdapter extends TextFieldsAdapter<MonthReportDto> {

    private FragmentActivity activity;
    private List<MonthReportDto> datas;
    private CommentListener listener;
    private BaseNiceDialog niceDialog;

    public MonthReportAdapter(FragmentActivity activity, List<MonthReportDto> datas, CommentListener listener) {
        super(activity, datas, null, "市场名称", "marketName", "开始营业时间", "startShopTimeStr",
                "门店总数量", "storeTotalNum", "新增门店数量（本期）", "storeNewNum", "动销率", "dongxiaolv", "回转率", "huizhuanlv",
                "SPU数量", "storeImageNum", "市场反馈", "marketFeedback", "工作总结", "jobSummary", "下周计划", "nextweekPlan",
                "提交时间", "createTime");
        this.activity = activity;
        this.datas = datas;
        this.listener = listener;
    }

    public BaseNiceDialog getNiceDialog() {
        return niceDialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        RecyclerView rvTwo = new CustomRecyclerView(activity);
        rvTwo.setId(R.id.rv_two);
        rvTwo.setLayoutManager(new LinearLayoutManager(activity));
        TextView etContent = new TextView(activity);
        etContent.setId(R.id.et_content);
        etContent.setText("回复");
        ((LinearLayout) holder.itemView).addView(rvTwo);
        ((LinearLayout) holder.itemView).addView(etContent);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((RecyclerView) holder.itemView.findViewById(R.id.rv_two)).setAdapter(new DayReportComentAdapter(activity, datas.get(position).reportList));
        holder.itemView.findViewById(R.id.et_content).setOnClickListener(v -> showInputMsgDialog(position));
    }

    private void showInputMsgDialog(int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_input_text)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(com.zallavio.pinzi.dialog.ViewHolder holder, BaseNiceDialog dialog) {
                        niceDialog = dialog;
                        EditText editText = holder.getView(R.id.et_input_message);
                        holder.getView(R.id.confrim_btn).setOnClickListener(v -> {
                            if (TextUtils.isEmpty(editText.getText().toString())) {
                                ToastUitl.showImageToastSuccess("内容不能为空");
                                return;
                            }
                            listener.weekReport(datas.get(position).id, editText.getText().toString(), position);
                        });
                    }
                })
                .setShowBottom(true)
                .show(activity.getSupportFragmentManager());
    }

    public interface CommentListener {
        void weekReport(String id, String content, int position);
    }
}
