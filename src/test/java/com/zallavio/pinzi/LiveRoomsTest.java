/*
 * Robolectric tests open a live room as the host or as an audience member through the launcher,
 * then check three things: what the room shows, what lands in the test server's store, and what a
 * RoomPeer on the other side of the room receives. goLive and watch each open a room and keep its
 * controller in host or audience, and leave() tears it down after every test. later and dialog run
 * the main looper so that delayed posts and newly shown dialogs take effect before the test reads
 * views. Tests marked with the 320 dp qualifier also check through barFits that the button bar
 * fits a narrow screen. Audience tests create the anchor's RoomPeer before calling watch, so the
 * room already exists when the audience joins.
 */
package com.zallavio.pinzi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zallavio.pinzi.common.vo.live.SendRedPackageVo;
import com.zallavio.pinzi.http.Api;
import com.zallavio.pinzi.manager.ForegroundService;
import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.ui.live.activity.LiveListActivity;
import com.zallavio.pinzi.ui.live.activity.LivingAudienceActivity;
import com.zallavio.pinzi.ui.live.activity.LivingHostActivity;
import com.zallavio.pinzi.ui.live.activity.MyLiveGoodsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LR1-LR7: the live rooms, host and audience; the other side of a room is a RoomPeer on the stand-in hub. */
public class LiveRoomsTest extends AppTestBase {

    /**
     * Set by goLive and read by leave(); it stays null in tests that never go on air, and leave()
     * skips it then.
     */
    private ActivityController<LivingHostActivity> host;
    private ActivityController<LivingAudienceActivity> audience;

    /** Leaves no room behind: a room's timers would run on into the next test. */
    @After
    public void leave() {
        // Tests that close a room themselves have already destroyed it, so only a room that is
        // still alive is driven through pause, stop and destroy here.
        for (ActivityController<?> room : new ActivityController<?>[]{host, audience}) {
            if (room != null && !room.get().isDestroyed()) {
                room.pause().stop().destroy();
            }
        }
    }

    /** Anchor 2 goes on air with a new live (cover, title, class, no goods chosen) from the launcher's start-live row. */
    private LivingHostActivity goLive() throws IOException {
        // LR1 looks up this title in the lives table to find the row this live created.
        MyLiveGoodsActivity goods = startLive("今晚上新");
        // Finishes the goods step with nothing chosen; the room's intent is then taken from the
        // goods screen's next started activity.
        goods.findViewById(R.id.tv_right_text).performClick();
        host = Robolectric.buildActivity(LivingHostActivity.class, shadowOf(goods).getNextStartedActivity()).setup();
        // The top bar becomes visible only once the room is on air, so the helper returns only
        // after the room is ready.
        waitFor(() -> host.get().findViewById(R.id.ll_top).getVisibility() == View.VISIBLE);
        return host.get();
    }

    /** User 1 opens live 101 (anchor 2, whose peer has opened its room) from the launcher's live list. */
    private LivingAudienceActivity watch() {
        loginAs("13800000001");
        MainActivity main = launch();
        RecyclerView grid = main.findViewById(R.id.rv_one);
        // The home grid must hold all 5 entries before entry 1, the live list, is clicked.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        HomeTestBase.click(grid, 1);
        LiveListActivity list = startNext(main, LiveListActivity.class);
        RecyclerView lives = list.findViewById(R.id.recyclerView);
        waitFor(() -> lives.getChildCount() > 0);
        // Clicking the first live must start the room for lId 101, the room that the tests' peers
        // open.
        lives.getChildAt(0).findViewById(R.id.tv_live).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("101", intent.getStringExtra("lId"));
        audience = Robolectric.buildActivity(LivingAudienceActivity.class, intent).setup();
        waitFor(() -> audience.get().findViewById(R.id.ll_top).getVisibility() == View.VISIBLE);
        return audience.get();
    }

