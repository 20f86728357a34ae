/*
 * Shows a form for creating or editing a sales order: store name, delivery time, payment type,
 * urgency with its reason, and a list of goods rows. When the intent carries an OrderManagerDto
 * under "dto", the form is filled from it and submitting updates that order; otherwise one blank
 * goods row is shown and submitting creates a new order. Delivery time comes from a six-wheel time
 * picker and urgency from a bottom dialog, and both write into the views and the isUrgentStr field
 * that addOrder reads later. addOrder checks the form, drops incomplete goods rows, sends the
 * request through SaleViewModel, then watches its order LiveData to show a toast, post a refresh
 * over EventBus and close.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.OrderManagerItemDto;
import com.zallavio.pinzi.adapter.four.OrderManagerAddAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.OrderManagerDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.msg.RefreshMessage;
import com.zallavio.pinzi.dialog.BaseNiceDialog;
import com.zallavio.pinzi.dialog.NiceDialog;
import com.zallavio.pinzi.dialog.ViewConvertListener;
import com.zallavio.pinzi.dialog.ViewHolder;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单管理页面
 */
public class OrderManagerActivity extends BaseActivity {
    private RecyclerView recyclerView;
    //递送时间
    private TextView deliveryTimeStr;
    //是否紧急
    private TextView isUrgent;
    private ImageView ivAdd;
    private TextView tvOk;
    //是否紧急传出去的
    private String isUrgentStr = null;
    private EditText storeName;
    private EditText payType;
    private EditText urgentCause;
    /**
     * Non-null means edit mode. It is read from the intent once in initView and later decides
     * between addOrder and updateOrder, and whether the canEdit check applies.
     */
    private OrderManagerDto dto;
    private OrderManagerAddAdapter orderManagerAddAdapter;
    private RelativeLayout rlReason;
    private RelativeLayout rlReasonTwo;
    private SaleViewModel saleViewModel;


