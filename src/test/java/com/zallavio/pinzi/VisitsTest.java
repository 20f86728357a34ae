/*
 * Exercises the salesman's field work: visit records, the store list, sale tasks and shop sign-in,
 * each reached from the logged-in launcher's home grid or opened directly with an Intent. Results
 * are checked on screen and in the server's store, such as a submitted task's status and the bytes
 * of its uploaded photo. pickPhoto() writes a file and stores its path in the takephoto
 * preferences before a camera or album choice is tapped. The failure cases set the system
 * properties pinzi.location and pinzi.poi to "error" and clear them in finally blocks so later
 * tests are unaffected. cell() and tap() lay a list out at 480 by 2000 so the wanted view holder
 * exists.
 */
package com.zallavio.pinzi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.zallavio.pinzi.common.dto.visirecord.TaskDetailDto;
import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.ui.index.MainTwoActivity;
import com.zallavio.pinzi.ui.main.ViewPhotosActivity;
import com.zallavio.pinzi.ui.sales.MapActivity;
import com.zallavio.pinzi.ui.sales.MapTaskActivity;
import com.zallavio.pinzi.ui.sales.SaleSignActivity;
import com.zallavio.pinzi.ui.sales.SearchAdrressActivity;
import com.zallavio.pinzi.ui.sales.SearchLocationActivity;
import com.zallavio.pinzi.ui.sales.SearchShopActivity;
import com.zallavio.pinzi.ui.sales.StoreWholeListActivity;
import com.zallavio.pinzi.ui.sales.TaskDetailActivity;
import com.zallavio.pinzi.ui.sales.TaskListActivity;
import com.zallavio.pinzi.ui.sales.TaskSearchActivity;
import com.zallavio.pinzi.ui.sales.VisiteRecordActivity;
import com.zallavio.pinzi.ui.sales.VisiteRecordDetailActivity;
import com.zallavio.pinzi.ui.sales.VisiteSearchActivity;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sales field work SV1-SV5 and the branches they rest on. */
public class VisitsTest extends AppTestBase {

    @Test
    public void visitRecordsSearchAndDetail() {
        // Grid position 6 opens the visit records.
        VisiteRecordActivity list = fromGrid(6, VisiteRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("签到数：3", text(list.getWindow().getDecorView(), R.id.tv_sign_count));
        tap(list, "筛选");
        VisiteSearchActivity search = startNext(list, VisiteSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_store_name)).setText("南京东路");
        search.findViewById(R.id.tv_ok).performClick();
        // Searching by store name leaves two of the three records.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tap(rows, 1);
        VisiteRecordDetailActivity detail = startNext(list, VisiteRecordDetailActivity.class);
        waitFor(() -> "陈列检查".equals(text(detail.getWindow().getDecorView(), R.id.tv_content)));
        RecyclerView photos = detail.findViewById(R.id.rv_one);
        assertEquals(1, photos.getAdapter().getItemCount());
        View photo = cell(photos, 0, R.id.iv_one);
        // The photo loads asynchronously, so its drawable is awaited before the click.
        waitFor(() -> ((ImageView) photo).getDrawable() != null);
        photo.performClick();
        ViewPhotosActivity viewer = startNext(detail, ViewPhotosActivity.class);
        // The viewer's first page shows the same photo once loaded.
        waitFor(() -> ((ImageView) ((ViewGroup) viewer.findViewById(R.id.viewPager)).getChildAt(0)).getDrawable() != null);
    }

