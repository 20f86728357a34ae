/*
 * Drives the salesman's report and record screens end to end from the launcher. Each test logs in
 * as the same phone number, opens a list screen, adds or edits a record through its form, and then
 * checks the list's row count and total as well as the record the server's store kept. The helpers
 * share one way of reaching views: row() forces a 1080 by 1920 layout so a RecyclerView has bound
 * holders, type() sets text by id, and dialog() and pickNow() act on the last shown dialog. Form
 * checks follow a fixed order: submit while incomplete, expect the refusal toast, complete the
 * field, then let submit() wait for the form to close. Forms that depend on the weekday go through
 * writeForm(), which picks the expected branch from today's day of week.
 */
package com.zallavio.pinzi;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.ui.my.MyOrderWaitePayDetailActivity;
import com.zallavio.pinzi.ui.my.MyOrderWaiteGetGoodDetailActivity;
import com.zallavio.pinzi.ui.sales.*;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SR1-SR7: sales reports and records, from the launcher against the stand-in server. */
public class ReportsTest extends AppTestBase {

    /** Logs in the salesman and opens the four-tab row, answering the screen it starts. */
    private <T extends Activity> T open(String title, Class<T> cls) {
        // The login comes before launch() so the launcher starts as this salesman; startNext then
        // returns the screen that the titled entry started, typed as cls.
        loginAs("13800000003");
        MainActivity main = launch();
        openFourRow(main, title);
        return startNext(main, cls);
    }

    /**
     * Casts whatever view holds the id to TextView, so EditText fields work too; the id must exist
     * under root and name a text view.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void type(Activity a, int id, String text) {
        // Searching from the decor view covers the whole window, not just the content view.
        type(a.getWindow().getDecorView(), id, text);
    }

    /** Taps a date field and confirms the picker as it stands (today). */
    private void pickNow(View field) {
        // The click opens the date dialog, and only after it is the latest dialog fetched, so
        // tv_finish is looked up in the picker just shown rather than in an earlier one.
        field.performClick();
        // The wheels are not touched, so the confirmed date is whatever the picker opens on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
    }