    @Override
    protected void createViewModel() {
        // Scoped to this activity through ViewModelProviders, so the same SaleViewModel instance
        // outlives configuration changes while the activity lives.
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);

    }
    @Override
    public void initView() {
        setNormalTitle("新增订单", view -> finish());
        // The adapter is built on this list below, so rows added to goods here, in initDtoView or
        // by the add button show up after notifyDataSetChanged.
        goods = new ArrayList<>();
        rlReason = findViewById(R.id.rl_reason);
        rlReasonTwo = findViewById(R.id.rl_reason_two);
        recyclerView = findViewById(R.id.recyclerView);
        HashMap<String, Integer> spaceValue = new HashMap<>();
        // Adds 10dp, converted to pixels, below each goods row.
        spaceValue.put("bottom_decoration", DisplayUtil.dip2px(this, 10));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceValue));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderManagerAddAdapter = new OrderManagerAddAdapter(this, goods);
        recyclerView.setAdapter(orderManagerAddAdapter);
        storeName = findViewById(R.id.storeName);
        deliveryTimeStr = findViewById(R.id.deliveryTimeStr);
        payType = findViewById(R.id.payType);
        isUrgent = findViewById(R.id.isUrgent);
        urgentCause = findViewById(R.id.urgentCause);
        tvOk = findViewById(R.id.tv_ok);
        ivAdd = findViewById(R.id.tv_add);
        // Whether this extra is present is the only thing that switches the screen between new and
        // edit mode.
        dto = (OrderManagerDto) getIntent().getSerializableExtra("dto");
        if (dto != null) {
            setNormalTitle("编辑订单", view -> finish());
            initDtoView();
        } else {
            // A new order starts with a single empty row so the user has a place to enter the
            // first item.
            goods.add(new OrderManagerItemDto());
            orderManagerAddAdapter.notifyDataSetChanged();
        }

        // The delivery-time click handler calls pvCustomTime.show(), so the picker has to be built
        // here before that handler can fire.
        initCustomTimePicker();
    }

    private void initDtoView() {
        storeName.setText(dto.storeName);
        deliveryTimeStr.setText(dto.deliveryTimeStr);
        payType.setText(dto.payType);
        goods.addAll(dto.getGoods());
        orderManagerAddAdapter.notifyDataSetChanged();
        // Any stored value other than "1", including null, is shown as not urgent and normalised
        // to "0". This also hides the reason rows.
        if ("1".equals(dto.isUrgent)) {//是紧急1
            isUrgent.setText("是");
            urgentCause.setText(dto.urgentCause);
            isUrgentStr = "1";
            rlReason.setVisibility(View.VISIBLE);
            rlReasonTwo.setVisibility(View.VISIBLE);
        } else {
            isUrgent.setText("否");
            isUrgentStr = "0";
            rlReason.setVisibility(View.GONE);
            rlReasonTwo.setVisibility(View.GONE);
        }


    }


    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.add(new OrderManagerItemDto());
                orderManagerAddAdapter.notifyDataSetChanged();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, a canEdit value of 1 blocks submission with a toast. New orders
                // have no dto and skip this check.
                if (null != dto && dto.getCanEdit() == 1) {
                    ToastUitl.showImageToastSuccess("超过可编辑时间，不能再提交");
                } else {
                    addOrder();
                }
            }
        });
        deliveryTimeStr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomTime.show();
            }
        });
        isUrgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelect();
            }
        });

    }

    /**
     * The four header fields and isUrgentStr must be non-empty. At least one goods row must pass
     * getDatas. An urgent order also needs a cause. Each failed check shows a toast and returns
     * before any request is sent.
     */
    private void addOrder() {

        //是紧急时，紧急原因不能为空
        if (!TextUtils.isEmpty(storeName.getText().toString())
                && !TextUtils.isEmpty(deliveryTimeStr.getText().toString())
                && !TextUtils.isEmpty(payType.getText().toString())
                && !TextUtils.isEmpty(isUrgentStr)
        ) {
            // Rows that are only partly filled are removed first. If every row is incomplete, the
            // filtered list is empty and the user is asked to finish the goods details.
            if (!EmptyUtils.isNotEmpty(getDatas(orderManagerAddAdapter.getDatas()))) {
                ToastUitl.showImageToastSuccess("请完善下单货物信息");
                return;
            }
            if ("1".equals(isUrgentStr)) {
                if (TextUtils.isEmpty(urgentCause.getText().toString())) {
                    ToastUitl.showImageToastSuccess("请输入信息完整再提交");
                    return;
                }
            }


        } else {
            ToastUitl.showImageToastSuccess("请输入信息完整再提交");
            return;
        }

        // Shown before the request and hidden in onChanged on both the success and the failure
        // path.
        getLoadingDialog().showDialog();
        if (dto == null) {
            // A non-urgent order still passes the cause text, which is empty because choosing "否"
            // clears it.
            saleViewModel.addOrder(storeName.getText().toString(), deliveryTimeStr.getText().toString(),
                    payType.getText().toString(), isUrgentStr, urgentCause.getText().toString(),
                    getUserId_2(), getDatas(orderManagerAddAdapter.getDatas()));
        } else {
            // Editing sends the same fields as a new order plus the existing order id, so the
            // server can tell which order to replace.
            saleViewModel.updateOrder(dto.getId(), storeName.getText().toString(), deliveryTimeStr.getText().toString(), payType.getText().toString(), isUrgentStr
                    , urgentCause.getText().toString(),
                    getUserId_2(), getDatas(orderManagerAddAdapter.getDatas()));
        }

        // Inside onChanged the parameter dto shadows the field dto and holds the server response,
        // not the order being edited.
        saleViewModel.order.observe(this, new Observer<BaseDto<String >>() {
            @Override
            public void onChanged(@Nullable BaseDto< String> dto) {
                hideLoadingDialog();
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("提交成功");
                    MessageEvent messageEvent = new MessageEvent();
                    RefreshMessage refreshMessage = new RefreshMessage();
                    refreshMessage.setCode(200);
                    messageEvent.setRefreshMessage(refreshMessage);
                    // Subscribers receive a MessageEvent carrying refresh code 200 so they can
                    // reload their lists. The activity then finishes.
                    EventBus.getDefault().post(messageEvent);
                    finish();
                }else {
                    // On failure the server message is shown and the form stays open, so the user
                    // can correct it and submit again.
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });
    }


    /**
     * Keeps only rows whose gift, goodsName, num, orderSpecifications and unitPrice are all
     * non-empty, in their original order, and drops the rest without notice. Example: with three
     * rows where the second lacks unitPrice, the returned list holds the first and third.
     */
    private List<OrderManagerItemDto> getDatas(List<OrderManagerItemDto> datas) {

        List<OrderManagerItemDto> dtos = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (!TextUtils.isEmpty(datas.get(i).gift) && !TextUtils.isEmpty(datas.get(i).goodsName) && !TextUtils.isEmpty(datas.get(i).num)
                    && !TextUtils.isEmpty(datas.get(i).orderSpecifications) && !TextUtils.isEmpty(datas.get(i).unitPrice)) {
                dtos.add(datas.get(i));
            }

        }
        return dtos;
    }

    List<OrderManagerItemDto> goods;
    TimePickerView pvCustomTime;

    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        startDate.set(1918, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // A delivery is still to come: the range runs a year past today.
        endDate.add(Calendar.YEAR, 1);


        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(OrderManagerActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Writes all six selected fields, down to seconds, in the same pattern the edit
                // screen receives in deliveryTimeStr.
                deliveryTimeStr.setText(DateUtil.dateToString("yyyy-MM-dd HH:mm:ss",date));
            }
        })
                .setDate(selectedDate)

                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvTitle = v.findViewById(R.id.tv_title);


                        tvTitle.setText("请选择时间");

                        //完成事件监听
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel selection to the
                                // OnTimeSelectListener above, which fills the delivery-time field.
                                // Cancel only dismisses, so the field keeps its earlier value.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        //取消按钮事件监听
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(40, 0, -40, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(0xFFe0e0e0)
                .setLineSpacingMultiplier(2f)
                .build();
    }


    /**
     * Reuses the dialog_photo_select layout and relabels its two action buttons:
     * btn_taking_pictures becomes "是" (urgent) and btn_photo_album becomes "否". The cancel button
     * closes the dialog without changing isUrgentStr.
     */
    private void showSelect() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_photo_select)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        dialog.setOutCancel(false);
                        Button btnYes = holder.getView(R.id.btn_taking_pictures);
                        Button btnNo = holder.getView(R.id.btn_photo_album);
                        Button btnSelectCancel = holder.getView(R.id.btn_cancel);
                        //关闭弹框
                        btnSelectCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        btnYes.setText("是");
                        btnNo.setText("否");

                        //紧急
                        btnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isUrgent.setText("是");
                                isUrgentStr = "1";
                                dialog.dismiss();
                                // Both reason rows become visible so urgentCause can be filled in,
                                // which addOrder requires when isUrgentStr is "1".
                                rlReason.setVisibility(View.VISIBLE);
                                rlReasonTwo.setVisibility(View.VISIBLE);
                            }
                        });
                        //不紧急，清空紧急原因
                        btnNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isUrgent.setText("否");
                                isUrgentStr = "0";
                                dialog.dismiss();
                                rlReason.setVisibility(View.GONE);
                                rlReasonTwo.setVisibility(View.GONE);
                                // Clearing the cause keeps text typed for an earlier urgent choice
                                // from being sent with a non-urgent order.
                                urgentCause.setText(null);
                            }
                        });

                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }
    @Override
    public int intiLayout() {
        return R.layout.activity_order_manager;
    }
}
