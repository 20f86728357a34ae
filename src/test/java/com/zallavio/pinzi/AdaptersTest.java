/*
 * Robolectric tests that place each list adapter alone in a RecyclerView inside a bare Activity,
 * let it lay out, then read the bound rows' texts and click their views. Each test gives the
 * adapter a listener that appends a label to the shared clicks list. The expected order of that
 * list checks both that each tap reached the right callback and in what order. host() must run
 * before row(), since view holders exist only once the main looper has run the layout.
 */
package com.zallavio.pinzi;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zallavio.pinzi.adapter.FillOrderAdapter;
import com.zallavio.pinzi.adapter.SelectFileAdapter;
import com.zallavio.pinzi.adapter.SelectImageAdapter;
import com.zallavio.pinzi.adapter.four.FilFourlOrderAdapter;
import com.zallavio.pinzi.common.Image;
import com.zallavio.pinzi.common.dto.OrderGoodsDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.adapter.FriendAdapter;
import com.zallavio.pinzi.ui.adapter.FriendThreeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** P4: each test plays the missing host screen of an adapter, binds rows and taps them. */
@Config(qualifiers = "h3000dp")
public class AdaptersTest extends AppTestBase {

    /**
     * Callback labels in arrival order; JUnit makes a new instance for each test, so the list
     * starts empty each time.
     */
    private final List<String> clicks = new ArrayList<>();
    private Activity activity;

