/*
 * Lets a user create or edit a store resource placement record: a terminal name, a remark and four
 * repeatable sections of rows, each shown in its own RecyclerView. initView gives each section's
 * list to its adapter. It then fills the lists from a StoreDisplayDto passed in the intent, which
 * switches the screen to edit mode, or else adds one blank row per section. The add buttons append
 * blank rows, and the submit button validates the input, keeps only the fully filled rows of each
 * section and sends them through SaleViewModel as an edit when a dto exists, otherwise as an add.
 * A LiveData observer then broadcasts a refresh event over EventBus and closes the screen on
 * success, or shows the server message on failure.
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
import com.zallavio.pinzi.adapter.common.four.DisplayItemFourDto;
import com.zallavio.pinzi.adapter.common.four.DisplayItemOneDto;
import com.zallavio.pinzi.adapter.common.four.DisplayItemThreeDto;
import com.zallavio.pinzi.adapter.common.four.DisplayItemTwoDto;
import com.zallavio.pinzi.adapter.four.DiaplayFourAddAdapter;
import com.zallavio.pinzi.adapter.four.DiaplayOneAddAdapter;
import com.zallavio.pinzi.adapter.four.DiaplayThreeAddAdapter;
import com.zallavio.pinzi.adapter.four.DiaplayTwoAddAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.StoreDisplayDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.msg.RefreshMessage;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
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
 * 门店资源投放
 */

public class StoreDisplayActivity extends BaseActivity {
    /**
     * Obtained in createViewModel; both the request calls and the result observer in
     * addStoreDisplay go through this instance.
     */
    private SaleViewModel saleViewModel;
    private EditText terName;
    private ImageView ivAddOne;
    private RecyclerView rvOne;
    private ImageView ivAddTwo;
    private RecyclerView rvTwo;
    private ImageView ivAddThree;
    private RecyclerView rvThree;
    private EditText remark;
    private TextView tvOk;
    DiaplayOneAddAdapter diaplayOneAddAdapter;
    DiaplayTwoAddAdapter diaplayTwoAddAdapter;
    DiaplayThreeAddAdapter diaplayThreeAddAdapter;
    /**
     * Backing list of the first section; it is handed to its adapter in initView and grows through
     * initDtoView, the blank row added on create, and each add-button click.
     */
    List<DisplayItemOneDto> resourcePromotionList;
    List<DisplayItemTwoDto> resourceGivingList;
    List<DisplayItemThreeDto> resourceExhibitList;
    private RecyclerView rvFour;
    private ImageView ivAddFour;