    /** The date wheels in the view, or null. */
    private static DatePicker datePicker(View view) {
        // Depth-first search: a DatePicker at the root wins, then children in index order, so with
        // several pickers the first in tree order is returned.
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a plain View, which
        // then yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row at this position, the list laid out 1920 px high (scrolled to the row). */
    private static View row(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        // scrollToPosition only records the target; the measure and layout that follow are what
        // bind a holder at that position, so rows below the first screen can be reached.
        rv.scrollToPosition(position);
        // Exact specs fix the list at 1080 by 1920 whatever the test window is, so the same number
        // of rows fit in every test.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // position must be below the adapter's item count, or there is no holder to read itemView
        // from.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into each field of the editable row its id's name. */
    private static void fill(View row, int... ids) {
        for (int id : ids) {
            // getResourceEntryName gives the id's declared name, so R.id.goodsName receives
            // "goodsName" and each field gets a distinct, non-empty value.
            type(row, id, row.getResources().getResourceEntryName(id));
        }
    }

    /** The dialog (or bottom NiceDialog) shown last, once it has its views. */
    private View dialog() {
        // Waits for the dialog to be showing, not just created, so its content views exist before
        // the decor view is returned; callers use it right after the click that opens a dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Submits the form and waits until it closes on success. */
    private void submit(Activity form) {
        // tv_ok is the submit button of each form here.
        form.findViewById(R.id.tv_ok).performClick();
        // Waiting on isFinishing lets the caller go on only once the form has closed, so a refused
        // submission never gets past this wait.
        waitFor(form::isFinishing);
    }

    /** Opens a write form: on Sunday the list starts it; otherwise it refuses with refusal and the form is started directly. */
    private <T extends Activity> T writeForm(Activity list, Class<T> cls, boolean sundayOnly, String refusal) {
        list.findViewById(R.id.tv_write_report).performClick();
        // The weekday comes from the device clock at run time, so the same test takes the other
        // branch on Sundays.
        boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        // sundayOnly true (weekly) expects Sunday and false (daily) expects any other day; when
        // today matches, the list starts the form itself and startNext returns it.
        if (sunday == sundayOnly) {
            return startNext(list, cls);
        }
        // Otherwise the list only shows the refusal toast, so the form is started directly with an
        // empty Intent and the rest of the test can still exercise it.
        waitForToast(refusal);
        return start(cls, new Intent());
    }

    /**
     * Replies to the first report shown in a, then checks that the record found by table and id
     * stored the text as the content of the first entry of its reportList.
     */
    private void reply(Activity a, String text, String table, String id) {
        // The click on the first row's content field is what brings up the dialog read next.
        row(a, R.id.recyclerView, 0).findViewById(R.id.et_content).performClick();
        View d = dialog();
        type(d, R.id.et_input_message, text);
        d.findViewById(R.id.confrim_btn).performClick();
        // The store is read only after the success toast, so the reply has already been saved.
        waitForToast("回复成功");
        // Reading entry 0 means the record must have had no replies before this one.
        assertEquals(text, server.store().find(table, "id", id).getJSONArray("reportList").getJSONObject(0).getString("content"));
    }

    private static String today() {
        // Formats with the default locale and time zone, matching the dates the forms show and the
        // dailyDate the store is searched by.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static int count(View root, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        // A list without an adapter yet counts as empty, so waits can poll before the first load
        // arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static int count(Activity a, int recyclerId) {
        // Counts through the whole window, like the View overload.
        return count(a.getWindow().getDecorView(), recyclerId);
    }

    /**
     * Credit sales: the list starts with two records totalling 800, an added record with eight
     * product rows must keep each row's input through rebinding, an edit must change that record
     * without adding another, and a product filter then leaves one record totalling 120.
     */
    @Test
    public void sr3CreditSalesListFilterAddEdit() {
        AccountingListActivity list = open("门店赊销管理", AccountingListActivity.class);
        waitFor(() -> count(list, R.id.recyclerView) == 2);
        assertEquals("总金额：￥800", text(list, R.id.tv_count));

        tap(list, "新增");
        AccountingActivity add = startNext(list, AccountingActivity.class);
        type(add, R.id.terminalName, "北门酒行");
        type(add, R.id.sellOnCreditOrderNo, "SX1");
        pickNow(add.findViewById(R.id.sellOnCreditStartTime));
        type(add, R.id.remark, "新客户");
        // Submitting with only the header filled is refused until the first product row is
        // complete.
        add.findViewById(R.id.tv_ok).performClick();
        waitForToast("请完善门店赊销产品信息");
        View item = row(add, R.id.recyclerView, 0);
        // All five fields of row 0 get "5", and the product field is what is read back after the
        // other rows are added.
        for (int id : new int[]{R.id.sellOnCreditProduct, R.id.character, R.id.amount, R.id.money, R.id.takeGift}) {
            type(item, id, "5");
        }
        // each added row rebinds the rows (more than the views kept for reuse): each keeps what was typed into it
        for (int i = 1; i < 7; i++) {
            // Each tap adds one row, so the row added in round i sits at position i.
            tap(add, "新增");
            type(row(add, R.id.recyclerView, i), R.id.sellOnCreditProduct, "品" + i);
        }
        // An eighth row forces one more rebind before the values are read back.
        tap(add, "新增");
        for (int i = 1; i < 7; i++) {
            assertEquals("品" + i, text(row(add, R.id.recyclerView, i), R.id.sellOnCreditProduct));
        }
        assertEquals("5", text(row(add, R.id.recyclerView, 0), R.id.sellOnCreditProduct));
        add.findViewById(R.id.tv_ok).performClick();
        waitForToast("提交成功");
        // The list reloads once the form closes, now with three records.
        waitFor(() -> count(list, R.id.recyclerView) == 3);

        // Row 0 is the record just added: the edit below changes the record found by its terminal
        // name.
        row(list, R.id.recyclerView, 0).performClick();
        AccountingActivity edit = startNext(list, AccountingActivity.class);
        type(edit, R.id.remark, "改过");
        edit.findViewById(R.id.tv_ok).performClick();
        JSONObject kept = server.store().find("credits", "terminalName", "北门酒行");
        // Polls the store until the edit arrives, since no closing of the form is awaited here.
        waitFor(() -> "改过".equals(kept.getString("remark")));
        // Still three records: the edit updated the existing one instead of inserting another.
        assertEquals(3, server.store().table("credits").size());

        tap(list, "筛选");
        AccountingSearchActivity search = startNext(list, AccountingSearchActivity.class);
        type(search, R.id.et_product_name, "西街");
        // The filter keeps one record, and the total follows the filtered rows rather than the
        // whole table.
        search.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> count(list, R.id.recyclerView) == 1);
        assertEquals("总金额：￥120", text(list, R.id.tv_count));
    }

    /**
     * Daily reports: the screen is opened from position 5 of the launcher's ten-cell grid; a
     * report is written and answered, then the calendar is checked for this month and the previous
     * one.
     */
    @Test
    public void sr1DailyReportsCalendarWriteReplyAndDayPick() {
        loginAs("13800000003");
        MainActivity main = launch();
        waitFor(() -> count(main, R.id.rv_one) == 10);
        row(main, R.id.rv_one, 5).performClick();
        DayReportActivity day = startNext(main, DayReportActivity.class);
        assertEquals("日报", text(day, R.id.tv_title));
        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based, so month index 2 is shown as 3 and the label carries no
        // zero padding.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), text(day, R.id.tv_now));
        // Passing false expects the daily form on any day but Sunday.
        DayWriteReportActivity write = writeForm(day, DayWriteReportActivity.class, false, "今天是周日只能写周报");
        assertEquals(today(), text(write, R.id.tv_date));
        int[] ids = {R.id.et_visit_line, R.id.tv_visit_all_count, R.id.tv_visit_hotel_count, R.id.tv_visit_store_count,
                R.id.tv_visit_app_count, R.id.tv_shipments, R.id.et_feedback, R.id.et_summary, R.id.et_question,
                R.id.et_tomorrows_plan, R.id.reorderNum, R.id.cashNum};
        for (int id : ids) {
            type(write, id, "8");
        }
        // Clearing cashNum alone is enough to fail the completeness check.
        type(write, R.id.cashNum, "");
        write.findViewById(R.id.tv_ok).performClick();
        waitForToast("请填写信息完整");
        type(write, R.id.cashNum, "3");
        submit(write);
        waitFor(() -> count(day, R.id.recyclerView) == 1);
        JSONObject report = server.store().find("dailyReports", "dailyDate", today());
        // salesmanId "3" ties the saved report to the logged-in salesman.
        assertEquals("3", report.getString("salesmanId"));
        reply(day, "很好", "dailyReports", report.getString("id"));
        // rv_two inside the first row lists the replies, and it shows the new one after the
        // reload.
        waitFor(() -> count(row(day, R.id.recyclerView, 0), R.id.rv_two) == 1);

        // with the 1st picked, today's date stands on its own mark (unless today is the 1st) and reads
        int firstCell = 0;
        // The date grid begins with lead cells before the 1st, so the 1st is found by scanning for
        // the first cell reading "1"; if the month starts on the fourth cell, firstCell ends at 3.
        while (!"1".equals(text(row(day, R.id.rv_date, firstCell), R.id.tv_day))) {
            firstCell++;
        }
        row(day, R.id.rv_date, firstCell).findViewById(R.id.tv_day).performClick();
        // Today's cell lies day-of-month minus one cells after the 1st: on the 15th with firstCell
        // 3 that is cell 17.
        assertReadable(row(day, R.id.rv_date, firstCell + now.get(Calendar.DAY_OF_MONTH) - 1), R.id.tv_day);

        // the month before: led by the last days of the month before it, in order; its 1st shows the report kept for that day
        now.add(Calendar.MONTH, -1);
        Calendar lead = (Calendar) now.clone();
        // Day 0 rolls back to the last day of the month before, so lead holds the number expected
        // in the cell just before the 1st.
        lead.set(Calendar.DAY_OF_MONTH, 0);
        // The literal 01 in the pattern gives the first day of the previous month in the format
        // dailyDate uses.
        String first = new SimpleDateFormat("yyyy-MM-01").format(now.getTime());
        server.store().insert("dailyReports", new JSONObject().fluentPut("salesmanId", "3").fluentPut("dailyDate", first).fluentPut("reportList", new JSONArray()));
        tap(day, "上月");
        // Moving to the previous month empties the report list until a day is picked.
        assertEquals(0, count(day, R.id.recyclerView));
        // Scans until the first cell reading "1"; when that is cell 0 there are no lead cells, and
        // the check compares the cell with itself against "1".
        for (int i = 0; ; i++) {
            if ("1".equals(text(row(day, R.id.rv_date, i), R.id.tv_day))) {
                assertEquals(i == 0 ? "1" : String.valueOf(lead.get(Calendar.DAY_OF_MONTH)), text(row(day, R.id.rv_date, Math.max(i - 1, 0)), R.id.tv_day));
                row(day, R.id.rv_date, i).findViewById(R.id.tv_day).performClick();
                break;
            }
        }
        waitFor(() -> count(day, R.id.recyclerView) == 1);
        // Only the inserted report for that 1st is listed, under its own date.
        assertEquals(first, text(row(day, R.id.recyclerView, 0), R.id.tv_date));
    }

    /**
     * Weekly reports under native graphics, where text is really measured, so labelReadsWhole can
     * check that a label does not wrap; the seeded report dated today is listed, answered, and a
     * new one is written.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sr2WeeklyReportsListReplyWrite() {
        server.store().insert("weeklyReports", new JSONObject().fluentPut("salesmanId", "3").fluentPut("marketName", "城北市场")
                .fluentPut("createTime", today() + " 08:00:00").fluentPut("reportList", new JSONArray()));
        MonthReportActivity week = open("周报", MonthReportActivity.class);
        assertEquals("周报", text(week, R.id.tv_title));
        waitFor(() -> count(week, R.id.recyclerView) == 1);
        labelReadsWhole(row(week, R.id.recyclerView, 0).findViewById(R.id.storeNewNum));
        reply(week, "收到", "weeklyReports", server.store().find("weeklyReports", "marketName", "城北市场").getString("id"));

        // Passing true expects the weekly form only on Sunday.
        MonthWriteReportActivity write = writeForm(week, MonthWriteReportActivity.class, true, "周日才能写周报");
        int[] ids = {R.id.weekly, R.id.marketName, R.id.startShopTimeStr, R.id.storeTotalNum, R.id.storeNewNum, R.id.dongxiaolv,
                R.id.huizhuanlv, R.id.storeImageNum, R.id.marketFeedback, R.id.jobSummary, R.id.nextweekPlan};
        for (int id : ids) {
            type(write, id, "9");
        }
        labelReadsWhole(write.findViewById(R.id.storeNewNum));
        submit(write);
        // The new report joins the seeded one after the form closes.
        waitFor(() -> count(week, R.id.recyclerView) == 2);
    }

    /** The label on the left of a value reads on one line. */
    private static void labelReadsWhole(View value) {
        // The value's parent must be a ViewGroup whose first child is the label; getLineCount is 1
        // only when the label fits on one line.
        assertEquals(1, ((TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getLineCount());
    }

    /**
     * Orders: three seeded orders are listed; one is added with a delivery date a week ahead and
     * an urgent reason, then edited, and a seeded order opens its detail screen.
     */
    @Test
    public void sr4OrdersListAddEditAndOnlineDetail() {
        OrderManagerListActivity list = open("订单管理", OrderManagerListActivity.class);
        waitFor(() -> count(list, R.id.recyclerView) == 3);
        assertEquals("下单数：3", text(list, R.id.tv_count));

        tap(list, "新增");
        OrderManagerActivity add = startNext(list, OrderManagerActivity.class);
        type(add, R.id.storeName, "北门酒行");
        // a delivery a week ahead can be picked
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, 7);
        add.findViewById(R.id.deliveryTimeStr).performClick();
        // The picker is found in the dialog's tree so its range can be checked before a date is
        // set.
        DatePicker wheels = datePicker(dialog());
        assertTrue(wheels.getMaxDate() >= week.getTimeInMillis());
        // updateDate takes the zero-based month exactly as Calendar gives it.
        wheels.updateDate(week.get(Calendar.YEAR), week.get(Calendar.MONTH), week.get(Calendar.DAY_OF_MONTH));
        dialog().findViewById(R.id.tv_finish).performClick();
        // startsWith, because the field may carry more than the date.
        assertTrue(text(add, R.id.deliveryTimeStr).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(week.getTime())));
        type(add, R.id.payType, "现金");
        add.findViewById(R.id.isUrgent).performClick();
        // The btn_taking_pictures choice in the dialog opened by isUrgent is what makes the reason
        // row rl_reason_two appear.
        dialog().findViewById(R.id.btn_taking_pictures).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_reason_two).getVisibility());
        fill(row(add, R.id.recyclerView, 0), R.id.goodsName, R.id.gift, R.id.orderSpecifications);
        type(row(add, R.id.recyclerView, 0), R.id.unitPrice, "12.5");
        // 12.5 at 4 units gives the 50 later checked under totolPrice.
        type(row(add, R.id.recyclerView, 0), R.id.num, "4");
        add.findViewById(R.id.tv_ok).performClick();
        // Refused until urgentCause is filled, even with the product row complete.
        waitForToast("请输入信息完整再提交");
        type(add, R.id.urgentCause, "节日");
        submit(add);
        waitFor(() -> count(list, R.id.recyclerView) == 4);
        JSONObject order = server.store().find("salesOrders", "storeName", "北门酒行");
        assertEquals("50", order.getString("totolPrice"));

        // Row 0 is the new order, so the edit reaches the record found above.
        row(list, R.id.recyclerView, 0).performClick();
        OrderManagerActivity edit = startNext(list, OrderManagerActivity.class);
        type(edit, R.id.payType, "转账");
        submit(edit);
        assertEquals("转账", order.getString("payType"));

        // Row 1, a seeded order, opens a detail screen instead of the edit form.
        row(list, R.id.recyclerView, 1).performClick();
        startNext(list, MyOrderWaitePayDetailActivity.class);
    }

