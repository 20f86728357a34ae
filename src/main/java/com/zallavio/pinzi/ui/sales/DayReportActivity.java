/*
 * Shows a month calendar grid for picking a day and, below it, the daily reports for that day,
 * loaded through SaleViewModel. initYearsMonthsData rebuilds the 42 grid cells for the year and
 * month fields. When today falls in that month, it also marks today and loads today's reports.
 * Tapping an eligible day (onSignClick), posting a comment from the report list (dailyReport) and
 * a refresh event on the EventBus all end in dailyInfo, which fetches the reports for a day and
 * replaces the list. The left and right arrows step the month and clear the report list.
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
import com.zallavio.pinzi.adapter.four.DayReportAdapter;
import com.zallavio.pinzi.adapter.four.SignDaydAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.DayReportDto;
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
 * Implements three listener interfaces so that both adapters call back here: day taps in the grid
 * reach onSignClick, and comment submissions from a report reach dailyReport.
 */
public class DayReportActivity extends BaseActivity implements CustomItemClickListener, SignDaydAdapter.SignClikListener, DayReportAdapter.CommentListener {

    private TextView tvWriteReport;
    private ImageView ivLeft, ivRight;
    private TextView tvNow;
    /**
     * month is 1-based (1..12), unlike Calendar. startCount, centerCount and afterCount hold the
     * sizes of the three runs of cells in the 42-cell grid.
     */
    private int month, year, startCount, centerCount, afterCount;
    private RecyclerView rvDate;
    private RecyclerView recyclerView;
    /**
     * nowDayStr is today as "yyyy-MM-dd". selectDayStr is a scratch string rebuilt in the same
     * format, both to compare with nowDayStr and to form the day sent to the server.
     */
    private String nowDayStr, selectDayStr;

    private LinearLayoutManager linearLayoutManager;
    private DayReportAdapter dayReportAdapter;
    private List<DayReportDto> dayReportDtos;

