package com.zallavio.pinzi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zallavio.pinzi.ui.index.MainTwoActivity;
import com.zallavio.pinzi.ui.sales.StoreWholeListActivity;
import com.zallavio.pinzi.ui.sales.VisiteRecordActivity;
import com.zallavio.pinzi.ui.sales.VisiteRecordDetailActivity;
import com.zallavio.pinzi.ui.sales.VisiteSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sales field work SV1-SV5 and the branches they rest on. */
public class VisitsTest extends AppTestBase {

    @Test
    public void visitRecordsSearchAndDetail() {
        loginAs("13800000003");
        VisiteRecordActivity list = open(VisiteRecordActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("签到数：3", text(list.getWindow().getDecorView(), R.id.tv_sign_count));
        list.findViewById(R.id.iv_right_text).performClick();
        VisiteSearchActivity search = startNext(list, VisiteSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_store_name)).setText("南京东路");
        search.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tap(rows, 1);
        VisiteRecordDetailActivity detail = startNext(list, VisiteRecordDetailActivity.class);
        waitFor(() -> "陈列检查".equals(text(detail.getWindow().getDecorView(), R.id.tv_content)));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_one)).getAdapter().getItemCount());
    }

    @Test
    public void storeListSearchPagingAndMall() {
        for (int i = 0; i < 20; i++) {
            server.store().insert("storeWholesalers", JSONObject.parseObject("{\"type\":\"2\",\"groupId\":\"21\",\"name\":\"加盟店" + i + "\"}"));
        }
        loginAs("13800000003");
        StoreWholeListActivity list = open(StoreWholeListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        waitFor(() -> rows.getAdapter().getItemCount() == 23);
        ((EditText) list.findViewById(R.id.et_name)).setText("人民");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        tap(rows, 0);
        Intent mall = shadowOf(list).getNextStartedActivity();
        assertEquals(MainTwoActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("21", mall.getStringExtra("groupId"));
        assertEquals("人民广场便利店", mall.getStringExtra("groupName"));
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return start(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls));
    }

    private static void tap(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
