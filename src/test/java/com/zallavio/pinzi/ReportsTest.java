package com.zallavio.pinzi;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.ui.sales.AccountingActivity;
import com.zallavio.pinzi.ui.sales.AccountingListActivity;
import com.zallavio.pinzi.ui.sales.AccountingSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** SR1-SR7: sales reports and records, from the launcher against the stand-in server. */
public class ReportsTest extends AppTestBase {

    /** Logs in the salesman and opens the four-tab row, answering the screen it starts. */
    private <T extends Activity> T open(String title, Class<T> cls) {
        loginAs("13800000003");
        MainActivity main = launch();
        openFourRow(main, title);
        return startNext(main, cls);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps a date field and confirms the picker as it stands (today). */
    private void pickNow(View field) {
        field.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
    }

    private static View row(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity a, int recyclerId) {
        return ((RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    @Test
    public void sr3CreditSalesListFilterAddEdit() {
        AccountingListActivity list = open("门店赊销管理", AccountingListActivity.class);
        waitFor(() -> count(list, R.id.recyclerView) == 2);
        assertEquals("总金额：￥800", text(list, R.id.tv_count));

        list.findViewById(R.id.iv_right_two).performClick();
        AccountingActivity add = startNext(list, AccountingActivity.class);
        type(add, R.id.terminalName, "北门酒行");
        type(add, R.id.sellOnCreditOrderNo, "SX1");
        pickNow(add.findViewById(R.id.sellOnCreditStartTime));
        type(add, R.id.remark, "新客户");
        add.findViewById(R.id.tv_ok).performClick();
        waitForToast("请完善门店赊销产品信息");
        View item = row(add, R.id.recyclerView, 0);
        for (int id : new int[]{R.id.sellOnCreditProduct, R.id.character, R.id.amount, R.id.money, R.id.takeGift}) {
            type(item, id, "5");
        }
        add.findViewById(R.id.tv_ok).performClick();
        waitForToast("提交成功");
        waitFor(() -> count(list, R.id.recyclerView) == 3);

        row(list, R.id.recyclerView, 0).performClick();
        AccountingActivity edit = startNext(list, AccountingActivity.class);
        type(edit, R.id.remark, "改过");
        edit.findViewById(R.id.tv_ok).performClick();
        waitForToast("提交成功");
        JSONObject kept = server.store().find("credits", "terminalName", "北门酒行");
        assertEquals("改过", kept.getString("remark"));
        assertEquals(3, server.store().table("credits").size());

        list.findViewById(R.id.iv_right_text).performClick();
        AccountingSearchActivity search = startNext(list, AccountingSearchActivity.class);
        type(search, R.id.et_product_name, "西街");
        search.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> count(list, R.id.recyclerView) == 1);
        assertEquals("总金额：￥120", text(list, R.id.tv_count));
    }
}