    @Before
    public void startHost() {
        // A plain Activity, driven through create, start and resume, is the window every adapter
        // is shown in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RecyclerView host(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Throws a NullPointerException for a position that was not laid out, since
        // findViewHolderForAdapterPosition returns null when a row has no holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fillOrderGroupsShowTheirAmountsAndHandTheirClicksOn() {
        // Group A holds 1000 points, and its goods allow 300×2 + 100×1 = 700, so the expected
        // offer is 700 points worth ¥7.00. Group B holds 400 points against goods allowing 700×1,
        // so it gets 400 points worth ¥4.00. Only A has an earnest, which matches the pre-payment
        // row being shown for A and hidden for B.
        List<OrderGoodsDto> groups = JSON.parseArray("[{groupName:'A店',freight:'8',isUseScore:'1',scoreNum:'1000',"
                + "commisionNum:'25',earnest:50,payMoney:150,price:99,count:2,"
                + "list:[{goodsName:'茶',price:99,count:2,topScore:300},{goodsName:'杯',price:10,count:1,topScore:100}]},"
                + "{groupName:'B店',freight:'0',scoreNum:'400',payMoney:30,price:45,count:2,list:[{goodsName:'碗',count:1,topScore:700}]}]",
                OrderGoodsDto.class);
        // Each callback records its kind and the group it came from, so a tap routed to the wrong
        // group's row shows in the label.
        FilFourlOrderAdapter.FillOrderListener listener = new FilFourlOrderAdapter.FillOrderListener() {
            public void isUseScore(OrderGoodsDto dto) { clicks.add("score " + dto.getGroupName()); }
            public void isUseCommisson(OrderGoodsDto dto) { clicks.add("commission " + dto.getGroupName()); }
            public void selectCard(OrderGoodsDto dto) { clicks.add("card " + dto.getGroupName()); }
            public void selectPersron(OrderGoodsDto dto) { clicks.add("person " + dto.getGroupName()); }
            public void selectInvite(OrderGoodsDto dto) { clicks.add("invoice " + dto.getGroupName()); }
        };
        FillOrderAdapter.CilckGoodListener goodListener = good -> clicks.add("good " + good.getGoodsName());
        // A null anchor makes this an ordinary order, so the discount rows and the pay total are
        // shown.
        RecyclerView list = host(new FilFourlOrderAdapter(activity, groups, listener, goodListener, null));

        View a = row(list, 0);
        assertEquals("最高用700积分可抵扣¥7.00金额", text(a, R.id.tv_one));
        assertEquals("使用25.0佣金可抵扣¥25.0金额", text(a, R.id.tv_two));
        // The expected ¥200.00 matches A's payMoney of 150 plus its earnest of 50.
        assertEquals("¥200.00", text(a, R.id.tv_all_count));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_pre).getVisibility());
        View b = row(list, 1);
        assertEquals("使用400积分可抵扣¥4.00金额", text(b, R.id.tv_one));
        assertEquals(View.GONE, b.findViewById(R.id.rl_pre).getVisibility());

        // Each group row carries its own goods list; clicking its second row must report that
        // good, 杯, through the goods listener.
        RecyclerView goods = a.findViewById(R.id.recyclerView);
        row(goods, 1).performClick();
        // Taps on A's points, commission, card and person controls, in that order, must reach the
        // four matching listener methods.
        for (int id : new int[]{R.id.iv_one, R.id.iv_two, R.id.rl_select_card, R.id.rl_select_person}) {
            a.findViewById(id).performClick();
        }
        // The invoice tap is made on B so the label shows that the callback receives B's group and
        // not the first group.
        b.findViewById(R.id.rl_invoice).performClick();
        assertEquals(Arrays.asList("good 杯", "score A店", "commission A店", "card A店", "person A店", "invoice B店"), clicks);

        // a live order (anchor set): no discount rows, each group's total is its price x count
        list = host(new FilFourlOrderAdapter(activity, groups, listener, goodListener, "9"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl_one).getVisibility());
        // 99 × 2 = 198, so A's freight of 8 and its payMoney are not added.
        assertEquals("¥198.00", text(row(list, 0), R.id.tv_all_count));
        // 45 × 2 = 90 for group B.
        assertEquals("¥90.00", text(row(list, 1), R.id.tv_all_count));
    }

    @Test
    public void selectFileShowsFolderLabelsAndReportsTheRawName() {
        // The first folder is expected under a translated label and the last under its own name; a
        // click must still report the raw folder name.
        RecyclerView list = host(new SelectFileAdapter(activity,
                Arrays.asList("Weixin", "Camera", "Screenshots", "Download"), clicks::add));
        assertEquals("微信", text(row(list, 0), R.id.tv_name));
        assertEquals("Download", text(row(list, 3), R.id.tv_name));
        row(list, 0).performClick();
        assertEquals(Arrays.asList("Weixin"), clicks);
    }

    @Test
    public void selectImageHandsCheckAndImageTapsOn() {
        SelectImageAdapter adapter = new SelectImageAdapter(activity, R.layout.item_select_image,
                Arrays.asList(new Image("/sdcard/a.png", false), new Image("/sdcard/b.png", true)));
        RecyclerView list = host(adapter);
        // The listener is set only after the rows are bound, and the expected labels show the
        // adapter reaching it at tap time. The check mark and the image on one row are separate
        // tap targets.
        adapter.setOnItemClickListener(new SelectImageAdapter.OnItemClickListener() {
            public void onCheckClick(View v, int position) { clicks.add("check " + position); }
            public void onImageClick(View v, int position) { clicks.add("image " + position); }
        });
        row(list, 1).findViewById(R.id.iv_item_select_image_check).performClick();
        row(list, 0).findViewById(R.id.iv_item_select_image_img).performClick();
        assertEquals(Arrays.asList("check 1", "image 0"), clicks);
    }

    @Test
    public void friendRowsHandTheirPositionOn() {
        // Both friend adapters share one listener; each tap must report the tapped row's position,
        // 1 and then 0.
        CustomItemClickListener listener = (view, position) -> clicks.add("row " + position);
        List<String> rows = Arrays.asList("a", "b");
        row(host(new FriendAdapter(activity, rows, listener)), 1).performClick();
        row(host(new FriendThreeAdapter(activity, rows, listener)), 0).performClick();
        assertEquals(Arrays.asList("row 1", "row 0"), clicks);
    }
}