    /**
     * Store goods paging: 25 inserted records plus what is seeded fill a first page of 20, the
     * next page brings the list to 26, and a save reloads from the first page.
     */
    @Test
    public void sr5StoreGoodsPagingAddEditAfterLoadMore() {
        for (int i = 0; i < 25; i++) {
            server.store().insert("storeGoods", new JSONObject().fluentPut("salesmanId", "3").fluentPut("terName", "门店" + i)
                    .fluentPut("createTime", "2026-11-01 10:00:00").fluentPut("replenishProductList", new JSONArray()));
        }
        ProductOpenListActivity list = open("门店货物管理", ProductOpenListActivity.class);
        waitFor(() -> count(list, R.id.recyclerView) == 20);
        assertEquals("总金额：￥680.00", text(list, R.id.tv_money_count));
        // Laying out row 19, the last of the first page, is what loads the next page.
        row(list, R.id.recyclerView, 19);
        waitFor(() -> count(list, R.id.recyclerView) == 26);
        // an empty page past the last keeps the total of the rows shown (its answer stops the spinner)
        row(list, R.id.recyclerView, 25);
        SmartRefreshLayout more = list.findViewById(R.id.sr_has_data);
        // Starting a refresh and waiting for it to end keeps the total assertion from running
        // mid-load.
        more.setRefreshing(true);
        waitFor(() -> !more.isRefreshing());
        assertEquals("总金额：￥680.00", text(list, R.id.tv_money_count));

        tap(list, "新增");
        ProductOpenActivity add = startNext(list, ProductOpenActivity.class);
        for (int id : new int[]{R.id.terName, R.id.salesReturnEd, R.id.unGetGoods, R.id.havePromotion, R.id.promotionWay, R.id.remark}) {
            type(add, id, "新");
        }
        fill(row(add, R.id.recyclerView, 0), R.id.replenishProduct, R.id.num, R.id.money, R.id.productGauge);
        submit(add);
        // a save reloads from the first page: the new record on top, nothing twice
        waitFor(() -> count(list, R.id.recyclerView) == 20);
        assertEquals("新", text(row(list, R.id.recyclerView, 0), R.id.terName));

        row(list, R.id.recyclerView, 0).performClick();
        ProductOpenActivity edit = startNext(list, ProductOpenActivity.class);
        type(edit, R.id.remark, "改过");
        submit(edit);
        assertEquals("改过", server.store().find("storeGoods", "terName", "新").getString("remark"));
    }

