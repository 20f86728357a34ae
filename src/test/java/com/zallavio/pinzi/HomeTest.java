/*
 * Drives the home tab and the screens it opens under Robolectric, against a test server whose
 * store the tests both seed and read back. Each test logs in, or stays logged out, before it calls
 * home(), because the login type decides which grid, store row and flash-sale sections the home
 * shows. A test then taps views, takes the next started activity and checks its texts, its intent
 * extras, or counters the server recorded. Sections that load asynchronously are awaited with
 * waitFor polls, and waitLong gives the banner's timer-driven page change extra time.
 */
package com.zallavio.pinzi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zallavio.pinzi.common.msg.MainCreatMessage;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.ui.index.DaySignActivity;
import com.zallavio.pinzi.ui.index.LoginActivity;
import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.ui.index.MainActivityActivity;
import com.zallavio.pinzi.ui.index.MainActivityDetailActivity;
import com.zallavio.pinzi.ui.index.MainNewsActivity;
import com.zallavio.pinzi.ui.index.MainNewsDetailActivity;
import com.zallavio.pinzi.ui.index.MainTwoActivity;
import com.zallavio.pinzi.ui.index.OneNewActivity;
import com.zallavio.pinzi.ui.index.SearchActivity;
import com.zallavio.pinzi.ui.main.GetCardCenterActivity;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.ui.main.SecondsKillZoneActivity;
import com.zallavio.pinzi.ui.main.ViewPhotosActivity;
import com.zallavio.pinzi.ui.main.WebViewActivity;
import com.zallavio.pinzi.ui.my.SystemMsgActivity;
import com.zallavio.pinzi.ui.sales.SaleSignActivity;
import com.zallavio.pinzi.ui.sales.StoreWholeListActivity;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (H1-H10) and the goods and content screens it opens (G1-G4). */
public class HomeTest extends HomeTestBase {

    /**
     * Returns only once the banner pager exists and has an adapter, so callers can read
     * getAdapter().getCount() and tap its children without finding a null adapter.
     */
    private MainActivity home() {
        MainActivity main = launch();
        waitFor(() -> main.findViewById(R.id.viewPager) != null && ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null);
        return main;
    }

    /** Banners restart their 4 s timer on each reload: waits up to three times as long. */
    private void waitLong(BooleanSupplier condition) {
        // The first two timeouts are swallowed and the third call below may fail the test, so the
        // condition gets three waitFor periods in total.
        for (int i = 0; i < 2; i++) {
            try {
                waitFor(condition);
                return;
            } catch (AssertionError e) {
                // once more
            }
        }
        waitFor(condition);
    }

    /**
     * onScrollChanged is protected on View, so it is called by reflection with a new top of y and
     * an old position of 0. This only tells the view's scroll listeners about a scroll; it does
     * not itself move getScrollY(), which is why the "top" checks can still expect 0.
     */
    static void scrollTo(View view, int y) {
        ReflectionHelpers.callInstanceMethod(View.class, view, "onScrollChanged", ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, y), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
    }

    /**
     * The generic findViewById infers RecyclerView from the return type, so callers need no cast.
     */
    private static RecyclerView list(MainActivity main, int id) {
        return main.findViewById(id);
    }