    /**
     * Advances the main looper's clock by the given time and runs each delayed post that falls
     * due, for example the 1500 ms that grab waits for the opening animation.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Dialog dialog() {
        // Idles first, so that a dialog posted by the preceding click has been shown; if the click
        // opened nothing, the latest dialog is an older one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the gift dialog, again while it shows no gifts: the room's gift list may come after the room shows. */
    private Dialog openGifts(Activity watching) {
        // A one-element array, because the lambda cannot assign a local variable but can change an
        // array slot.
        Dialog[] gifts = {null};
        waitFor(() -> {
            // Dismisses the previous attempt's empty dialog, so retries do not stack one gift
            // dialog on another.
            if (gifts[0] != null) {
                gifts[0].dismiss();
            }
            tap(watching, "礼物");
            gifts[0] = dialog();
            // False while the adapter is still empty, which makes waitFor retry the whole open.
            return ((RecyclerView) gifts[0].findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0;
        });
        return gifts[0];
    }

    private int coins(String uId) {
        // Reads the currency of the coins row for this user; LR4 and LR5 trace balances through
        // it, for example 50 down to 48 after two gifts.
        return server.store().find("coins", "uId", uId).getIntValue("currency");
    }

    private static void chat(Activity activity, String text) {
        activity.findViewById(R.id.ll_send_meassage).performClick();
        // The input dialog is the one the chat entry just opened; an empty text still reaches the
        // confirm click, which LR3 relies on to get the refusal toast.
        Dialog input = dialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        input.findViewById(R.id.confrim_btn).performClick();
    }

    private static void sendPacket(Activity activity, String coins, String count) {
        activity.findViewById(R.id.ll_send_packet).performClick();
        Dialog send = dialog();
        EditText field = send.findViewById(R.id.et_currency);
        // The dialog's root must be 280 dp wide in pixels, give or take 1; at density 2 that means
        // 560 px.
        assertEquals(280 * field.getResources().getDisplayMetrics().density, send.findViewById(R.id.iv_close).getRootView().getWidth(), 1);
        // The coins field must be wider than the measured hint text, and the OK label must stay on
        // one line.
        assertTrue(field.getWidth() > field.getPaint().measureText("心币总数") && ((TextView) send.findViewById(R.id.tv_ok)).getLineCount() == 1);
        field.setText(coins);
        ((EditText) send.findViewById(R.id.et_count)).setText(count);
        send.findViewById(R.id.tv_ok).performClick();
    }

    /** Opens the first red packet, waits out the opening animation, and answers the result dialog's texts. */
    private String grab(Activity activity) {
        RecyclerView packets = activity.findViewById(R.id.rv_poket);
        packets.getChildAt(0).performClick();
        // The tap opens the packet; later(1500) lets the animation end, and the wait then holds
        // until the result dialog, with its title, replaces the packet dialog.
        tap(dialog().getWindow().getDecorView(), "拆");
        later(1500);
        waitFor(() -> dialog().findViewById(R.id.tv_title) != null);
        // Joins the texts of the result dialog; in LR5 the first grab yields
        // "关闭|恭喜获得|5.00心币|发红包|".
        return texts(dialog().findViewById(R.id.tv_title).getRootView());
    }

    /** On a 320 dp screen the hint of the chat entry shows whole, and each of these buttons shows whole, each with its own look. */
    private static void barFits(Activity room, int... buttons) {
        ViewGroup chat = room.findViewById(R.id.ll_send_meassage);
        // The chat entry must be at least as wide as its left padding plus the measured hint, so
        // the hint is not cut off on the right.
        assertTrue(chat.getWidth() >= chat.getPaddingLeft() + chat.getChildAt(0).getMeasuredWidth());
        Set<String> looks = new HashSet<>();
        for (int id : buttons) {
            View button = room.findViewById(id);
            Rect shown = new Rect();
            // The visible rectangle must exist and be as wide as the button itself, so no part of
            // the button falls off the screen edge.
            assertTrue(button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth());
            looks.add(look(button));
        }
        // Duplicates collapse in the set, so a size smaller than the number of buttons means two
        // buttons look the same.
        assertEquals(buttons.length, looks.size());
    }

    /** The picture a button shows and the colour laid over it, or its background colour. */
    private static String look(View button) {
        if (button instanceof ImageView) {
            ImageView image = (ImageView) button;
            // The source resource id plus the tint, so the same icon under two different tints
            // still counts as two looks.
            return shadowOf(image.getDrawable()).getCreatedFromResId() + " " + image.getImageTintList();
        }
        // Any button that is not an ImageView must have a ColorDrawable background; any other
        // background fails the test with a ClassCastException.
        return String.valueOf(((ColorDrawable) button.getBackground()).getColor());
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void LR1_hostGoesLiveShowsGoodsCountsViewersRecordsAndCloses() throws Exception {
        LivingHostActivity host = goLive();
        barFits(host, R.id.ll_send_packet, R.id.iv_share, R.id.iv_change, R.id.iv_heart, R.id.iv_gift_rank, R.id.iv_gift, R.id.iv_goods, R.id.iv_close);
        JSONObject live = server.store().find("lives", "liveTitle", "今晚上新");
        // State 1 after going on air; after the room closes, the test expects state 4 at the end.
        assertEquals(1, live.getIntValue("state"));
        assertEquals("1", live.getString("liveClass"));
        waitFor(() -> text(host, R.id.tv_good_name).equals("手工牛轧糖"));
        assertEquals("￥25.0", text(host, R.id.tv_good_price));

        // A peer joins the room as user 1 and sends the enter message; the host must then show a
        // popularity of 1, store it, and answer with a cmd 3 frame.
        RoomPeer viewer = RoomPeer.room(live.getString("roomId"), "1", "enter");
        viewer.say("custom", "1", "用户进房");
        waitFor(() -> text(host, R.id.tv_person_count).equals("1人气") && viewer.got("\"cmd\":\"3\""));
        waitFor(() -> live.getIntValue("popularity") == 1);

        // The same label starts and then stops recording; each toast confirms one step.
        tap(host, "录制");
        waitForToast("正在进行录制");
        tap(host, "录制");
        waitForToast("结束录制成功");

        RoomPeer pushes = RoomPeer.live(live.getString("id"), "1");
        // Waiting for a first watchUser push makes sure the live peer is subscribed before the
        // frames are cleared.
        waitFor(() -> pushes.got("watchUser"));
        tap(host, "关闭");
        dialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(host.isFinishing());
        // Clearing before destroy means the later watchUser match can only come from a frame sent
        // after the room closed.
        pushes.frames.clear();
        // The local host is the activity, so the field is named through this to reach its
        // controller.
        this.host.pause().stop().destroy();
        waitFor(() -> viewer.got("destroy") && live.getIntValue("state") == 4 && pushes.got("watchUser"));
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void LR2_audienceWatchesFollowsSeesGoodsAndLeaves() throws Exception {
        RoomPeer anchor = RoomPeer.room("101", "2", "create");
        RoomPeer anchorPushes = RoomPeer.live("101", "2");
        // Marks goods 202 as recommended in the store before the audience joins.
        server.store().find("anchorGoods", "agId", "202").put("isRecommend", 1);
        LivingAudienceActivity watching = watch();
        barFits(watching, R.id.ll_send_packet, R.id.iv_gift, R.id.iv_goods, R.id.iv_close, R.id.tv_focus);
        assertEquals(View.GONE, watching.findViewById(R.id.root).getVisibility());
        assertEquals("1粉丝", text(watching, R.id.tv_fans_number));
        assertEquals("已关注", text(watching, R.id.tv_focus));
        // On entering, the anchor's room peer gets the enter text and the live peer gets the
        // viewer's name.
        waitFor(() -> anchor.got("用户进房") && anchorPushes.got("王小明"));
        waitFor(() -> text(watching, R.id.tv_good_name).equals("手工牛轧糖"));
        assertEquals("￥29.9", text(watching, R.id.tv_good_price));
        // The shown goods later change from the first item to another, and waitFor gives the room
        // time to switch.
        waitFor(() -> text(watching, R.id.tv_good_name).equals("坚果礼盒"));

        watching.findViewById(R.id.tv_focus).performClick();
        // Tapping follow on a followed anchor unfollows it: the label changes and the fan count
        // drops from 1 to 0.
        waitFor(() -> text(watching, R.id.tv_focus).equals("关注") && text(watching, R.id.tv_fans_number).equals("0粉丝"));

        tap(watching, "关闭");
        dialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(watching.isFinishing());
        anchorPushes.frames.clear();
        audience.pause().stop().destroy();
        // The live peer must then get an empty watchUser list, because the only viewer has left.
        waitFor(() -> anchor.got("用户退房") && anchorPushes.got("\"watchUser\":[]"));
        assertEquals(ForegroundService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void LR2_theAnchorsCloseEndsTheAudiencesScreen() throws Exception {
        RoomPeer anchor = RoomPeer.room("101", "2", "create");
        LivingAudienceActivity watching = watch();
        anchor.say("destroy", null, null);
        // Each try advances the clock by 2 s, so a delayed close after the anchor's destroy can
        // fall due.
        waitFor(() -> {
            later(2000);
            return watching.isFinishing();
        });
        waitForToast("主播关播了");
    }

    @Test
    public void LR3_chatGoesBothWaysAndAnEmptyOneIsRefused() throws Exception {
        RoomPeer anchor = RoomPeer.room("101", "2", "create");
        LivingAudienceActivity watching = watch();
        chat(watching, "");
        waitForToast("内容不能为空");
        chat(watching, "主播好");
        waitFor(() -> anchor.got("主播好"));
        anchor.say("text", null, "欢迎欢迎");
        // Each row's texts are joined by bars and rows by newlines: the viewer's own line first,
        // then the anchor's reply.
        waitFor(() -> rows(watching.findViewById(R.id.recyclerview)).equals("王小明:|主播好|\n用户2:|欢迎欢迎|"));
    }

    @Test
    public void LR4_aGiftIsPaidPushedAndCombinedWithinItsStay() throws Exception {
        RoomPeer.room("101", "2", "create");
        LivingAudienceActivity watching = watch();
        // The viewer list must hold one person, the watching user, before gifts are sent.
        waitFor(() -> ((RecyclerView) watching.findViewById(R.id.rv_person_list)).getAdapter().getItemCount() == 1);
        Dialog gifts = openGifts(watching);
        RecyclerView grid = gifts.findViewById(R.id.recyclerView);
        // The grid shows 3 gifts and the starting balance of 50.
        waitFor(() -> grid.getChildCount() == 3 && text(gifts.findViewById(R.id.tv_heart_balance).getRootView(), R.id.tv_heart_balance).equals("心币：50"));
        assertReadable(grid, R.id.iv_gif_name);
        grid.getChildAt(0).performClick();
        // Selecting a gift gives its cell a background, which marks it as chosen.
        waitFor(() -> grid.getChildAt(0).getBackground() != null);
        assertReadable(grid.getChildAt(0), R.id.iv_gif_name);
        assertReadable(grid.getChildAt(0), R.id.iv_gif_count);
        gifts.findViewById(R.id.tv_send).performClick();
        waitForToast("送礼物成功");
        View overlay = watching.findViewById(R.id.llgiftcontent);
        waitFor(() -> rows(overlay).equals("王小明|送了个 玫瑰|1|"));
        gifts.findViewById(R.id.tv_send).performClick();
        // A second send of the same gift within its stay updates the one overlay row to a count of
        // 2 instead of adding a row.
        waitFor(() -> rows(overlay).equals("王小明|送了个 玫瑰|2|"));
        // The sender goes from 50 to 48 across two sends, so each gift cost 1 coin; the anchor's
        // balance is checked at 252.
        assertEquals(48, coins("1"));
        assertEquals(252, coins("2"));
        waitFor(() -> text(gifts.findViewById(R.id.tv_heart_balance).getRootView(), R.id.tv_heart_balance).equals("心币：48"));
        // After 3 s the gift's stay is over and the overlay is empty.
        later(3000);
        assertEquals("", rows(overlay));
    }

    @Test
    public void LR4_withNoGiftsTheGiftDialogOpensAndCloses() throws Exception {
        // With the gifts table cleared, the dialog must still open with 0 items and then close.
        server.store().table("gifts").clear();
        RoomPeer.room("101", "2", "create");
        LivingAudienceActivity watching = watch();
        tap(watching, "礼物");
        Dialog gifts = dialog();
        assertEquals(0, ((RecyclerView) gifts.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        gifts.dismiss();
        assertFalse(dialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void LR5_redPacketsAreSentGrabbedOnceAndTheirSenderFollowed() throws Exception {
        RoomPeer.room("101", "2", "create");
        LivingAudienceActivity watching = watch();
        // A packet count of 0 is refused with a toast, and the dialog stays open until its close
        // label is tapped.
        sendPacket(watching, "10", "0");
        waitForToast("设置数字不能为0");
        tap(dialog().getWindow().getDecorView(), "关闭");
        // 10 coins in 2 packets: user 1 goes from 50 to 40, and each grab pays 10 / 2 = 5.00.
        sendPacket(watching, "10", "2");
        waitForToast("发送成功");
        assertEquals(40, coins("1"));
        waitFor(() -> rows(watching.findViewById(R.id.rv_poket)).equals("王小明|的红包|"));
        assertEquals("关闭|恭喜获得|5.00心币|发红包|", grab(watching));
        tap(dialog().getWindow().getDecorView(), "关闭");
        // A second grab of the same packet is refused; the balance stays at 40 + 5 = 45, so the
        // payout happens only once.
        assertEquals("关闭|您已经抢过该红包啦|5.00|发红包|", grab(watching));
        assertEquals(45, coins("1"));

        // User 3 sends a 1-share packet of 5 coins straight through the API, after being given the
        // 5 coins needed to pay.
        SendRedPackageVo vo = new SendRedPackageVo();
        vo.setuId("3");
        vo.setlId("101");
        vo.setNum("1");
        vo.setTotalMoney("5");
        server.store().insert("coins", new JSONObject().fluentPut("uId", "3").fluentPut("currency", 5));
        assertTrue(Api.sendRedPackage(vo).blockingFirst().isSuccess());
        waitFor(() -> rows(watching.findViewById(R.id.rv_poket)).equals("王小明|的红包|\n张晓燕|的红包|"));
        ((RecyclerView) watching.findViewById(R.id.rv_poket)).getChildAt(1).performClick();
        TextView focus = dialog().findViewById(R.id.tv_focus);
        waitFor(() -> focus.getText().toString().equals("已关注"));
        focus.performClick();
        waitFor(() -> focus.getText().toString().equals("关注"));
        // After the unfollow, no follows row for user 3 remains.
        assertEquals(0, server.store().where("follows", "followuId", "3").size());
    }

    @Test
    public void LR6_shareSendsTheLivesH5Address() throws Exception {
        PackageInfo weChat = new PackageInfo();
        // Installs a package with this name so the share option has its target app.
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        RoomPeer.room("101", "2", "create");
        LivingAudienceActivity watching = watch();
        tap(watching, "分享");
        dialog().findViewById(R.id.ll_two).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://203.0.113.10:8082/index.html?lId=101&group1=101", share.getStringExtra("_wxwebpageobject_webpageUrl"));
        // The share request carries scene 1 alongside the live's page address and title.
        assertEquals(1, share.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("新品试吃直播", share.getStringExtra("_wxobject_title"));
    }

    @Test
    public void LR7_onAirTheHostKeepsAlive() throws Exception {
        goLive();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // While on air, the host registers a receiver for the screen-off broadcast.
        assertTrue(app.hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        // Pausing the host starts the foreground service, whose notification must have a small
        // icon.
        host.pause();
        Intent keep = app.getNextStartedService();
        assertEquals(ForegroundService.class.getName(), keep.getComponent().getClassName());
        assertNotNull(shadowOf(Robolectric.buildService(ForegroundService.class, keep).create().get()).getLastForegroundNotification().getSmallIcon());
        // Resuming stops the service; destroying later unregisters the receiver and stops the
        // service once more.
        host.resume();
        assertEquals(ForegroundService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        host.pause().stop().destroy();
        assertFalse(app.hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        assertEquals(ForegroundService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