    /**
     * Store displays: one seeded record and no filter entry; an added record needs its four
     * sub-lists filled and its date fields picked, then an edit changes it in place.
     */
    @Test
    public void sr6StoreDisplaysListAddEdit() {
        StoreDisplayListActivity list = open("门店资源投放", StoreDisplayListActivity.class);
        waitFor(() -> count(list, R.id.recyclerView) == 1);
        // This list offers no filter entry, unlike the other report lists.
        assertNull(shown(list.getWindow().getDecorView(), "筛选"));
        tap(list, "新增");
        StoreDisplayActivity add = startNext(list, StoreDisplayActivity.class);
        type(add, R.id.terName, "南门烟酒行");
        type(add, R.id.remark, "年货");
        add.findViewById(R.id.tv_ok).performClick();
        // Refused while the first sub-list row is empty.
        waitForToast("请完善终端促销品使用项目信息");
        fill(row(add, R.id.rv_one, 0), R.id.promotionName, R.id.gauge, R.id.num);
        pickNow(row(add, R.id.rv_one, 0).findViewById(R.id.outOfTime));
        assertTrue(text(row(add, R.id.rv_one, 0), R.id.outOfTime).startsWith(today()));
        fill(row(add, R.id.rv_two, 0), R.id.freeTaste, R.id.givingProductGauge, R.id.givingNum);
        fill(row(add, R.id.rv_three, 0), R.id.exhibitName, R.id.exhibitWay, R.id.exhibitProductGauge, R.id.exhibitNum, R.id.exhibitPrize, R.id.prizeNum, R.id.prizeIssueDetails);
        // Each of the three date fields of the exhibit row is confirmed at today.
        for (int time : new int[]{R.id.exhibitStartTime, R.id.exhibitEndTime, R.id.prizeIssueTime}) {
            pickNow(row(add, R.id.rv_three, 0).findViewById(time));
        }
        fill(row(add, R.id.rv_four, 0), R.id.packaingWay, R.id.trePackaging);
        submit(add);
        waitFor(() -> count(list, R.id.recyclerView) == 2);
        JSONObject kept = server.store().find("storeResources", "terName", "南门烟酒行");
        // The picked time reaches the server as a number above zero inside the first exhibit
        // entry.
        assertTrue(kept.getJSONArray("resourceExhibitList").getJSONObject(0).getLongValue("prizeIssueTime") > 0);

        row(list, R.id.recyclerView, 0).performClick();
        StoreDisplayActivity edit = startNext(list, StoreDisplayActivity.class);
        type(edit, R.id.remark, "改过");
        submit(edit);
        assertEquals("改过", kept.getString("remark"));
    }

    /**
     * A shipped order: row 1 opens the awaiting-goods detail, which lists two tracking entries and
     * shows the carrier line.
     */
    @Test
    public void sr7ShippedOrderShowsItsTracking() {
        OrderManagerListActivity list = open("订单管理", OrderManagerListActivity.class);
        waitFor(() -> count(list, R.id.recyclerView) == 3);
        row(list, R.id.recyclerView, 1).performClick();
        MyOrderWaiteGetGoodDetailActivity detail = startNext(list, MyOrderWaiteGetGoodDetailActivity.class);
        waitFor(() -> count(detail, R.id.rv_track) == 2);
        assertTrue(text(detail, R.id.tv_order).contains("OD7302"));
        assertEquals("物流：顺丰速运 SF1234567890", text(detail, R.id.tv_track));
        // The first tracking row holds the first status given for the order.
        assertEquals("已揽收", text(row(detail, R.id.rv_track, 0), R.id.content));
    }
}
