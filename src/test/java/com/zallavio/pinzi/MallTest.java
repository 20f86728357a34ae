/*
 * Robolectric tests walk the category tab, the store mall, daily sign-in, goods detail with replay
 * collecting, and the fourth tab's pages, comparing the shown text with rows in the test server's
 * store. Each test logs in with loginAs, opens a screen with launch, start or startNext, and uses
 * waitFor because lists and texts fill only after asynchronous loads. Lists that never get a real
 * layout are measured and laid out by hand so that their row views exist before they are read.
 */
package com.zallavio.pinzi;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.zallavio.pinzi.ui.index.DaySignActivity;
import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.ui.index.MainTwoActivity;
import com.zallavio.pinzi.ui.index.UsePrivateActivity;
import com.zallavio.pinzi.ui.my.OneActivity;
import com.zallavio.pinzi.ui.my.OtherTntegralActivity;
import com.zallavio.pinzi.ui.index.VideoPlayerActivity;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories, store mall, sign-in and the my pages (C1-C4) and their branches. */
public class MallTest extends HomeTestBase {

    @Test
    public void categoryTabShowsGoodsOfTheSelectedCategoryInTwoColumns() {
        loginAs("13800000002");
        MainActivity main = launch();
        main.findViewById(R.id.tv_tab_two).performClick();
        waitFor(() -> main.findViewById(R.id.rv_goods_one) != null);
        RecyclerView types = main.findViewById(R.id.recyclerView);
        RecyclerView one = main.findViewById(R.id.rv_goods_one);
        // The category list must hold 3 types, and the goods adapter must be set, before any row
        // is read or clicked.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3 && one.getAdapter() != null);
        assertEquals("商品分类", text((View) types.getParent().getParent(), R.id.tv_title));
        waitFor(() -> text(one, R.id.tv_name).equals("五常大米 5kg"));
        // Keeps the first goods row from the first category so it can be tapped after the list has
        // switched.
        View rice = one.getChildAt(0);
        click(types, 1);
        waitFor(() -> text(one, R.id.tv_name).equals("纯净水 550ml×24"));
        // a tap that lands as its row leaves the list opens nothing
        rice.performClick();
        // No activity was started by the stale tap.
        assertNull(shadowOf(main).getNextStartedActivity());
        RecyclerView two = main.findViewById(R.id.rv_goods_two);
        // The second column holds a different item of the same category from the first column.
        assertEquals("冰红茶 500ml×15", text(two, R.id.tv_name));
        click(two, 0);
        GoodsDetailActivity detail = startNext(main, GoodsDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("冰红茶 500ml×15"));
        assertEquals("￥40.00", text(detail.getWindow().getDecorView(), R.id.tv_price));
    }

    @Test
    public void daySignShowsTheWeekAndARepeatedSignInShowsTheServersMsg() {
        loginAs("13800000001");
        MainActivity main = launch();
        waitFor(() -> main.findViewById(R.id.iv_home_sign) != null);
        tap(main, "签到");
        DaySignActivity sign = startNext(main, DaySignActivity.class);
        View root = sign.getWindow().getDecorView();
        RecyclerView week = sign.findViewById(R.id.recyclerView);
        waitFor(() -> week.getAdapter().getItemCount() == 7 && text(root, R.id.tv_name).equals("王小明"));
        // A hand-made 700 by 200 layout makes the list bind rows, so view holders exist for
        // positions 2 and 6.
        week.measure(0, 0);
        week.layout(0, 0, 700, 200);
        assertEquals("+10", text(week.findViewHolderForAdapterPosition(2).itemView, R.id.tv_integral));
        assertEquals("+20", text(week.findViewHolderForAdapterPosition(6).itemView, R.id.tv_integral));
        // The count starts at 0 days; one sign-in makes it 1 and shows a dialog.
        assertEquals("已连续签到0天", text(root, R.id.tv_sign_days));
        sign.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> text(root, R.id.tv_sign_days).equals("已连续签到1天"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        sign.findViewById(R.id.tv_ok).performClick();
        // Signing in again on the same day gives the server's message as a toast.
        waitForToast("今天已经签到过了");
    }

    @Test
    public void storeMallTitleColourByLoginTypeAndEmptyCategoryShowsNoData() {
        loginAs("13800000002");
        // Opens the mall for store 21 as user 2, whose login type gives a green title bar.
        MainTwoActivity mall = start(MainTwoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTwoActivity.class)
                .putExtra("groupId", "21").putExtra("groupName", "城东店"));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color_green),
                ((ColorDrawable) mall.findViewById(R.id.ll_title).getBackground()).getColor());
        RecyclerView types = mall.findViewById(R.id.recyclerView);
        waitFor(() -> types.getAdapter().getItemCount() == 2 && ((RecyclerView) mall.findViewById(R.id.rv_goods_one)).getAdapter() != null);
        click(types, 1);
        // The second category has no goods, so the no-data view shows and the goods list is
        // hidden.
        waitFor(() -> mall.findViewById(R.id.sr_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mall.findViewById(R.id.rv_goods_one).getVisibility());
    }

    @Test
    public void liveGoodsDetailAndReplayCollect() {
        loginAs("13800000003");
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("agId", "201").putExtra("uId", "3").putExtra("classes", 2));
        View root = detail.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_name).equals("手工牛轧糖"));
        assertEquals("￥29.9", text(root, R.id.tv_price));
        VideoPlayerActivity video = start(VideoPlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("url", "video/live104.mp4").putExtra("lId", "104").putExtra("isCollect", 0));
        video.findViewById(R.id.tv_right_text).performClick();
        waitFor(() -> text(video.getWindow().getDecorView(), R.id.tv_right_text).equals("已收藏"));
        // Collecting adds exactly one collects row for live 104.
        assertEquals(1, server.store().where("collects", "lId", "104").size());
    }

    @Test
    public void myPagesFromTheFourTab() {
        loginAs("13800000003");
        MainActivity main = launch();
        openFourRow(main, "隐私政策");
        UsePrivateActivity privacy = startNext(main, UsePrivateActivity.class);
        WebView web = privacy.findViewById(R.id.tv_content);
        // The privacy page loads its text through loadDataWithBaseURL, so the wait ends once that
        // call has happened.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("隐私政策"));
        openFourRow(main, "积分说明");
        assertEquals("积分说明", text(startNext(main, OneActivity.class).getWindow().getDecorView(), R.id.tv_title));
        openFourRow(main, "其他积分");
        OtherTntegralActivity other = startNext(main, OtherTntegralActivity.class);
        RecyclerView list = other.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A 400 by 2000 layout binds the rows, so the first row's name and amount can be read.
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        assertEquals("东汇易购: 128.50", text(list, R.id.tv_name));
        // The back label finishes the page.
        tap(other, "返回");
        assertTrue(other.isFinishing());
    }
}