    /**
     * Backing list of the fourth section, filled the same way as the other three.
     */
    List<DisplayItemFourDto> resourcePackagList;
    DiaplayFourAddAdapter diaplayFourAddAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_storedisplay;
    }

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);

    }

    @Override
    public void initView() {
        setNormalTitle("添加门店资源投放", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        terName = findViewById(R.id.terName);
        ivAddOne = findViewById(R.id.tv_add_one);
        rvOne = findViewById(R.id.rv_one);
        ivAddTwo = findViewById(R.id.tv_add_two);
        rvTwo = findViewById(R.id.rv_two);
        ivAddThree = findViewById(R.id.tv_add_three);
        rvThree = findViewById(R.id.rv_three);
        ivAddFour = findViewById(R.id.tv_add_four);
        rvFour = findViewById(R.id.rv_four);
        remark = findViewById(R.id.remark);
        tvOk = findViewById(R.id.tv_ok);
        // One map instance is shared by all four item decorations, so every section gets the same
        // bottom spacing.
        HashMap<String, Integer> spaceMap = new HashMap<>();
        // 10dp is converted to pixels, so the gap scales with screen density instead of being a
        // fixed pixel count.
        spaceMap.put("bottom_decoration", DisplayUtil.dip2px(this, 10.0F));
        resourcePromotionList = new ArrayList<>();
        rvOne.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));
        rvOne.setLayoutManager(new LinearLayoutManager(this));
        diaplayOneAddAdapter = new DiaplayOneAddAdapter(this, resourcePromotionList);
        rvOne.setAdapter(diaplayOneAddAdapter);


        resourceGivingList = new ArrayList<>();
        rvTwo.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));
        rvTwo.setLayoutManager(new LinearLayoutManager(this));
        diaplayTwoAddAdapter = new DiaplayTwoAddAdapter(this, resourceGivingList);
        rvTwo.setAdapter(diaplayTwoAddAdapter);

        resourceExhibitList = new ArrayList<>();
        rvThree.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));
        rvThree.setLayoutManager(new LinearLayoutManager(this));
        diaplayThreeAddAdapter = new DiaplayThreeAddAdapter(this, resourceExhibitList);
        rvThree.setAdapter(diaplayThreeAddAdapter);

        resourcePackagList = new ArrayList<>();
        rvFour.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));
        rvFour.setLayoutManager(new LinearLayoutManager(this));
        diaplayFourAddAdapter = new DiaplayFourAddAdapter(this, resourcePackagList);
        rvFour.setAdapter(diaplayFourAddAdapter);

        // A dto in the intent means edit mode; without one the field stays null and the screen
        // creates a new record.
        dto = (StoreDisplayDto) getIntent().getSerializableExtra("dto");
        if (dto != null) {
            setNormalTitle("编辑门店资源投放", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            initDtoView();
        } else {
            // In create mode each section starts with exactly one empty row, so the user sees one
            // form per section before pressing any add button.
            resourcePromotionList.add(new DisplayItemOneDto());
            diaplayOneAddAdapter.notifyDataSetChanged();
            resourceGivingList.add(new DisplayItemTwoDto());
            diaplayTwoAddAdapter.notifyDataSetChanged();
            resourceExhibitList.add(new DisplayItemThreeDto());
            diaplayThreeAddAdapter.notifyDataSetChanged();
            resourcePackagList.add(new DisplayItemFourDto());
            diaplayFourAddAdapter.notifyDataSetChanged();
        }
        // Built after the views and lists are ready; the picker only exists once initView has run.
        initCustomTimePicker();
    }

    /**
     * Null in create mode; when set it supplies the initial field values, the edit lock checked on
     * submit and the id sent with editStoreDisplay.
     */
    private StoreDisplayDto dto;

    /**
     * Copies the dto's name, remark and four row lists into the views and backing lists, then
     * refreshes each adapter. It is called only when dto is non-null.
     */
    private void initDtoView() {
        terName.setText(dto.terName);
        remark.setText(dto.remark);
        resourcePromotionList.addAll(dto.getResourcePromotionList());
        diaplayOneAddAdapter.notifyDataSetChanged();
        resourceGivingList.addAll(dto.getResourceGivingList());
        diaplayTwoAddAdapter.notifyDataSetChanged();
        resourceExhibitList.addAll(dto.getResourceExhibitList());
        diaplayThreeAddAdapter.notifyDataSetChanged();
        resourcePackagList.addAll(dto.getResourcePackagList());
        diaplayFourAddAdapter.notifyDataSetChanged();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Each click appends one more blank row, so rows accumulate; rows the user leaves
        // incomplete are dropped by the filter methods at submit time rather than removed here.
        ivAddOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resourcePromotionList.add(new DisplayItemOneDto());
                diaplayOneAddAdapter.notifyDataSetChanged();
            }
        });
        ivAddTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resourceGivingList.add(new DisplayItemTwoDto());
                diaplayTwoAddAdapter.notifyDataSetChanged();
            }
        });
        ivAddThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resourceExhibitList.add(new DisplayItemThreeDto());
                diaplayThreeAddAdapter.notifyDataSetChanged();
            }
        });
        ivAddFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resourcePackagList.add(new DisplayItemFourDto());
                diaplayFourAddAdapter.notifyDataSetChanged();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, a canEdit value of 1 blocks submission with a message and no
                // request is sent; create mode never reaches this check.
                if (dto != null && dto.getCanEdit() == 1) {
                    ToastUitl.showImageToastSuccess("超过可编辑时间，不能再提交");
                    return;
                }
                addStoreDisplay();
            }
        });

    }

    /**
     * Validates in a fixed order: name and remark first, then sections one to four. The first
     * failure shows a toast and returns before the loading dialog appears.
     */
    private void addStoreDisplay() {
        // Both text fields are required; an empty string in either one stops submission.
        if (TextUtils.isEmpty(terName.getText().toString()) || TextUtils.isEmpty(remark.getText().toString())) {
            ToastUitl.showImageToastSuccess("请输入信息完整再提交");
            return;
        }
        // Each section needs at least one complete row. For example, two rows where only one has
        // every field filled gives a filtered list of size one, which passes, while a list of size
        // zero shows the section's message.
        if (!EmptyUtils.isNotEmpty(getOneDatas(diaplayOneAddAdapter.getDatas()))) {
            ToastUitl.showImageToastSuccess("请完善终端促销品使用项目信息");
            return;
        }
        if (!EmptyUtils.isNotEmpty(getTwoDatas(diaplayTwoAddAdapter.getDatas()))) {
            ToastUitl.showImageToastSuccess("请完善终端赠饮项目信息");
            return;
        }
        if (!EmptyUtils.isNotEmpty(getThreeDatas(diaplayThreeAddAdapter.getDatas()))) {
            ToastUitl.showImageToastSuccess("请完善终端陈列项目信息");
            return;
        }
        if (!EmptyUtils.isNotEmpty(getFourDatas(diaplayFourAddAdapter.getDatas()))) {
            ToastUitl.showImageToastSuccess("请完善终端赠包装项目信息");
            return;
        }
        // Shown only after all checks pass; it is hidden in the observer when a result arrives.
        getLoadingDialog().showDialog();

        // The filters are run again here to build the request; the lists have not changed since
        // validation, so the same complete rows are sent.
        if (dto == null) {
            try {
                saleViewModel.addStoreDisplay(
                        terName.getText().toString(),
                        remark.getText().toString(),
                        getUserId_2(),
                        getOneDatas(diaplayOneAddAdapter.getDatas()),
                        getTwoDatas(diaplayTwoAddAdapter.getDatas()),
                        getThreeDatas(diaplayThreeAddAdapter.getDatas()),
                        getFourDatas(diaplayFourAddAdapter.getDatas())
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                saleViewModel.editStoreDisplay(
                        dto.getId(),
                        terName.getText().toString(),
                        remark.getText().toString(),
                        getUserId_2(),
                        getOneDatas(diaplayOneAddAdapter.getDatas()),
                        getTwoDatas(diaplayTwoAddAdapter.getDatas()),
                        getThreeDatas(diaplayThreeAddAdapter.getDatas()),
                        getFourDatas(diaplayFourAddAdapter.getDatas())
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Attached after the request is issued and for either branch; the observed LiveData is
        // addStoreDisplay.
        saleViewModel.addStoreDisplay.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                // The parameter named dto is the server response and shadows the dto field inside
                // this callback.
                hideLoadingDialog();
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("提交成功");
                    MessageEvent messageEvent = new MessageEvent();
                    RefreshMessage message = new RefreshMessage();
                    // A RefreshMessage with code 200 is posted on the default EventBus so that
                    // subscribers can reload before this screen finishes.
                    message.setCode(200);
                    messageEvent.setRefreshMessage(message);
                    EventBus.getDefault().post(messageEvent);
                    finish();
                } else {
                    // On failure the screen stays open and shows the message returned in the
                    // response.
                    ToastUitl.showImageToastSuccess(dto.getMsg());

                }
            }
        });
    }

    /**
     * Returns a new list holding only the rows whose packaging way and packaging fields are both
     * non-empty, in their original order. For example, rows [full, missing trePackaging, full]
     * give two rows.
     */
    private List<DisplayItemFourDto> getFourDatas(List<DisplayItemFourDto> datas) {
        List<DisplayItemFourDto> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (!TextUtils.isEmpty(datas.get(i).packaingWay) &&
                    !TextUtils.isEmpty(datas.get(i).trePackaging)) {
                list.add(datas.get(i));
            }
        }
        return list;
    }

    /**
     * Keeps a row only when all ten fields are present: seven text fields checked with TextUtils
     * and three time fields checked with EmptyUtils.
     */
    private List<DisplayItemThreeDto> getThreeDatas(List<DisplayItemThreeDto> datas) {
        List<DisplayItemThreeDto> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // The empty then-branch skips any row with at least one missing field; only the
            // else-branch adds the row.
            if (TextUtils.isEmpty(datas.get(i).exhibitName) ||
                    TextUtils.isEmpty(datas.get(i).exhibitNum) ||
                    TextUtils.isEmpty(datas.get(i).exhibitPrize) ||
                    TextUtils.isEmpty(datas.get(i).exhibitProductGauge) ||
                    TextUtils.isEmpty(datas.get(i).exhibitWay) ||
                    TextUtils.isEmpty(datas.get(i).prizeIssueDetails) ||
                    TextUtils.isEmpty(datas.get(i).prizeNum) ||
                    !EmptyUtils.isNotEmpty(datas.get(i).exhibitEndTime) ||
                    !EmptyUtils.isNotEmpty(datas.get(i).exhibitStartTime) ||
                    !EmptyUtils.isNotEmpty(datas.get(i).prizeIssueTime)) {
            } else {
                list.add(datas.get(i));
            }
        }
        return list;
    }

    /**
     * Keeps rows whose free taste, giving count and product gauge texts are all non-empty; the
     * input list is not modified.
     */
    private List<DisplayItemTwoDto> getTwoDatas(List<DisplayItemTwoDto> datas) {
        List<DisplayItemTwoDto> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (!TextUtils.isEmpty(datas.get(i).freeTaste) &&
                    !TextUtils.isEmpty(datas.get(i).givingNum) &&
                    !TextUtils.isEmpty(datas.get(i).givingProductGauge)) {
                list.add(datas.get(i));
            }
        }
        return list;
    }

    /**
     * Keeps rows with non-empty gauge, num and promotion name plus a non-empty outOfTime value,
     * which is checked with EmptyUtils instead of TextUtils.
     */
    private List<DisplayItemOneDto> getOneDatas(List<DisplayItemOneDto> datas) {
        List<DisplayItemOneDto> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (!TextUtils.isEmpty(datas.get(i).gauge) &&
                    !TextUtils.isEmpty(datas.get(i).num) &&
                    !TextUtils.isEmpty(datas.get(i).promotionName) &&
                    EmptyUtils.isNotEmpty(datas.get(i).outOfTime)) {
                list.add(datas.get(i));
            }
        }
        return list;
    }

    /**
     * Assigned in initCustomTimePicker; the custom layout's buttons refer to it when they are
     * clicked, by which time build has set it.
     */
    TimePickerView pvCustomTime;

    /**
     * Builds a date-time picker that has all six columns from year to second, with matching
     * labels, a custom layout and selection limited to times no later than when the picker was
     * built.
     */
    private void initCustomTimePicker() {
        // Calendar 的月份从 0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // startDate is passed as the earliest selectable moment and selectedDate, the current time,
        // as the latest, so no future time can be picked.
        startDate.set(1918, 1, 23);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        tvTitle.setText("请选择时间");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel selection to the
                                // OnTimeSelectListener given to the builder, and dismiss then
                                // closes the picker; cancel only dismisses it, so nothing is
                                // reported.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .isCenterLabel(false)
                .setDividerColor(0xFFE0E0E0)
                .setLineSpacingMultiplier(2f)
                .build();
    }
}
