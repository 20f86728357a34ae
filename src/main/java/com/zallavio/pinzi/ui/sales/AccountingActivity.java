/*
 * Screen for creating or editing a store credit-sale record made of header fields, a growing list
 * of product rows and a date-time picker. initView picks the mode from the serialized "dto" intent
 * extra: when it is present the fields and rows are prefilled, otherwise one empty row is seeded.
 * Submitting checks the header, drops incomplete rows, then calls the add or edit method on
 * SaleViewModel and observes the addFinancialDisplay result. On success it posts a refresh event
 * on EventBus and closes. The product list is shared by reference with the adapter, so every row
 * change goes through that list.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.AccoutingItemDto;
import com.zallavio.pinzi.adapter.four.AccountingAddAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.AccountingDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.msg.RefreshMessage;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

////门店赊欠
public class AccountingActivity extends BaseActivity {

    private ImageView ivAdd;
    private TextView tvOk;
    private RecyclerView recyclerView;
    private AccountingAddAdapter accountingAddAdapter;
    private EditText terminalName;//商家名称
    private EditText sellOnCreditOrderNo;//赊销订单号
    private TextView sellOnCreditStartTime;//客户申请日期
    private EditText remark;//备注信息
    /**
     * The same list instance is handed to accountingAddAdapter, so rows appended here appear after
     * notifyDataSetChanged.
     */
    List<AccoutingItemDto> sellOnCreditProductList;
    private SaleViewModel saleViewModel;
    /**
     * Null in add mode; in edit mode it holds the "dto" intent extra and selects the title, the
     * prefill and editFinancialDisplay over addFinancialDisplay.
     */
    private AccountingDto dto;


    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_accounting;
    }

    @Override
    public void initView() {
        setNormalTitle("添加门店赊销", view -> {
            finish();
        });
        terminalName = findViewById(R.id.terminalName);
        sellOnCreditOrderNo = findViewById(R.id.sellOnCreditOrderNo);
        sellOnCreditStartTime = findViewById(R.id.sellOnCreditStartTime);
        remark = findViewById(R.id.remark);
        tvOk = findViewById(R.id.tv_ok);
        ivAdd = findViewById(R.id.tv_add);
        recyclerView = findViewById(R.id.recyclerView);
        sellOnCreditProductList = new ArrayList<>();
        HashMap<String, Integer> headMap = new HashMap<>();
        // Passes a 10 dp value, converted to pixels for the current density, to the item
        // decoration under the bottom_decoration key.
        headMap.put("bottom_decoration", DisplayUtil.dip2px(this, 10));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(headMap));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        accountingAddAdapter = new AccountingAddAdapter(this, sellOnCreditProductList);
        recyclerView.setAdapter(accountingAddAdapter);

        // This lookup runs after the add-mode title is set, so the edit branch replaces that
        // title.
        dto = (AccountingDto) getIntent().getSerializableExtra("dto");
        if (dto == null) {
            // A new record starts with one blank product row so there is something to fill in.
            sellOnCreditProductList.add(new AccoutingItemDto());
            accountingAddAdapter.notifyDataSetChanged();
        } else {
            setNormalTitle("编辑门店赊销", view -> {
                finish();
            });
            initDtoView();

        }
        initCustomTimePicker();
    }

    private void initDtoView() {
        terminalName.setText(dto.terminalName);
        sellOnCreditOrderNo.setText(dto.sellOnCreditOrderNo);
        // The stored start time is epoch milliseconds; it is shown with the same pattern the
        // submit path parses, so an unedited date round-trips, minus any sub-second part the
        // pattern does not carry.
        sellOnCreditStartTime.setText(DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date(dto.sellOnCreditStartTime)));
        remark.setText(dto.remark);
        sellOnCreditProductList.addAll(dto.getSellOnCreditProductList());
    }

    @Override
    public void initListener() {
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sellOnCreditProductList.add(new AccoutingItemDto());
                accountingAddAdapter.notifyDataSetChanged();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an existing record whose canEdit flag equals 1 is refused here; a new
                // record (dto null) always reaches addFinancialDisplay.
                if (dto != null && dto.getCanEdit() == 1) {
                    ToastUitl.showImageToastSuccess("超过可编辑时间，不能再提交");
                } else
                    addFinancialDisplay();
            }
        });
        sellOnCreditStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvCustomTime.show();

            }
        });
    }


    private void addFinancialDisplay() {
        // All four header fields are required, the remark included; any blank one stops the submit
        // before any request.
        if (TextUtils.isEmpty(terminalName.getText().toString()) ||
                TextUtils.isEmpty(sellOnCreditOrderNo.getText().toString()) ||
                TextUtils.isEmpty(sellOnCreditStartTime.getText().toString()) ||
                TextUtils.isEmpty(remark.getText().toString())) {
            ToastUitl.showImageToastSuccess("请输入信息完整再提交");
            return;
        }
        // Incomplete rows are filtered out first, so a list with only half-filled rows counts as
        // having no products.
        if (!EmptyUtils.isNotEmpty(getDatas(accountingAddAdapter.getDatas()))) {
            ToastUitl.showImageToastSuccess("请完善门店赊销产品信息");
            return;
        }
        // The loading dialog is hidden only inside the observer below.
        getLoadingDialog().showDialog();
        if (dto == null) {
            try {
                // The picker text is parsed back to epoch milliseconds, and only the filtered rows
                // are sent, not the adapter's raw list.
                saleViewModel.addFinancialDisplay(terminalName.getText().toString(), sellOnCreditOrderNo.getText().toString(),
                        DateUtil.stringToDate("yyyy-MM-dd HH:mm:ss", sellOnCreditStartTime.getText().toString()).getTime(),
                        remark.getText().toString(), getUserId_2(), getDatas(accountingAddAdapter.getDatas()));
            } catch (ParseException e) {
                // On a parse failure no request is made; the observer below is still registered.
                e.printStackTrace();
            }
        } else {
            try {
                saleViewModel.editFinancialDisplay(dto.getId(), terminalName.getText().toString(), sellOnCreditOrderNo.getText().toString(),
                        DateUtil.stringToDate("yyyy-MM-dd HH:mm:ss", sellOnCreditStartTime.getText().toString()).getTime(),
                        remark.getText().toString(), getUserId_2(), getDatas(accountingAddAdapter.getDatas()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Both the add and the edit path are observed on this addFinancialDisplay LiveData, tied
        // to this activity's lifecycle; a new observer is attached on each submit that reaches
        // this point.
        saleViewModel.addFinancialDisplay.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> stringBaseDto) {
                hideLoadingDialog();
                if (stringBaseDto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("提交成功");
                    // Posts a MessageEvent carrying a RefreshMessage with code 200 on the default
                    // EventBus before the screen closes.
                    MessageEvent event = new MessageEvent();
                    RefreshMessage refresh = new RefreshMessage();
                    refresh.setCode(200);
                    event.setRefreshMessage(refresh);
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    ToastUitl.showImageToastSuccess(stringBaseDto.getMsg());
                }

            }
        });
    }

    /**
     * Keeps, in their original order, only the rows whose amount, character, money,
     * sellOnCreditProduct and takeGift are all non-empty. For example, three rows where the second
     * lacks money give a two-row list; an empty input gives an empty list.
     */
    private List<AccoutingItemDto> getDatas(List<AccoutingItemDto> datas) {
        List<AccoutingItemDto> newList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (!TextUtils.isEmpty(datas.get(i).amount) &&
                    !TextUtils.isEmpty(datas.get(i).character) &&
                    !TextUtils.isEmpty(datas.get(i).money) &&
                    !TextUtils.isEmpty(datas.get(i).sellOnCreditProduct) &&
                    !TextUtils.isEmpty(datas.get(i).takeGift)) {
                newList.add(datas.get(i));
            }
        }
        return newList;
    }

    /**
     * Built at the end of initView and shown from the start-time field's click listener.
     */
    TimePickerView pvCustomTime;

    private void initCustomTimePicker() {

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The picker allows dates from 23 February 1918 (month index 1) up to the moment it is
        // built, and it opens at that same moment.
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        startDate.set(1918, 1, 23);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // This is the same pattern that addFinancialDisplay parses.
                sellOnCreditStartTime.setText(DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons, so confirm and
                        // cancel are wired here by hand.
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        tvTitle.setText("请选择时间");

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // returnData passes the current wheel selection to onTimeSelect,
                                // which writes the start-time text; the dialog is dismissed
                                // afterwards.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling closes the picker and leaves the start-time text
                                // unchanged.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(40, 0, -40, 0, 0, 0)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFFE0E0E0)
                .setLineSpacingMultiplier(2.0f)
                .build();

    }

}
