/*
 * Shows a month calendar of 42 cells in a Monday-first seven-column grid, above a list of weekly
 * reports for the week that holds the chosen day. initDaysData starts at the current month.
 * initYearsMonthsData rebuilds the grid and, when today falls in the shown month, selects today
 * and loads its reports; the arrows step between months and clear the list. Tapping an allowed day
 * selects its whole grid row and reloads through SaleViewModel, while replies and EventBus refresh
 * events reload the day held in currentDay. The views and lists must exist before the calendar is
 * built, so initView has to run before initData.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.MonthReportAdapter;
import com.zallavio.pinzi.adapter.four.SignDaydAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.MonthReportDto;
import com.zallavio.pinzi.common.dto.visirecord.DaysDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.KeyboardStateObserver;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for calendar taps, generic item clicks and report replies, and passes
 * itself to both adapters.
 */
public class MonthReportActivity extends BaseActivity implements CustomItemClickListener, SignDaydAdapter.SignClikListener, MonthReportAdapter.CommentListener{
    private int year;//当前年
    private int month;//当前月
    private int startCount;//当月第一天之前显示的上月天数
    private int centerCount;//当前月一共几天
    private int afterCount;//当月之后显示的下月天数
    /**
     * Its weekReport and comment LiveData carry the results of the report load and the reply
     * calls.
     */
    private SaleViewModel saleViewModel;
    private RecyclerView recyclerView, rvDate;
    private MonthReportAdapter weekReportAdapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Backing list for the calendar grid; it is cleared and refilled in place for each month and
     * handed to each new SignDaydAdapter.
     */
    private List<DaysDto> datas;
    private SignDaydAdapter signDaydAdapter;
    /**
     * selectDayStr is a scratch string that holds either yyyy-MM or yyyy-MM-dd depending on the
     * step; nowDayStr is today as yyyy-MM-dd, fixed when initView runs, and each built day string
     * is compared with it.
     */
    private String selectDayStr, nowDayStr;//日期
    /**
     * Report rows shown by weekReportAdapter; they are cleared and refilled in place so the
     * adapter keeps the same list object.
     */
    private List<MonthReportDto> weekReportDtos;
    private ImageView ivLeft, ivRight;
    private TextView tvNow, tvWriteReport;
    /**
     * Day string of the last report request, reused when a reply succeeds or a refresh event
     * arrives; it stays null until some day is loaded.
     */
    private String currentDay;

