package com.zallavio.pinzi;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.ui.live.activity.HeartCoinTopUpActivity;
import com.zallavio.pinzi.ui.live.activity.WithCoinAgreeActivity;
import com.zallavio.pinzi.ui.live.activity.WithdHeartCoinActivity;
import com.zallavio.pinzi.ui.my.WithdrawalActivity;
import com.zallavio.pinzi.ui.live.activity.LiveAudienceGoodsActivity;
import com.zallavio.pinzi.ui.live.activity.LiveHostGoodsActivity;
import com.zallavio.pinzi.ui.live.activity.UpdateLiveGoodsActivity;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.ui.live.activity.MyLiveGiftActivity;
import com.zallavio.pinzi.ui.live.activity.MyLiveGiftRankActivity;

import org.junit.After;
import org.junit.Test;

import pinzi.server.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LL1-LL6: live lists, live goods, gifts and heart coins. */
public class LiveListsTest extends AppTestBase {

    @After
    public void unpaid() {
        Billing.Provider.current = Billing.UNPAID;
    }

    /** The texts of a list's rows, each row's text views joined by "|". */
    private static String rows(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    private static String rows(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(i > 0 ? "\n" : "").append(texts(list.getChildAt(i)));
        }
        return out.toString();
    }

    private static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return view.getVisibility() == View.VISIBLE ? ((android.widget.TextView) view).getText() + "|" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private void waitForRows(Activity activity, String expected) {
        try {
            waitFor(() -> expected.equals(rows(activity)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, rows(activity));
        }
    }

    private static void clickInRow(Activity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void LL3_hostTakesGoodsOffFeaturesAndPutsMoreOn() {
        loginAs("13800000002");
        LiveHostGoodsActivity host = start(LiveHostGoodsActivity.class, new Intent().putExtra("anchorId", "2"));
        waitForRows(host, "手工牛轧糖|￥25.0|下架|取消特推|查看|\n坚果礼盒|￥88.0|下架|设为特推|查看|");
        clickInRow(host, 1, R.id.tv_setting);
        waitForRows(host, "手工牛轧糖|￥25.0|下架|取消特推|查看|\n坚果礼盒|￥88.0|下架|取消特推|查看|");
        clickInRow(host, 0, R.id.tv_off);
        waitForRows(host, "坚果礼盒|￥88.0|下架|取消特推|查看|");
        clickInRow(host, 0, R.id.tv_see);
        assertEquals("202", shadowOf(host).getNextStartedActivity().getStringExtra("agId"));

        host.findViewById(R.id.tv_right_text).performClick();
        UpdateLiveGoodsActivity update = startNext(host, UpdateLiveGoodsActivity.class);
        assertTrue(host.isFinishing());
        waitFor(() -> rows(update).split("\n").length == 4);
        update.findViewById(R.id.tv_right_text).performClick();
        waitForToast("请选择上架商品");
        clickInRow(update, 2, R.id.rl_check);
        waitFor(() -> rows(update).contains("红枣枸杞茶|￥33.0|设为特推|"));
        clickInRow(update, 2, R.id.tv_recoment);
        update.findViewById(R.id.tv_right_text).performClick();
        waitForToast("上架成功");
        assertTrue(update.isFinishing());
        LiveHostGoodsActivity again = start(LiveHostGoodsActivity.class, new Intent().putExtra("anchorId", "2"));
        waitForRows(again, "坚果礼盒|￥88.0|下架|取消特推|查看|\n红枣枸杞茶|￥33.0|下架|取消特推|查看|");
    }

    @Test
    public void LL4_audienceSeesTheAnchorsGoodsWithoutShelfButtons() {
        loginAs("13800000001");
        LiveAudienceGoodsActivity audience = start(LiveAudienceGoodsActivity.class, new Intent().putExtra("anchorId", "2"));
        waitForRows(audience, "手工牛轧糖|￥29.9|查看|\n坚果礼盒|￥99.0|查看|");
        ((RecyclerView) audience.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Intent detail = shadowOf(audience).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("agId"));
        assertEquals("2", detail.getStringExtra("anchorId"));
    }

    @Test
    public void LL5_giftsReceivedAndRankByAmount() {
        loginAs("13800000002");
        Intent intent = new Intent().putExtra("lId", "103");
        MyLiveGiftActivity gifts = start(MyLiveGiftActivity.class, intent);
        waitForRows(gifts, "玫瑰|x15|\n跑车|x1|");
        MyLiveGiftRankActivity rank = start(MyLiveGiftRankActivity.class, intent);
        waitForRows(rank, "张晓燕|打赏额：100心币|\n王小明|打赏额：15心币|");
    }

    @Test
    public void LL6_withdrawButtonWaitsForAmountAndTick() {
        loginAs("13800000002");
        MainActivity main = launch();
        openFourRow(main, "心币提现");
        WithdHeartCoinActivity withdraw = startNext(main, WithdHeartCoinActivity.class);
        waitFor(() -> text(withdraw, R.id.tv_count).equals("250") && text(withdraw, R.id.tv_name).equals("李建国"));
        assertEquals("当前可提现25.00元,", text(withdraw, R.id.tv_can_get));
        View ok = withdraw.findViewById(R.id.tv_ok);
        assertFalse(ok.isEnabled());
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("12.5");
        assertFalse(ok.isEnabled());
        withdraw.findViewById(R.id.iv_checked).performClick();
        assertTrue(ok.isEnabled());
        withdraw.findViewById(R.id.iv_checked).performClick();
        assertFalse(ok.isEnabled());
        withdraw.findViewById(R.id.tv_agree).performClick();
        startNext(withdraw, WithCoinAgreeActivity.class);
        withdraw.findViewById(R.id.iv_checked).performClick();
        ok.performClick();
        WithdrawalActivity next = startNext(withdraw, WithdrawalActivity.class);
        assertEquals("12.5元", text(next, R.id.tv_money));
    }

    @Test
    public void LL6_topUpCreditsCoinsOnlyWhenPaid() {
        loginAs("13800000002");
        HeartCoinTopUpActivity topUp = start(HeartCoinTopUpActivity.class, null);
        waitFor(() -> text(topUp, R.id.tv_balance).equals("心币余额：250") && rows(topUp).startsWith("60心币|6元|"));
        topUp.findViewById(R.id.tv_ok).performClick();
        waitForToast("请选择充值套餐");
        RecyclerView list = topUp.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        topUp.findViewById(R.id.tv_ok).performClick();
        waitForToast("支付未完成，心币未到账");
        assertEquals("心币余额：250", text(topUp, R.id.tv_balance));
        Billing.Provider.current = order -> true;
        topUp.findViewById(R.id.tv_ok).performClick();
        waitForToast("充值成功");
        waitFor(() -> text(topUp, R.id.tv_balance).equals("心币余额：310"));
    }
}
