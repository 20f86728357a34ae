/*
 * Drives the live-streaming screens: the lists of lives, replays and follows, the host's goods
 * setup and shelf, the audience's goods, gifts and ranks, and heart-coin top-up and withdrawal.
 * Rooms are built through enter(), which records each controller so leave() can tear down any
 * still alive. leave() also puts the static Billing provider back to UNPAID after LL6 switches it
 * to a paying one. Lists are compared as row strings from rows(), and waitForRows reports any
 * mismatch with both texts.
 */
package com.zallavio.pinzi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.ui.index.VideoPlayerActivity;
import com.zallavio.pinzi.ui.live.activity.HeartCoinTopUpActivity;
import com.zallavio.pinzi.ui.live.activity.LiveAudienceGoodsActivity;
import com.zallavio.pinzi.ui.live.activity.LiveHostGoodsActivity;
import com.zallavio.pinzi.ui.live.activity.LiveListActivity;
import com.zallavio.pinzi.ui.live.activity.LivingAudienceActivity;
import com.zallavio.pinzi.ui.live.activity.LivingHostActivity;
import com.zallavio.pinzi.ui.live.activity.MyLiveGiftActivity;
import com.zallavio.pinzi.ui.live.activity.MyLiveGiftRankActivity;
import com.zallavio.pinzi.ui.live.activity.MyLiveGoodsActivity;
import com.zallavio.pinzi.ui.live.activity.UpdateLiveGoodsActivity;
import com.zallavio.pinzi.ui.live.activity.WithCoinAgreeActivity;
import com.zallavio.pinzi.ui.live.activity.WithdHeartCoinActivity;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.ui.my.WithdrawalActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pinzi.server.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LL1-LL6: live lists, live goods, gifts and heart coins. */
public class LiveListsTest extends AppTestBase {

    /**
     * Every room controller a test opens, in opening order, kept for teardown in leave().
     */
    private final List<ActivityController<?>> rooms = new ArrayList<>();

    /** Billing answers unpaid again; no room's timers run on into the next test. */
    @After
    public void leave() {
        // The billing provider is static, so without this a paying provider would carry into later
        // tests.
        Billing.Provider.current = Billing.UNPAID;
        for (ActivityController<?> room : rooms) {
            // Only rooms not yet destroyed are driven through pause, stop and destroy.
            if (!room.get().isDestroyed()) {
                room.pause().stop().destroy();
            }
        }
    }

    /** The texts of a list's rows, each row's text views joined by "|". */
    private static String rows(Activity activity) {
        // Reads the activity's list with id R.id.recyclerView.
        return rows(activity.findViewById(R.id.recyclerView));
    }