    @Override
    protected void createViewModel() {
        // ViewModelProviders.of(this) scopes the ViewModel to this activity, so every request from
        // this screen goes through the same instance.
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEvent only receives events while the
        // activity exists.
        EventBus.getDefault().register(this); // 注册eventBus
        setNormalTitle(getIntent().getStringExtra("title"), v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        tvWriteReport = findViewById(R.id.tv_write_report);
        nowDayStr = DateUtil.dateToString("yyyy-MM-dd", new Date());
        //以下代码日历控件
        ivLeft = findViewById(R.id.iv_left);
        tvNow = findViewById(R.id.tv_now);
        ivRight = findViewById(R.id.iv_right);
        //当前年月日数据
        rvDate = findViewById(R.id.rv_date);
        //定义GridView布局管理器并赋值给RecyclerView
        gridLayoutManager = new GridLayoutManager(this, 7);
        rvDate.setLayoutManager(gridLayoutManager);
        //定义适配器
        datas = new ArrayList<>();
        signDaydAdapter = new SignDaydAdapter(this, datas, this);
        rvDate.setAdapter(signDaydAdapter);
        //以下代码是周报列表
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置分隔线
        HashMap<String, Integer> map = new HashMap<>();
        // Adds a 10dp gap below each report item, converted to pixels for the screen density.
        map.put("bottom_decoration", DisplayUtil.dip2px(this, 10));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        weekReportDtos = new ArrayList<>();
        weekReportAdapter = new MonthReportAdapter(this, weekReportDtos, this);
        recyclerView.setAdapter(weekReportAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //解除注册eventBus
    }

    @Override
    public void initData() {
        // Needs datas, tvNow and rvDate from initView before it builds the grid.
        initDaysData();
    }

    @Override
    public void initListener() {
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {

                    }

                    @Override
                    public void onKeyboardHide() {
                        // Closes the reply dialog held by the adapter when the keyboard hides, but
                        // only if a dialog exists and is not already hidden.
                        if (weekReportAdapter != null) {
                            if (weekReportAdapter.getNiceDialog() != null) {
                                if (weekReportAdapter.getNiceDialog() != null) {
                                    if (!weekReportAdapter.getNiceDialog().isHidden()) {
                                        weekReportAdapter.getNiceDialog().dismiss();
                                    }
                                }
                            }
                        }
                    }
                });

        tvWriteReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = new Date();
                // Index 0 is Sunday, as the calendar code also treats it, so the write screen
                // opens only on Sundays; on any other day a toast is shown and the handler stops.
                int weekDay = DateUtil.getWeekOfDateIndex(date);
                if (weekDay != 0) {
                    ToastUitl.showImageToastSuccess("周日才能写周报");
                    return;
                }
                startActivity(new Intent(MonthReportActivity.this, MonthWriteReportActivity.class));
            }
        });
        //以下是日历模块
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上一月
                month--;
                if (month == 0) {
                    month = 12;
                    year--;
                }
                initYearsMonthsData();
                // The rebuilt grid only loads reports when today is in the new month, so the old
                // list is cleared here so that another month's week is not left on screen.
                weekReportDtos.clear();
                weekReportAdapter.notifyDataSetChanged();
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一月
                month++;
                // Stepping past month 12 wraps to 1 and raises the year, mirroring the left arrow.
                if (month == 13) {
                    month = 1;
                    year++;
                }
                initYearsMonthsData();
                weekReportDtos.clear();
                weekReportAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_month_report;
    }

    /**
     * 获取当前年月天
     */
    private void initDaysData() {
        // Seeds the displayed year and month from the system clock, then builds the grid for them.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);//系统当前时间
        month = calendar.get(Calendar.MONTH) + 1;//获取的月份值在使用的时候需要加1.
        initYearsMonthsData();
    }

    /**
     * 获取年和月，并修改到控件上
     */
    private void initYearsMonthsData() {
        // Sets selectDayStr to yyyy-MM for the shown month; the day loop appends to it and resets
        // it after every day.
        initSelectDayStr(year, month);
        datas.clear();
        // The month is zero-padded so the title reads yyyy-MM; initWeekDaysSelect later parses
        // this text back into a date.
        tvNow.setText(year + "-" + (month >= 10 ? "" + month : "0" + month) + "");
        //当月最后一天
        int daysCount = DateUtil.getMonthLastDay(year, month);
        //上月最后一天
        int lastDay = DateUtil.getMonthLastDay(year, month - 1);
        //当月第一天是星期几
        int index = DateUtil.getWeekOfDateIndex(DateUtil.getMonthIndexDate(year, month, 1));
        //判断是否是星期天
        if (index == 0) {
            // Sunday is remapped to 7 so the count of leading cells, index - 1, puts the first day
            // in its Monday-first column: Monday gives 0 leading cells and Sunday gives 6.
            index = 7;
        }
        //用来显示上个页面
        for (int i = 1; i < index; i++) {
            // Fills the leading cells with the last days of the previous month: if the 1st is a
            // Wednesday (index 3) and the previous month has 31 days, i = 1 and i = 2 give 30 and
            // 31.
            datas.add(new DaysDto(lastDay - index + 1 + i, false, false, false, false, null, false));
        }
        startCount = index - 1;
        centerCount = daysCount;
        // The grid always has 6 rows of 7, so the trailing count is whatever remains: a 31-day
        // month starting on Sunday has 6 leading cells and 42 - 6 - 31 = 5 trailing ones.
        afterCount = 7 * 6 - startCount - centerCount;

        //当前添加天数
        for (int i = 1; i <= daysCount; i++) {
            // Appends a zero-padded day so the string has the same yyyy-MM-dd form as nowDayStr;
            // day 5 is appended as -05.
            if (i < 10) {
                selectDayStr = selectDayStr + "-0" + i;
            } else {
                selectDayStr = selectDayStr + "-" + i;
            }
            if (selectDayStr.equals(nowDayStr)) { // 判断是否为当前天数
                // Today's cell gets its own set of flags and starts a report load for today, so
                // opening the screen or returning to this month shows this week's reports.
                datas.add(new DaysDto(i, true, false, false, true, null, true));
                Log.e(TAG, "onSignClick: " + selectDayStr);
                currentDay = selectDayStr;
                weeklyInfo(currentDay, null);
            } else {
                try {
                    // Today was handled above, so this branch splits the later days of the month
                    // from the earlier ones by comparing day-only dates, which ignores the time of
                    // day; the two groups differ only in the fourth boolean passed to DaysDto.
                    if (DateUtil.stringToDate("yyyy-MM-d", selectDayStr).getTime() >= DateUtil.stringToDate("yyyy-MM-d", DateUtil.dateToString
                            ("yyyy-MM-d", new Date())).getTime()) {
                        datas.add(new DaysDto(i, false, false, false, true, null, false));
                    } else {
                        datas.add(new DaysDto(i, false, false, true, true, null, false));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            //重新初始化日期的年月，必须的，否则select中日期不变
            initSelectDayStr(year, month);
        }
        //用来显示下个月内容
        for (int i = 1; i <= afterCount; i++) {
            // Trailing cells number the next month's days from 1 and have every flag false, like
            // the leading cells.
            datas.add(new DaysDto(i, false, false, false, false, null, false));
        }
        // Widens today's selection, if there is one, to its whole week, then attaches a new
        // adapter to show the rebuilt list.
        initWeekDaysSelect(datas);
        signDaydAdapter = new SignDaydAdapter(this, datas, this);
        rvDate.setAdapter(signDaydAdapter);
    }

    /**
     * 选中所选日期所在的整周
     */
    private void initWeekDaysSelect(List<DaysDto> datas) {
        // The boxed values stay null when no cell is selected, and in that case nothing is
        // widened, as in a month that does not contain today.
        Integer position = null;
        Integer week = null;
        for (int i = 0; i < datas.size(); i++) {
            //判断是否选中
            if (datas.get(i).isSelected()) {
                position = i;
                int day = datas.get(i).getDay();
                // The weekday comes from the selected day of the shown month, read through the
                // yyyy-MM title text, so tvNow must already show the current year and month.
                String dayStr = tvNow.getText().toString() + "-" + (day >= 10 ? "" + day : "0" + day);
                try {
                    week = DateUtil.getWeekOfDateIndex(DateUtil.stringToDate("yyyy-MM-dd", dayStr));
                    Log.e(TAG, "initWeekDaysSelect: " + week);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only the first selected cell counts; callers leave at most one cell selected
                // before calling.
                break;
            }
        }
        // Because each grid row runs Monday to Sunday, every weekday's offsets stay inside its
        // row: a Wednesday (week 3) at position 9 marks 7, 8, 10, 11, 12 and 13, which is the row
        // 7 to 13. All six rows are full, so these indexes stay within 0 to 41.
        if (null != week && null != position) { // 选中的这一天是周日
            if (week == 0) {
                datas.get(position - 1).setSelected(true);// 周日选中后 往左边选中六天
                datas.get(position - 2).setSelected(true);
                datas.get(position - 3).setSelected(true);
                datas.get(position - 4).setSelected(true);
                datas.get(position - 5).setSelected(true);
                datas.get(position - 6).setSelected(true);
            }
            if (null != week && null != position) {// 选中的这一天星期一
                if (week == 1) {
                    datas.get(position + 1).setSelected(true);
                    datas.get(position + 2).setSelected(true);
                    datas.get(position + 3).setSelected(true);
                    datas.get(position + 4).setSelected(true);
                    datas.get(position + 5).setSelected(true);
                    datas.get(position + 6).setSelected(true);
                }
                if (week == 2) {//周二
                    datas.get(position - 1).setSelected(true);
                    datas.get(position + 1).setSelected(true);
                    datas.get(position + 2).setSelected(true);
                    datas.get(position + 3).setSelected(true);
                    datas.get(position + 4).setSelected(true);
                    datas.get(position + 5).setSelected(true);
                }
                if (week == 3) {//周三
                    datas.get(position - 1).setSelected(true);
                    datas.get(position - 2).setSelected(true);
                    datas.get(position + 1).setSelected(true);
                    datas.get(position + 2).setSelected(true);
                    datas.get(position + 3).setSelected(true);
                    datas.get(position + 4).setSelected(true);
                }
                if (week == 4) {//周四
                    datas.get(position - 1).setSelected(true);
                    datas.get(position - 2).setSelected(true);
                    datas.get(position - 3).setSelected(true);
                    datas.get(position + 1).setSelected(true);
                    datas.get(position + 2).setSelected(true);
                    datas.get(position + 3).setSelected(true);
                }
                if (week == 5) {//周五
                    datas.get(position - 1).setSelected(true);
                    datas.get(position - 2).setSelected(true);
                    datas.get(position - 3).setSelected(true);
                    datas.get(position - 4).setSelected(true);
                    datas.get(position + 1).setSelected(true);
                    datas.get(position + 2).setSelected(true);
                }
                if (week == 6) {//周六
                    datas.get(position - 1).setSelected(true);
                    datas.get(position - 2).setSelected(true);
                    datas.get(position - 3).setSelected(true);
                    datas.get(position - 4).setSelected(true);
                    datas.get(position - 5).setSelected(true);
                    datas.get(position + 1).setSelected(true);
                }
            }
        }
    }

    /**
     * 获取周报信息
     */
    private void weeklyInfo(String day, Integer position) {
        // Each call sends a request for the given day and attaches an observer to weekReport for
        // this activity; the observer hides the loading dialog and updates the list.
        showLoadingDialog();
        saleViewModel.weeklyInfo(getUserId_2(), day);
        saleViewModel.weekReport.observe(this, new Observer<BaseDto<List<MonthReportDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<MonthReportDto>> listBaseDto) {
                hideLoadingDialog();
                // On success with data the list is replaced. With empty data or a failed result
                // the list is cleared, and a failure also shows the returned message.
                if (listBaseDto.isSuccess()) {
                    if (EmptyUtils.isNotEmpty(listBaseDto)) {
                        if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {
                            weekReportDtos.clear();
                            weekReportDtos.addAll(listBaseDto.getData());
                            weekReportAdapter.notifyDataSetChanged();
                            // position is passed after a reply so the list returns to the item
                            // that was answered.
                            if (position != null) {
                                recyclerView.scrollToPosition(position);
                            }
                        } else {
                            weekReportDtos.clear();
                            weekReportAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    weekReportDtos.clear();
                    weekReportAdapter.notifyDataSetChanged();
                    ToastUitl.showImageToastSuccess(listBaseDto.getMsg());
                }
            }
        });

    }

    /**
     * 初始化选中的日期
     */
    private void initSelectDayStr(int year, int month) {
        selectDayStr = String.valueOf(year);
        if (month < 10) {
            selectDayStr = selectDayStr + "-0" + month;
        } else {
            selectDayStr = selectDayStr + "-" + month;
        }
    }

    @Override
    public void onSignClick(DaysDto daysDto) {
        // Only cells of the shown month respond; leading and trailing cells are ignored.
        if (!daysDto.isNowMonth()) {
            return;
        }
        // A current-month cell is accepted when its isOutDay flag is set or it is today; any other
        // cell returns without changing the selection.
        if (!daysDto.isOutDay()) {
            // 判断是不是不超越今天之前
            if (!daysDto.isNowDay()) {
                return;
            }
        }
        // Clears every other selection so that initWeekDaysSelect finds the tapped cell as the
        // only selected one.
        int index = datas.indexOf(daysDto);
        for (int i = 0; i < datas.size(); i++) {
            if (index == i) {
                datas.get(i).setSelected(true);
            } else {
                datas.get(i).setSelected(false);
            }
        }
        // Rebuilds selectDayStr as yyyy-MM-dd for the tapped day; it then becomes currentDay for
        // later reloads.
        initSelectDayStr(year, month);
        if (daysDto.getDay() < 10) {
            selectDayStr = selectDayStr + "-0" + daysDto.getDay();
        } else {
            selectDayStr = selectDayStr + "-" + daysDto.getDay();
        }
        initWeekDaysSelect(datas);
        // Attaches a new adapter rather than notifying the old one, the same way the grid is
        // refreshed after a month change.
        signDaydAdapter = new SignDaydAdapter(this, datas, this);
        rvDate.setAdapter(signDaydAdapter);
        Log.e(TAG, "onSignClick: " + selectDayStr);
        currentDay = selectDayStr;
        weeklyInfo(currentDay, null);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * 周报回复
     */
    @Override
    public void weekReport(String id, String content, int position) {
        showLoadingDialog();
        // Sends the reply text for the report id. When comment reports success, the reports for
        // currentDay are reloaded and the list scrolls back to position.
        saleViewModel.weeklyReport(id, content, getUserId_2());
        saleViewModel.comment.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> stringBaseDto) {
                hideLoadingDialog();
                if (stringBaseDto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("回复成功");
                    weeklyInfo(currentDay, position);
                } else {
                    ToastUitl.showImageToastSuccess(stringBaseDto.getMsg());
                }
            }
        });
    }

    /**
     * 消息事件。
     * 比如发布的监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Runs on the main thread; any event with a non-empty refresh message reloads the reports
        // for currentDay.
        if (EmptyUtils.isNotEmpty(event)) {
            if (EmptyUtils.isNotEmpty(event.getRefreshMessage())) {
                weeklyInfo(currentDay, null);
            }
        }
    }
}