    private List<DaysDto> datas;
    private GridLayoutManager gridLayoutManager;
    private SignDaydAdapter signDaydAdapter;
    private SaleViewModel saleViewModel;
    /**
     * The last day whose reports were requested, reused when a comment or an EventBus message asks
     * for a refresh. It stays null until today is shown in the grid or a day is tapped.
     */
    private String currentDay;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_day_report;
    }

    @Override
    public void initView() {
        // This pairs with the unregister in onDestroy. Without it, onEvent would never receive the
        // refresh that follows a newly written report.
        EventBus.getDefault().register(this);

        setNormalTitle(getIntent().getStringExtra("title"), view -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        tvWriteReport = findViewById(R.id.tv_write_report);

        nowDayStr = DateUtil.dateToString("yyyy-MM-dd", new Date());

        ivLeft = findViewById(R.id.iv_left);
        tvNow = findViewById(R.id.tv_now);
        ivRight = findViewById(R.id.iv_right);
        rvDate = findViewById(R.id.rv_date);
        // Seven columns, one per weekday, so the 42 cells built in initYearsMonthsData form six
        // rows.
        gridLayoutManager = new GridLayoutManager(this, 7);
        rvDate.setLayoutManager(gridLayoutManager);
        datas = new ArrayList<>();
        signDaydAdapter = new SignDaydAdapter(this, datas, this);
        rvDate.setAdapter(signDaydAdapter);

        linearLayoutManager = new LinearLayoutManager(DayReportActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        HashMap<String, Integer> spaceHeightMap = new HashMap<>();
        spaceHeightMap.put("bottom_decoration", DisplayUtil.dip2px(DayReportActivity.this, 10));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceHeightMap));
        dayReportDtos = new ArrayList<>();
        dayReportAdapter = new DayReportAdapter(DayReportActivity.this, dayReportDtos, this);
        recyclerView.setAdapter(dayReportAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        initDaysData();
    }

    @Override
    public void initListener() {
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {

            }

            @Override
            public void onKeyboardHide() {
                // When the soft keyboard closes, the adapter's comment dialog, if one exists and
                // is not hidden, is dismissed along with it.
                if (null != dayReportAdapter) {
                    if (null != dayReportAdapter.getNiceDialog()) {
                        if (!dayReportAdapter.getNiceDialog().isHidden()) {
                            dayReportAdapter.getNiceDialog().dismiss();

                        }
                    }
                }
            }
        });

        tvWriteReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An index of 0 is treated as Sunday, as the toast says. On that day only a weekly
                // report may be written, so the daily form is not opened.
                if (DateUtil.getWeekOfDateIndex(new Date()) == 0) {
                    ToastUitl.showImageToastSuccess("今天是周日只能写周报");
                } else {
                    startActivity(new Intent(DayReportActivity.this, DayWriteReportActivity.class));
                }
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back from January wraps to December of the previous year; ivRight
                // mirrors this from December to January.
                month--;
                if (month == 0) {
                    month = 12;
                    --year;
                }
                initYearsMonthsData();

                // Clearing after the rebuild drops the previous month's reports. If the new month
                // contains today, the request started inside initYearsMonthsData refills the list
                // when its response arrives.
                dayReportDtos.clear();
                dayReportAdapter.notifyDataSetChanged();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month++;
                if (month == 13) {
                    month = 1;
                    ++year;
                }
                initYearsMonthsData();

                dayReportDtos.clear();
                dayReportAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initDaysData() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // calendar的月份0~11
        month = (calendar.get(Calendar.MONTH) + 1);
        initYearsMonthsData();
    }

    private void initYearsMonthsData() {
        // Resets selectDayStr to the "yyyy-MM" prefix. Each day appends "-dd" to it, and the end of
        // the loop resets it again.
        initSelectDayStr(year, month);
        datas.clear();

        // The header shows the month without zero padding, unlike selectDayStr.
        tvNow.setText(year + "-" + month);

        //获取当前月最后一天
        int currentMonthLastDay = DateUtil.getMonthLastDay(year, month);
        //获取上一个月的最后一天
        int beforeMonthLastDay = DateUtil.getMonthLastDay(year, month - 1);
        //获取当前月第一天
        Date date = DateUtil.getMonthIndexDate(year, month, 1);
        // Mapping index 0 to 7 puts that day at the end of the row, so weekIndex - 1 leading cells
        // come from the previous month. For example, weekIndex 3 with a 30-day previous month adds
        // 30-3+1+1=29 and 30.
        int weekIndex = DateUtil.getWeekOfDateIndex(date);
        if (weekIndex == 0) {
            weekIndex = 7;
        }
        for (int i = 1; i < weekIndex; ++i) {
            datas.add(new DaysDto(beforeMonthLastDay - weekIndex + 1 + i, false, false, false, false, null, false));
        }
        //记录当前月前面的天数
        startCount = weekIndex - 1;
        //记录中部天数
        centerCount = currentMonthLastDay;
        //记录后面的天数
        afterCount = 42 - startCount - centerCount;
        //添加中部数据
        for (int i = 1; i <= currentMonthLastDay; i++) {
            if (i < 10) {
                // Zero padding keeps the string in the same "yyyy-MM-dd" shape as nowDayStr, so
                // equals can match today.
                selectDayStr += "-0" + i;
            } else {
                selectDayStr += "-" + i;
            }

            // Today's cell gets its own flags and immediately loads today's reports. This is the
            // only place a load starts without user action.
            if (selectDayStr.equals(nowDayStr)) {
                datas.add(new DaysDto(i, true, false, false, true, null, true));
                Log.e(TAG, "onSignClick: " + selectDayStr);
                currentDay = selectDayStr;
                dailyInfo(currentDay, null);
            } else {
                try {
                    // Both sides are parsed with the same day-level pattern, so later days and
                    // earlier days get different flag sets, which decide whether onSignClick
                    // reacts to them. If parsing throws, no cell is added for that day.
                    if (DateUtil.stringToDate("yyyy-MM-d", selectDayStr).getTime() >= DateUtil.stringToDate("yyyy-MM-d", DateUtil.dateToString("yyyy-MM-d", new Date())).getTime()) {
                        datas.add(new DaysDto(i, false, false, false, true, null, false));
                    } else {
                        datas.add(new DaysDto(i, false, false, true, true, null, false));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Resetting to "yyyy-MM" lets the next iteration append only its own day.
            initSelectDayStr(year, month);
        }
        //添加后部天数
        for (int i = 1; i <= afterCount; i++) {
            // Trailing cells are numbered 1, 2, … as the following month's days.
            datas.add(new DaysDto(i, false, false, false, false, null, false));
        }
        signDaydAdapter.notifyDataSetChanged();
    }

    /**
     * A non-null position scrolls the report list to that item once the reload arrives;
     * dailyReport uses this to keep the commented report in view.
     */
    private void dailyInfo(String day, Integer position) {
        showLoadingDialog();
        saleViewModel.dailyInfo(getUserId_2(), day);
        // Observed with this activity as the lifecycle owner, so onChanged runs on the main thread
        // once dayReport receives the response.
        saleViewModel.dayReport.observe(this, new Observer<BaseDto<List<DayReportDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<DayReportDto>> listBaseDto) {
                hideLoadingDialog();
                // A failure clears the list and shows the server message, and a success with empty
                // data also clears it, so another day's reports do not linger.
                if (listBaseDto.isSuccess()) {

                    if (EmptyUtils.isNotEmpty(listBaseDto)) {
                        if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {
                            dayReportDtos.clear();
                            dayReportDtos.addAll(listBaseDto.getData());
                            dayReportAdapter.notifyDataSetChanged();
                            if (position != null) {
                                recyclerView.scrollToPosition(position);
                            }
                        } else {
                            dayReportDtos.clear();
                            dayReportAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    dayReportDtos.clear();
                    dayReportAdapter.notifyDataSetChanged();
                    ToastUitl.showImageToastSuccess(listBaseDto.getMsg());
                }
            }
        });
    }

    /**
     * Builds "yyyy-MM" with the month zero-padded, so month 3 becomes "-03" after the year.
     */
    private void initSelectDayStr(int year, int month) {
        selectDayStr = String.valueOf(year);
        if (month < 10) {
            selectDayStr += "-0" + month;
        } else {
            selectDayStr += "-" + month;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onSignClick(DaysDto date) {

        // Ignores leading and trailing cells from neighbouring months, and any cell flagged
        // neither isOutDay nor isNowDay.
        if (!date.isNowMonth()) {
            return;
        }
        if (!date.isOutDay() && !date.isNowDay()) {
            return;
        }

        // indexOf finds the first element equal to the tapped cell. Only that index is marked
        // selected and all others are cleared, so one day is selected at a time.
        int selectedIndex = datas.indexOf(date);
        for (int j = 0; j < datas.size(); j++) {
            if (selectedIndex == j) {
                datas.get(j).setSelected(true);
            } else {
                datas.get(j).setSelected(false);
            }
        }
        // The day string is rebuilt from the shown year and month plus the tapped day, padded like
        // nowDayStr.
        initSelectDayStr(year, month);

        if (date.getDay() < 10) {
            selectDayStr += "-0" + date.getDay();
        } else {
            selectDayStr += "-" + date.getDay();

        }

        signDaydAdapter.notifyDataSetChanged();
        Log.e(TAG, "onSignClick: " + selectDayStr);
        currentDay = selectDayStr;

        dailyInfo(currentDay, null);

    }

    @Override
    public void dailyReport(String reportId, String commentStr, int position) {
        showLoadingDialog();
        saleViewModel.dailyReport(reportId, commentStr, getUserId_2());
        saleViewModel.comment.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> stringBaseDto) {
                hideLoadingDialog();
                if (stringBaseDto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("回复成功");
                    dailyInfo(currentDay, position);
                } else {
                    ToastUitl.showImageToastSuccess(stringBaseDto.getMsg());
                }

            }
        });
    }

    /**
     * Runs on the main thread, where dailyInfo touches views. DayWriteReportActivity posts such an
     * event after a successful submit, and any event carrying a refresh message reloads
     * currentDay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (EmptyUtils.isNotEmpty(messageEvent)) {
            if (EmptyUtils.isNotEmpty(messageEvent.getRefreshMessage())) {
                dailyInfo(currentDay, null);
            }
        }
    }
}