    /**
     * A timeout from waitFor is turned into an assertEquals, so a failure shows the expected and
     * actual row texts instead of a bare timeout.
     */
    private void waitForRows(Activity activity, String expected) {
        try {
            waitFor(() -> expected.equals(rows(activity)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, rows(activity));
        }
    }

    /**
     * getChildAt counts the rows that are laid out, which matches the adapter position only while
     * the list is scrolled to its top.
     */
    private static void clickInRow(Activity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(row).findViewById(id).performClick();
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". The page's
     * fragment must already have been created, or findFragmentByTag returns null.
     */
    private static View page(LiveListActivity list, int position) {
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    private static int count(View page) {
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Drags the page up with a finger until the next page comes or it goes no further. */
    private void scrollToEnd(View page) {
        // The loop stops once more than the first 20 rows have loaded, or after 60 swipes. Each
        // swipe goes down at 80% of the height, makes ten moves 50 ms apart to from·(1−step/12),
        // and lifts at from/6, the last move's point. On a 1000 px page that runs from 800 through
        // about 733 to 133.
        float x = page.getWidth() / 2f, from = page.getHeight() * 0.8f;
        for (int swipe = 0; swipe < 60 && count(page) == 20; swipe++) {
            long t = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                page.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, x, from * (1 - step / 12f), 0));
            }
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, from / 6, 0));
            // Running the main looper lets the scroll and any load-more request it starts take
            // effect before the count is checked again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A pull down on the list, as it ends: Robolectric runs no spinner animation to its end, where the pull calls this. */
    private static void pullDown(Activity activity) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.sr_has_data), "mListener").onRefresh();
    }

    /**
     * Twenty-one extra lives are inserted so the living list needs more than one page. Its first
     * page holds 20 rows and a scroll to the end loads the rest, 23 in total.
     */
    @Test
    public void LL1_liveListsPageReplayAndUnfollow() {
        loginAs("13800000001");
        for (int i = 0; i < 21; i++) {
            server.store().insert("lives", new JSONObject().fluentPut("auId", "3").fluentPut("liveTitle", "直播" + i).fluentPut("state", 1));
        }
        MainActivity main = launch();
        RecyclerView grid = main.findViewById(R.id.rv_one);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        HomeTestBase.click(grid, 1);
        // The live list is built from the intent the grid started, so its controller can pause and
        // resume it.
        ActivityController<LiveListActivity> controller = Robolectric.buildActivity(LiveListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        LiveListActivity list = controller.get();
        View living = page(list, 0);
        waitFor(() -> count(living) == 20);
        scrollToEnd(living);
        waitFor(() -> count(living) == 23);
        // Pausing and resuming, then 3 s on the main looper, reloads the list back to its first 20
        // rows.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> count(living) == 20);
        ((RecyclerView) living.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_live).performClick();
        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals(LivingAudienceActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("101", room.getStringExtra("lId"));

        // Tapping a replay opens the video player with its url and its saved state, isCollect 1.
        View replays = page(list, 1);
        waitFor(() -> count(replays) == 2);
        ((RecyclerView) replays.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent player = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("video/live103.mp4", player.getStringExtra("url"));
        assertEquals(1, player.getIntExtra("isCollect", 0));
        waitFor(() -> count(page(list, 2)) == 1);

        // Unfollowing the first anchor shows a toast, and only the second row remains.
        View follows = page(list, 3);
        waitFor(() -> "李建国|取消关注|\n张晓燕|取消关注|".equals(rows(follows.findViewById(R.id.recyclerView))));
        assertReadable(((RecyclerView) follows.findViewById(R.id.recyclerView)).getChildAt(0), R.id.tv_cancel);
        ((RecyclerView) follows.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        waitForToast("取消成功");
        waitFor(() -> "张晓燕|取消关注|".equals(rows(follows.findViewById(R.id.recyclerView))));
    }

    @Test
    public void LL2_setupChoosesGoodsAndStartsTheLive() throws IOException {
        // Four goods are listed. The right button skips until a row is ticked, and then it
        // confirms.
        MyLiveGoodsActivity goods = startLive("新品直播");
        waitFor(() -> rows(goods).split("\n").length == 4);
        assertEquals("跳过", text(goods, R.id.tv_right_text));
        clickInRow(goods, 0, R.id.rl_check);
        waitFor(() -> rows(goods).contains("设为特推"));
        assertEquals("确定", text(goods, R.id.tv_right_text));
        // A pull down clears every tick, so the button returns to skip.
        pullDown(goods);
        waitFor(() -> !rows(goods).contains("设为特推"));
        assertEquals("跳过", text(goods, R.id.tv_right_text));
        clickInRow(goods, 1, R.id.rl_check);
        waitFor(() -> rows(goods).contains("坚果礼盒|￥88.0|设为特推|"));
        assertReadable(((RecyclerView) goods.findViewById(R.id.recyclerView)).getChildAt(1), R.id.tv_recoment);
        clickInRow(goods, 1, R.id.tv_recoment);
        waitFor(() -> rows(goods).contains("坚果礼盒|￥88.0|取消特推|"));
        assertReadable(((RecyclerView) goods.findViewById(R.id.recyclerView)).getChildAt(1), R.id.tv_recoment);
        clickInRow(goods, 2, R.id.iv_check);
        assertEquals("确定", text(goods, R.id.tv_right_text));
        goods.findViewById(R.id.tv_right_text).performClick();
        Intent host = shadowOf(goods).getNextStartedActivity();
        assertEquals(LivingHostActivity.class.getName(), host.getComponent().getClassName());
        // The ticked goods go as comma-separated ids in row order, and only the featured one, 202,
        // is listed as recommended.
        assertEquals("202,203", host.getStringExtra("liveGoodsIds"));
        assertEquals("202", host.getStringExtra("recommendGoodsIds"));
        assertEquals("新品直播", host.getStringExtra("title"));
        assertEquals("1", host.getStringExtra("classId"));
        assertEquals("0", host.getStringExtra("liveType"));
        // The path extra must name an existing file holding 3 bytes.
        assertTrue(new File(host.getStringExtra("path")).length() == 3);
        LivingHostActivity room = onAir(host);
        tap(room, "商品");
        LiveHostGoodsActivity onLive = startNext(room, LiveHostGoodsActivity.class);
        waitForRows(onLive, "手工牛轧糖|￥25.0|下架|取消特推|查看|\n坚果礼盒|￥88.0|下架|取消特推|查看|\n红枣枸杞茶|￥33.0|下架|设为特推|查看|");
    }

    private <T extends Activity> T enter(ActivityController<T> room) {
        // The controller is recorded before setup, so leave() tears it down even if setup or a
        // later wait fails.
        rooms.add(room);
        return room.setup().get();
    }

    /** The audience's room of live 101 (anchor 2, whose peer has opened its room), as the live list opens it, once its buttons show. */
    private LivingAudienceActivity watch() throws InterruptedException {
        RoomPeer.room("101", "2", "create");
        LivingAudienceActivity room = enter(Robolectric.buildActivity(LivingAudienceActivity.class,
                new Intent().putExtra("lId", "101").putExtra("liveImg", "img/live101.png")));
        // The room is ready once the fan count ends with its suffix and the top bar is shown.
        waitFor(() -> text(room, R.id.tv_fans_number).endsWith("粉丝") && room.findViewById(R.id.ll_top).getVisibility() == View.VISIBLE);
        return room;
    }

    /** The host's room, on air once its room was created. */
    private LivingHostActivity onAir(Intent intent) {
        LivingHostActivity room = enter(Robolectric.buildActivity(LivingHostActivity.class, intent));
        waitFor(() -> room.findViewById(R.id.ll_top).getVisibility() == View.VISIBLE);
        return room;
    }

    /**
     * The host features the second goods and takes the first off the shelf. From the update
     * screen, confirming with nothing ticked is refused. Adding and featuring a third goods is
     * saved, and a fresh host list shows it.
     */
    @Test
    public void LL3_hostTakesGoodsOffFeaturesAndPutsMoreOn() {
        loginAs("13800000002");
        LivingHostActivity room = onAir(new Intent().putExtra("lId", "103"));
        tap(room, "商品");
        LiveHostGoodsActivity host = startNext(room, LiveHostGoodsActivity.class);
        waitForRows(host, "手工牛轧糖|￥25.0|下架|取消特推|查看|\n坚果礼盒|￥88.0|下架|设为特推|查看|");
        assertReadable(((RecyclerView) host.findViewById(R.id.recyclerView)).getChildAt(1), R.id.tv_setting);
        clickInRow(host, 1, R.id.tv_setting);
        waitForRows(host, "手工牛轧糖|￥25.0|下架|取消特推|查看|\n坚果礼盒|￥88.0|下架|取消特推|查看|");
        clickInRow(host, 0, R.id.tv_off);
        waitForRows(host, "坚果礼盒|￥88.0|下架|取消特推|查看|");

        host.findViewById(R.id.tv_right_text).performClick();
        UpdateLiveGoodsActivity update = startNext(host, UpdateLiveGoodsActivity.class);
        // Opening the update screen finishes the host goods screen.
        assertTrue(host.isFinishing());
        waitFor(() -> rows(update).split("\n").length == 4);
        clickInRow(update, 1, R.id.rl_check);
        waitFor(() -> rows(update).contains("设为特推"));
        pullDown(update);
        waitFor(() -> !rows(update).contains("设为特推"));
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
    public void LL4_audienceSeesTheAnchorsGoodsWithoutShelfButtons() throws Exception {
        loginAs("13800000001");
        LivingAudienceActivity room = watch();
        tap(room, "商品");
        LiveAudienceGoodsActivity audience = startNext(room, LiveAudienceGoodsActivity.class);
        // The audience's rows carry only name, price and view, with no shelf or feature buttons.
        waitForRows(audience, "手工牛轧糖|￥29.9|查看|\n坚果礼盒|￥99.0|查看|");
        ((RecyclerView) audience.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Intent detail = shadowOf(audience).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the goods id as agId together with the anchor's id.
        assertEquals("202", detail.getStringExtra("agId"));
        assertEquals("2", detail.getStringExtra("anchorId"));
    }

    @Test
    public void LL5_giftsReceivedAndRankByAmount() {
        loginAs("13800000002");
        LivingHostActivity room = onAir(new Intent().putExtra("lId", "103"));
        tap(room, "礼物");
        MyLiveGiftActivity gifts = startNext(room, MyLiveGiftActivity.class);
        waitForRows(gifts, "玫瑰|x15|\n跑车|x1|");
        assertReadable(gifts.getWindow().getDecorView(), R.id.iv_gif_name);
        assertReadable(gifts.getWindow().getDecorView(), R.id.iv_gif_count);
        tap(room, "榜单");
        MyLiveGiftRankActivity rank = startNext(room, MyLiveGiftRankActivity.class);
        // The rank lists givers by amount, largest first, e.g. 100 coins before 15.
        waitForRows(rank, "张晓燕|打赏额：100心币|\n王小明|打赏额：15心币|");
    }

    /**
     * A balance of 250 coins shows 25.00 as available, 10 coins to each unit withdrawn. The button
     * needs both an amount and the tick, so withdrawing 12.5 takes 125 coins and leaves 125. Then
     * 13 would need 130 coins and is refused, leaving the balance unchanged.
     */
    @Test
    public void LL6_withdrawWaitsForAmountAndTickAndTakesTheCoins() {
        loginAs("13800000002");
        MainActivity main = launch();
        openFourRow(main, "心币提现");
        WithdHeartCoinActivity withdraw = startNext(main, WithdHeartCoinActivity.class);
        waitFor(() -> text(withdraw, R.id.tv_count).equals("250") && text(withdraw, R.id.tv_name).equals("李建国"));
        assertEquals("当前可提现25.00元,", text(withdraw, R.id.tv_can_get));
        View ok = withdraw.findViewById(R.id.tv_ok);
        assertFalse(ok.isEnabled());
        assertReadable(withdraw.getWindow().getDecorView(), R.id.tv_ok);
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("12.5");
        assertFalse(ok.isEnabled());
        withdraw.findViewById(R.id.iv_checked).performClick();
        assertTrue(ok.isEnabled());
        withdraw.findViewById(R.id.iv_checked).performClick();
        assertFalse(ok.isEnabled());
        // Opening the agreement leaves the tick as it was. It was cleared above, so the next click
        // sets it again.
        withdraw.findViewById(R.id.tv_agree).performClick();
        startNext(withdraw, WithCoinAgreeActivity.class);
        withdraw.findViewById(R.id.iv_checked).performClick();
        ok.performClick();
        WithdrawalActivity next = startNext(withdraw, WithdrawalActivity.class);
        assertEquals("12.5元", text(next, R.id.tv_money));
        next.findViewById(R.id.tv_ok).performClick();
        waitForToast("成功");
        assertTrue(next.isFinishing());
        JSONObject request = server.store().find("withdrawals", "uId", "2");
        assertEquals("3", request.getString("type"));
        assertEquals("12.5", request.getString("money"));
        assertEquals(125, server.store().find("coins", "uId", "2").getIntValue("currency"));
        // Coming back reloads the balance shown from the server.
        comeBack(withdraw);
        waitFor(() -> text(withdraw, R.id.tv_count).equals("125"));

        ((EditText) withdraw.findViewById(R.id.et_money)).setText("13");
        ok.performClick();
        WithdrawalActivity tooMuch = startNext(withdraw, WithdrawalActivity.class);
        tooMuch.findViewById(R.id.tv_ok).performClick();
        waitForToast("心币余额不足");
        assertFalse(tooMuch.isFinishing());
        assertEquals(125, server.store().find("coins", "uId", "2").getIntValue("currency"));
    }

    @Test
    public void LL6_topUpCreditsCoinsOnlyWhenPaid() throws Exception {
        loginAs("13800000001");
        LivingAudienceActivity room = watch();
        tap(room, "礼物");
        // Running the main looper lets the gift dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_heart).performClick();
        HeartCoinTopUpActivity topUp = startNext(room, HeartCoinTopUpActivity.class);
        waitFor(() -> text(topUp, R.id.tv_balance).equals("心币余额：50") && rows(topUp).startsWith("60心币|6元|"));
        topUp.findViewById(R.id.tv_ok).performClick();
        waitForToast("请选择充值套餐");
        RecyclerView list = topUp.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        assertReadable(list.getChildAt(0), R.id.tv_one);
        assertReadable(list.getChildAt(1), R.id.tv_one);
        topUp.findViewById(R.id.tv_ok).performClick();
        // The default billing answers unpaid, so no coins are credited.
        waitForToast("支付未完成，心币未到账");
        assertEquals("心币余额：50", text(topUp, R.id.tv_balance));
        // A provider that accepts every order, so the chosen package's 60 coins are added to 50,
        // giving 110.
        Billing.Provider.current = order -> true;
        topUp.findViewById(R.id.tv_ok).performClick();
        waitForToast("充值成功");
        waitFor(() -> text(topUp, R.id.tv_balance).equals("心币余额：110"));
    }
}