    /**
     * Store list: 20 inserted stores of group 21 fill the first page, scrolling loads 3 more,
     * typing a name filters, and a tap opens the mall for that store's group.
     */
    @Test
    public void storeListSearchPagingAndMall() {
        for (int i = 0; i < 20; i++) {
            server.store().insert("storeWholesalers", JSONObject.parseObject("{\"type\":\"2\",\"groupId\":\"21\",\"name\":\"加盟店" + i + "\"}"));
        }
        MainActivity main = home();
        main.findViewById(R.id.tv_more_shop).performClick();
        StoreWholeListActivity list = startNext(main, StoreWholeListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        // Scrolling to the last row of the first page loads the next page, 23 rows in all.
        waitFor(() -> rows.getAdapter().getItemCount() == 23);
        ((EditText) list.findViewById(R.id.et_name)).setText("人民");
        // Typing alone filters the list; no search button is pressed.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        tap(rows, 0);
        Intent mall = shadowOf(list).getNextStartedActivity();
        assertEquals(MainTwoActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("21", mall.getStringExtra("groupId"));
        // The mall screen receives the group id and the store's name as extras.
        assertEquals("人民广场便利店", mall.getStringExtra("groupName"));
    }

    /**
     * Tasks: 20 inserted open tasks fill a page on the first status tab, another tab shows one
     * task, and coming back from a detail or changing tab reloads from the first page before a
     * name filter picks task 621.
     */
    @Test
    public void tasksByStatusFilterPagingToDetail() {
        for (int i = 0; i < 20; i++) {
            server.store().insert("saleTasks", JSONObject.parseObject("{\"salesmanId\":\"3\",\"status\":0,\"taskName\":\"巡店" + i + "\",\"expireTime\":\"2026-12-15\"}"));
        }
        TaskListActivity list = fromGrid(9, TaskListActivity.class);
        // Only the first tab's marker is visible when the list opens.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_one).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.iv_two).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.iv_three).getVisibility());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        list.findViewById(R.id.tv_two).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        list.findViewById(R.id.tv_one).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        // The second page adds two more rows, 22 in all.
        waitFor(() -> rows.getAdapter().getItemCount() == 22);
        tap(rows, 19);
        startNext(list, TaskDetailActivity.class).finish();
        comeBack(list);
        // Returning from the detail reloads only the first page.
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        waitFor(() -> rows.getAdapter().getItemCount() == 22);
        tap(list, "筛选");
        TaskSearchActivity search = startNext(list, TaskSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_task_name)).setText("陈列");
        search.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        tap(rows, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("621", detail.getStringExtra("taskId"));
        // The detail intent carries the task id and its status, 0 for open.
        assertEquals(0, detail.getIntExtra("status", -1));
    }

    /**
     * Submitting task 621: the map receives the task's coordinates, a picked photo is added, and
     * the store then shows the task done near its place with the same photo bytes.
     */
    @Test
    public void taskSubmitWithPhotoAndMap() throws Exception {
        loginAs("13800000003");
        byte[] photo = pickPhoto();
        TaskListActivity list = fromGrid(9, TaskListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tap(rows, 0);
        TaskDetailActivity task = startNext(list, TaskDetailActivity.class);
        waitFor(() -> "门店陈列检查".equals(text(task.getWindow().getDecorView(), R.id.tv_task_name)));
        task.findViewById(R.id.tv_map).performClick();
        MapTaskActivity map = startNext(task, MapTaskActivity.class);
        // The map gets the task dto as a Serializable extra carrying the task's latitude.
        assertEquals(31.2306, ((TaskDetailDto) map.getIntent().getSerializableExtra("dto")).getLatitude(), 1e-9);
        ((EditText) task.findViewById(R.id.et_content)).setText("陈列整齐");
        RecyclerView photos = task.findViewById(R.id.rv_one);
        // The add cell opens the photo dialog; the camera choice adds the picked photo, making two
        // cells.
        cell(photos, 0, R.id.tv_add).performClick();
        waitFor(() -> dialog() != null && dialog().isShowing());
        dialog().findViewById(R.id.btn_taking_pictures).performClick();
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        task.findViewById(R.id.tv_ok).performClick();
        waitForToast("提交成功");
        JSONObject row = server.store().find("saleTasks", "id", "621");
        assertEquals(1, row.getIntValue("status"));
        assertEquals(1, row.getIntValue("isTaskNear"));
        // The stored photo URL is fetched and must give back exactly the bytes pickPhoto() wrote.
        assertArrayEquals(photo, read(row.getString("tsakImg")));
    }

    /**
     * Task 623 opened with status 1 shows its saved photos, address and text, and hides the submit
     * button.
     */
    @Test
    public void readOnlyTaskShowsItsOwnPhotosAndAddress() {
        loginAs("13800000003");
        TaskDetailActivity task = open(TaskDetailActivity.class, new Intent().putExtra("taskId", "623").putExtra("status", 1));
        RecyclerView photos = task.findViewById(R.id.rv_one);
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        View photo = cell(photos, 1, R.id.iv_one);
        waitFor(() -> ((ImageView) photo).getDrawable() != null);
        assertEquals("上海市黄浦区人民大道100号", text(task.getWindow().getDecorView(), R.id.tv_location));
        assertEquals("三家门店均有备货意向", text(task.getWindow().getDecorView(), R.id.et_content));
        assertEquals(View.GONE, task.findViewById(R.id.tv_ok).getVisibility());
    }

    /**
     * Task 622 is refused first for a missing location, then, with location back, for empty
     * content, and its status stays 0 throughout.
     */
    @Test
    public void submissionWithoutLocationOrSituationIsRefused() {
        loginAs("13800000003");
        System.setProperty("pinzi.location", "error");
        try {
            TaskDetailActivity task = open(TaskDetailActivity.class, new Intent().putExtra("taskId", "622").putExtra("status", 0));
            waitFor(() -> "新品铺货".equals(text(task.getWindow().getDecorView(), R.id.tv_task_name)));
            ((EditText) task.findViewById(R.id.et_content)).setText("已铺货");
            task.findViewById(R.id.tv_ok).performClick();
            waitForToast("未获取到当前位置信息");
        } finally {
            System.clearProperty("pinzi.location");
        }
        TaskDetailActivity task = open(TaskDetailActivity.class, new Intent().putExtra("taskId", "622").putExtra("status", 0));
        waitFor(() -> "新品铺货".equals(text(task.getWindow().getDecorView(), R.id.tv_task_name)));
        task.findViewById(R.id.tv_ok).performClick();
        waitForToast("请填写任务情况");
        assertEquals(0, server.store().find("saleTasks", "id", "622").getIntValue("status"));
    }

    /**
     * First visit: the map shows two shops within range, a place search picks the store name, a
     * nearby address is chosen, and the sign-in adds a shop with that address.
     */
    @Test
    public void firstVisitSignInPicksAPlaceAndAddsTheShop() throws Exception {
        loginAs("13800000003");
        pickPhoto();
        SaleSignActivity sign = signIn(R.id.btn_taking_pictures);
        sign.findViewById(R.id.tv_location).performClick();
        MapActivity map = startNext(sign, MapActivity.class);
        // the fix brings the salesman's shops within 5 km (another salesman's nearby one is not his)
        SaleViewModel shops = ViewModelProviders.of(map).get(SaleViewModel.class);
        // The shop list arrives after the first location fix, so both the LiveData and its value
        // are awaited.
        waitFor(() -> shops.shopList != null && shops.shopList.getValue() != null);
        assertEquals(2, shops.shopList.getValue().getData().size());
        // The shop-name search is hidden on a first visit.
        assertEquals(View.GONE, map.findViewById(R.id.tv_search_shop_name).getVisibility());
        map.findViewById(R.id.tv_search_location).performClick();
        SearchLocationActivity search = startNext(map, SearchLocationActivity.class);
        ((EditText) search.findViewById(R.id.et_name)).setText("便利店");
        RecyclerView places = search.findViewById(R.id.rv_result);
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getItemCount() == 1);
        tap(places, 0);
        // Choosing a place closes the map and writes the name back into the sign-in form.
        assertTrue(map.isFinishing());
        assertEquals("南京东路便利店", text(sign.getWindow().getDecorView(), R.id.et_store_name));
        sign.findViewById(R.id.tv_address).performClick();
        SearchAdrressActivity nearby = startNext(sign, SearchAdrressActivity.class);
        RecyclerView near = nearby.findViewById(R.id.rv_result);
        waitFor(() -> near.getAdapter() != null && near.getAdapter().getItemCount() == 3);
        // Position 1 of the three nearby addresses is the one checked below.
        tap(near, 1);
        assertEquals("上海市黄浦区人民大道120号", text(sign.getWindow().getDecorView(), R.id.tv_address));
        signIn(sign);
        JSONObject visit = server.store().find("saleVisits", "storesName", "南京东路便利店");
        assertEquals(0, visit.getIntValue("isFirst"));
        // The shop created by the sign-in carries the chosen address.
        assertEquals("上海市黄浦区人民大道120号", server.store().find("saleShops", "id", visit.getString("storesId")).getString("storesAddress"));
    }

    /**
     * Return visit: the album choice, a shop found by name, and a sign-in that adds a visit to
     * shop 602 without creating a shop.
     */
    @Test
    public void returnVisitSignInPicksAKnownShop() throws Exception {
        loginAs("13800000003");
        pickPhoto();
        int shops = server.store().table("saleShops").size();
        SaleSignActivity sign = signIn(R.id.btn_photo_album);
        sign.findViewById(R.id.tv_location).performClick();
        MapActivity map = startNext(sign, MapActivity.class);
        map.findViewById(R.id.tv_search_shop_name).performClick();
        SearchShopActivity search = startNext(map, SearchShopActivity.class);
        ((EditText) search.findViewById(R.id.et_name)).setText("人民");
        RecyclerView found = search.findViewById(R.id.rv_result);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        tap(found, 0);
        assertEquals("周敏", text(sign.getWindow().getDecorView(), R.id.et_store_head));
        signIn(sign);
        // No new shop, and shop 602 now has two visits.
        assertEquals(shops, server.store().table("saleShops").size());
        assertEquals(2, server.store().where("saleVisits", "storesId", "602").size());
    }

    /**
     * With location and place search failing, the search screens keep working once search
     * recovers, the open map gets its shops after a later good fix, and a map destroyed before any
     * fix never loads shops.
     */
    @Test
    public void signInMapWaitsForAFixAndItsSearchesOutlastAFailedOne() {
        loginAs("13800000003");
        System.setProperty("pinzi.location", "error");
        System.setProperty("pinzi.poi", "error");
        try {
            MapActivity map = open(MapActivity.class, new Intent().putExtra("isFirst", 0));
            SaleViewModel shops = ViewModelProviders.of(map).get(SaleViewModel.class);
            // Runs the failed first fix on the main looper before the searches start.
            shadowOf(Looper.getMainLooper()).idle();
            // the search screens keep going when a search fails
            map.findViewById(R.id.tv_search_location).performClick();
            SearchLocationActivity search = startNext(map, SearchLocationActivity.class);
            ((EditText) search.findViewById(R.id.et_name)).setText("便利店");
            // A nearby search is opened while place search still fails, to show the failure does
            // not end it.
            open(SearchAdrressActivity.class, new Intent().putExtra("city", "上海市"));
            shadowOf(Looper.getMainLooper()).idle();
            System.clearProperty("pinzi.poi");
            ((EditText) search.findViewById(R.id.et_name)).setText("南京东路");
            RecyclerView places = search.findViewById(R.id.rv_result);
            waitFor(() -> places.getAdapter() != null && places.getAdapter().getItemCount() == 1);

            // the first fix fails; the map's shops come with the next, good one
            ActivityController<MapActivity> closed = Robolectric.buildActivity(MapActivity.class, new Intent()).setup();
            SaleViewModel closedShops = ViewModelProviders.of(closed.get()).get(SaleViewModel.class);
            shadowOf(Looper.getMainLooper()).idle();
            // The second map is destroyed while its fix has still failed.
            closed.pause().stop().destroy();
            System.clearProperty("pinzi.location");
            // Two seconds of looper time let the first map try again after location is restored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> shops.shopList != null && shops.shopList.getValue() != null);
            assertEquals(2, shops.shopList.getValue().getData().size());
            // a map closed before any fix locates no more
            assertNull(closedShops.shopList);
        } finally {
            System.clearProperty("pinzi.location");
            System.clearProperty("pinzi.poi");
        }
    }

    private void signIn(SaleSignActivity sign) {
        RecyclerView photos = sign.findViewById(R.id.rv_one);
        // Adds the picked photo through the first cell, then submits and waits for the success
        // toast.
        cell(photos, 0, R.id.tv_add).performClick();
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        sign.findViewById(R.id.tv_ok).performClick();
        waitForToast("签到成功");
    }

    /** The file the camera stand-in hands back. */
    private static byte[] pickPhoto() throws IOException {
        // The file lives in the app's cache dir; its bytes are what an upload is compared with.
        File file = new File(app().getCacheDir(), "picked.png");
        byte[] bytes = "picked photo".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        // commit() writes synchronously, so the path is stored before the next tap reads it.
        app().getSharedPreferences("takephoto", Context.MODE_PRIVATE).edit().putString("picked", file.getPath()).commit();
        return bytes;
    }

    private static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies until read returns 0 or -1, so the whole stream is returned.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static View cell(RecyclerView rows, int position, int id) {
        // measure(0, 0) is an unspecified spec; the fixed 480 by 2000 layout then binds the holder
        // at position.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The logged-in salesman's launcher, its home tab shown. */
    private MainActivity home() {
        loginAs("13800000003");
        MainActivity main = launch();
        // Waits until the home grid has its adapter, so taps on grid cells find their holders.
        waitFor(() -> main.findViewById(R.id.rv_one) != null && ((RecyclerView) main.findViewById(R.id.rv_one)).getAdapter() != null);
        return main;
    }

    /** The screen at this place of the home grid. */
    private <T extends Activity> T fromGrid(int position, Class<T> cls) {
        MainActivity main = home();
        // Taps the grid cell at position and returns the screen it started.
        tap(main.findViewById(R.id.rv_one), position);
        return startNext(main, cls);
    }

    /** 打卡 on the home grid, then 首次签到 or 回访签到. */
    private SaleSignActivity signIn(int button) {
        MainActivity main = home();
        // Position 7 opens a choice dialog; button picks the kind of sign-in.
        tap(main.findViewById(R.id.rv_one), 7);
        waitFor(() -> dialog() != null && dialog().isShowing());
        dialog().findViewById(button).performClick();
        return startNext(main, SaleSignActivity.class);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass with the application as context makes the intent target cls whatever it carried
        // before.
        return start(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls));
    }

    private static void tap(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // Same forced layout as cell(), then clicks the whole row.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Dialog dialog() {
        // Null until a dialog has been shown, which is why callers check for null before
        // isShowing.
        return ShadowDialog.getLatestDialog();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