    /**
     * A logged-out tap on a banner asks for a login. After login, one banner opens its link in a
     * web view and the server counts the click, and another banner opens the goods detail.
     */
    @Test
    public void bannerScrollsAndATapReportsTheClickThenOpensTheLinkOrTheGoods() {
        MainActivity out = home();
        ViewPager pager = out.findViewById(R.id.viewPager);
        // The server's banner table holds two banners.
        assertEquals(2, pager.getAdapter().getCount());
        // The pager only reaches item 1 by its own timer, which is why this uses the longer wait.
        waitLong(() -> pager.getCurrentItem() == 1);
        pager.getChildAt(0).performClick();
        startNext(out, LoginActivity.class);

        loginAs("13800000001");
        MainActivity main = home();
        ViewPager banner = main.findViewById(R.id.viewPager);
        banner.setCurrentItem(0);
        banner.getChildAt(0).performClick();
        WebViewActivity web = startNext(main, WebViewActivity.class);
        assertEquals("https://example.com/spring-sale.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The click is reported to the server asynchronously, so its stored counter for b1 is
        // polled until it reaches 1.
        waitFor(() -> server.store().find("banners", "id", "b1").getIntValue("clicks") == 1);
        banner.getChildAt(1).performClick();
        GoodsDetailActivity detail = startNext(main, GoodsDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("五常大米 5kg"));
    }

    /**
     * The buyer login gets 5 grid items and the sales login gets 10. The eighth sales item shows a
     * dialog before the sign-in screen opens.
     */
    @Test
    public void gridByLoginTypeOpensItsScreensAndSignInAsksFirstOrReturnVisit() {
        loginAs("13800000001");
        MainActivity buyer = home();
        assertEquals(5, list(buyer, R.id.rv_one).getAdapter().getItemCount());
        click(list(buyer, R.id.rv_one), 0);
        assertEquals("领券中心", text(startNext(buyer, GetCardCenterActivity.class).getWindow().getDecorView(), R.id.tv_title));

        loginAs("13800000003");
        MainActivity sales = home();
        assertEquals(10, list(sales, R.id.rv_one).getAdapter().getItemCount());
        click(list(sales, R.id.rv_one), 7);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("回访签到", ((Button) dialog.findViewById(R.id.btn_photo_album)).getText().toString());
        dialog.findViewById(R.id.btn_photo_album).performClick();
        Intent sign = shadowOf(sales).getNextStartedActivity();
        assertEquals(SaleSignActivity.class.getName(), sign.getComponent().getClassName());
        // -1 is the default, so a missing isFirst extra fails here rather than passing as a zero.
        assertEquals(1, sign.getIntExtra("isFirst", -1));
    }

    /**
     * The sales login hides the whole store row. The buyer login shows three stores, and each
     * store row opens that store's mall.
     */
    @Test
    public void storeRowByLoginTypeOpensTheStoreMallAndTheList() {
        loginAs("13800000003");
        assertEquals(View.GONE, home().findViewById(R.id.ll_store).getVisibility());

        loginAs("13800000001");
        MainActivity main = home();
        waitFor(() -> list(main, R.id.rv_two).getAdapter().getItemCount() == 3);
        assertEquals("门店列表", text(main.getWindow().getDecorView(), R.id.tv_store_title));
        click(list(main, R.id.rv_two), 1);
        MainTwoActivity mall = startNext(main, MainTwoActivity.class);
        // The store's name reaches the mall as the groupName extra.
        assertEquals("人民广场便利店", mall.getIntent().getStringExtra("groupName"));
        waitFor(() -> ((RecyclerView) mall.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        main.findViewById(R.id.tv_more_shop).performClick();
        startNext(main, StoreWholeListActivity.class);
    }

    /**
     * Each carousel page opens its own detail, and each "more" link opens the full list for its
     * section.
     */
    @Test
    public void activitiesAndNewsCarouselsOpenTheirDetailsAndLists() {
        loginAs("13800000001");
        MainActivity main = home();
        ViewPager activities = main.findViewById(R.id.v_one);
        ViewPager news = main.findViewById(R.id.v_two);
        waitFor(() -> activities.getAdapter() != null && news.getAdapter() != null);
        activities.getChildAt(0).performClick();
        MainActivityDetailActivity activity = startNext(main, MainActivityDetailActivity.class);
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_name).equals("春季新品满减"));
        news.getChildAt(0).performClick();
        MainNewsDetailActivity oneNews = startNext(main, MainNewsDetailActivity.class);
        waitFor(() -> text(oneNews.getWindow().getDecorView(), R.id.tv_content).equals("城东门店本周六开业。"));
        main.findViewById(R.id.tv_more_activity).performClick();
        MainActivityActivity all = startNext(main, MainActivityActivity.class);
        ListView rows = all.findViewById(R.id.lv_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Position 1 is the second row, so the started detail must carry the second activity's id,
        // a2.
        rows.performItemClick(null, 1, 1);
        assertEquals("a2", shadowOf(all).getNextStartedActivity().getStringExtra("id"));
        main.findViewById(R.id.tv_more_news).performClick();
        MainNewsActivity allNews = startNext(main, MainNewsActivity.class);
        waitFor(() -> ((ListView) allNews.findViewById(R.id.lv_list)).getAdapter() != null);
    }

    /**
     * Both the flash-sale row and the recommendation tabs lead to the goods detail. Switching to
     * tab 1 of rv_four reloads the left list from 3 rows down to 2.
     */
    @Test
    public void flashSaleAndRecommendationsOpenTheGoods() {
        loginAs("13800000002");
        MainActivity main = home();
        waitFor(() -> main.findViewById(R.id.ll_kill_goods).getVisibility() == View.VISIBLE);
        assertEquals(2, list(main, R.id.rv_three).getAdapter().getItemCount());
        click(list(main, R.id.rv_three), 1);
        View kill = startNext(main, GoodsDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> text(kill, R.id.tv_name).equals("纯净水 550ml×24"));
        // The flash-sale row opens the detail showing this price, while the recommendation row at
        // the end of the test shows the same goods at a different one.
        assertEquals("￥18.00", text(kill, R.id.tv_price));
        main.findViewById(R.id.tv_onemore).performClick();
        SecondsKillZoneActivity zone = startNext(main, SecondsKillZoneActivity.class);
        waitFor(() -> ((RecyclerView) zone.findViewById(R.id.rv_goods)).getAdapter().getItemCount() == 2);

        RecyclerView left = list(main, R.id.rv_five);
        waitFor(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
        click(left, 0);
        // Only the started intent is checked here, so no activity is launched for it.
        assertEquals("g3", shadowOf(main).getNextStartedActivity().getStringExtra("goodsId"));
        click(list(main, R.id.rv_four), 1);
        waitFor(() -> left.getAdapter().getItemCount() == 2 && text(left, R.id.tv_title).equals("返佣金"));
        click(list(main, R.id.rv_six), 0);
        GoodsDetailActivity detail = startNext(main, GoodsDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("纯净水 550ml×24"));
        assertEquals("￥20.50", text(detail.getWindow().getDecorView(), R.id.tv_price));
    }

    /**
     * The city, the unread dot and the badge all come from the server. Reading the messages marks
     * them read on the server, and a refresh of the home then clears both the dot and the badge.
     */
    @Test
    public void topBarAndUnreadMessages() {
        loginAs("13800000001");
        MainActivity main = home();
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.tv_city).equals("上海市"));
        waitFor(() -> main.findViewById(R.id.iv_point).getVisibility() == View.VISIBLE);
        // The unread count is also stored in preferences under new_msg/count.
        assertEquals(Integer.valueOf(1), SPUtil.getData("new_msg", "count", Integer.class, null));
        assertEquals(1, badge().number);
        main.findViewById(R.id.rl_search).performClick();
        SearchActivity search = startNext(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("大米");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.rv_goods)).getAdapter() != null
                && ((RecyclerView) search.findViewById(R.id.rv_goods)).getAdapter().getItemCount() == 1);
        tap(main, "商城");
        // The default of 0 means the mall entry must pass index 3 explicitly.
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("index", 0));
        tap(main, "签到");
        startNext(main, DaySignActivity.class);
        tap(main, "消息");
        SystemMsgActivity msgs = startNext(main, SystemMsgActivity.class);
        waitFor(() -> ((ListView) msgs.findViewById(R.id.lv_list)).getAdapter() != null);
        waitFor(() -> server.store().find("messages", "id", "m1").getIntValue("isRead") == 1);
        // The refresh listener is called directly because Robolectric never finishes the pull's
        // spinner, which is what would normally invoke it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(main.findViewById(R.id.sr_has_data), "mListener").onRefresh();
        waitFor(() -> main.findViewById(R.id.iv_point).getVisibility() == View.GONE);
        assertNull(badge());
        // 2100 is a scroll deep enough that the home shows its back-to-top control, which is
        // tapped next.
        scrollTo(main.findViewById(R.id.nestedScrollView), 2100);
        tap(main, "顶部");
        assertEquals(0, main.findViewById(R.id.nestedScrollView).getScrollY());
    }

    /**
     * Logged out, the older home page is reached through the four-row entry. It shows 6 popular
     * goods, a countdown and the flash sale, and its third tab cuts the popular list to 3.
     */
    @Test
    public void olderHomePageShowsItsSections() {
        MainActivity main = launch();
        openFourRow(main, "旧版首页");
        OneNewActivity old = startNext(main, OneNewActivity.class);
        RecyclerView popular = old.findViewById(R.id.rv_five);
        waitFor(() -> popular.getAdapter() != null && popular.getAdapter().getItemCount() == 6
                && old.findViewById(R.id.ll_kill_goods).getVisibility() == View.VISIBLE);
        // The three countdown fields joined must read as two digits each, e.g. 01:05:09.
        waitFor(() -> (text(old, R.id.tv_hour) + text(old, R.id.tv_min) + text(old, R.id.tv_second)).matches("\\d\\d:\\d\\d:\\d\\d"));
        // each tab of the row is as wide as its word, so the third one can be tapped
        click(old.findViewById(R.id.rv_four), 2);
        waitFor(() -> popular.getAdapter().getItemCount() == 3);
        scrollTo(old.findViewById(R.id.nestedScrollView), 2100);
        tap(old, "顶部");
        assertEquals(0, old.findViewById(R.id.nestedScrollView).getScrollY());
        // logged out, signing in asks for a login first
        old.findViewById(R.id.iv_home_sign).performClick();
        startNext(old, LoginActivity.class);
    }

    @Test
    public void olderHomePagesFlashSaleOverAtMidnightStopsAtZeroAndIsAskedForOnce() throws Exception {
        // The endTime served below is the time parsed from 00:00:00, so the countdown has nothing
        // left to count.
        long midnight = DateUtil.stringToDate("HH:mm:ss", "00:00:00").getTime();
        AtomicInteger asked = new AtomicInteger();
        // The route replaces the server's flash-sale answer and counts each request, so the
        // assertion at the end proves the ended countdown fetches nothing again.
        server.route("home/SeckillPrefecture", req -> {
            asked.incrementAndGet();
            return new JSONObject().fluentPut("timeKillGoods", server.store().table("goods")).fluentPut("endTime", midnight);
        });
        OneNewActivity old = start(OneNewActivity.class, null);
        // The wait is used as a pause of at least 3.5 s, so a countdown going on past zero would
        // have had time to show it.
        long until = System.currentTimeMillis() + 3500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(View.VISIBLE, old.findViewById(R.id.ll_kill_goods).getVisibility());
        assertEquals("00:00:00", text(old, R.id.tv_hour) + text(old, R.id.tv_min) + text(old, R.id.tv_second));
        assertEquals(1, asked.get());
    }

    /**
     * The url extra is a comma-separated list of three images. Position 1 opens the second one,
     * and the title is the 1-based index over the count, e.g. 2/3.
     */
    @Test
    public void photosOpenAtTheirPosition() {
        ViewPhotosActivity photos = start(ViewPhotosActivity.class, new Intent(RuntimeEnvironment.getApplication(), ViewPhotosActivity.class)
                .putExtra("url", "img/a.png,img/b.png,img/c.png").putExtra("position", 1));
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("2/3", text(photos.getWindow().getDecorView(), R.id.tv_title));
        ((ViewPager) photos.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", text(photos.getWindow().getDecorView(), R.id.tv_title));
    }

    /**
     * With permissions denied, the home asks for exactly ASKED and shows the failure text. Once
     * they are granted and 2 s pass on the main looper, the fix arrives and its area is stored.
     */
    @Test
    public void locationIsAskedForAndItsFixIsKeptAndTheBusReloadsTheHomeButAFailureKeepsTheSections() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ASKED);
        MainActivity main = home();
        assertArrayEquals(ASKED, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.tv_city).equals("定位失败"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.tv_city).equals("上海市"));
        assertEquals("黄浦区", SPUtil.getData("location_sp", "area", String.class, null));
        // Removing a banner on the server and posting a MessageEvent whose MainCreatMessage code
        // is 200 makes the home reload, so the pager drops to one page.
        server.store().table("banners").remove(0);
        MessageEvent event = new MessageEvent();
        event.setMainCreatMessage(new MainCreatMessage());
        event.getMainCreatMessage().setCode(200);
        EventBus.getDefault().post(event);
        waitFor(() -> ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount() == 1);

        // The property makes location fail for the next home. The sections still load, and
        // HomeTestBase clears the property after each test.
        System.setProperty("pinzi.location", "error");
        MainActivity failed = home();
        waitFor(() -> text(failed.getWindow().getDecorView(), R.id.tv_city).equals("定位失败"));
        waitFor(() -> failed.findViewById(R.id.ll_kill_goods).getVisibility() == View.VISIBLE);
    }
}
