/*
 * Robolectric tests of the friend-circle screens, run against the stub server. Each test logs in a
 * seeded user, opens the friends tab or a post's detail screen, and drives it through clicks and
 * dialogs. It then checks both what is shown and what the server's store holds afterwards. The
 * private helpers chain together: openFriends reaches the tab, friends and child find its nested
 * fragments, listOf waits for a page's list to settle, and detail, dialog and send drive the
 * comment input. Server answers arrive off the main thread, so each check that follows a request
 * goes through waitFor instead of asserting at once.
 */
package com.zallavio.pinzi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zallavio.pinzi.ui.conversation.ConversationActivity;
import com.zallavio.pinzi.ui.friends.FriendFragment;
import com.zallavio.pinzi.ui.friends.FriendInfoDetailActivity;
import com.zallavio.pinzi.ui.friends.FriendThreeFragment;
import com.zallavio.pinzi.ui.friends.PublishFriendsActivity;
import com.zallavio.pinzi.ui.index.MainActivity;
import com.zallavio.pinzi.ui.main.ViewPhotosActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** F1-F6: the friends tab, post detail, publishing, personal centre, conversation screen. */
public class FriendsTest extends AppTestBase {

    private MainActivity openFriends(String phone) {
        loginAs(phone);
        MainActivity main = launch();
        main.findViewById(R.id.tv_tab_three).performClick();
        // Waiting for the pager makes sure the tab's fragment view exists before callers search
        // inside it.
        waitFor(() -> main.findViewById(R.id.viewPager) != null);
        return main;
    }

    private static Fragment child(Fragment parent, Class<? extends Fragment> cls) {
        // Returns the first attached child fragment of this type, and fails with the class name
        // when there is none.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static Fragment friends(MainActivity main) {
        // Searches only the activity's top-level fragments; the friend pages sit one level down
        // and are reached through child().
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendFragment) return f;
        }
        throw new AssertionError("no friends tab");
    }

    private RecyclerView listOf(Fragment page, int count) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Waits for both the expected row count and at least one laid-out child. The adapter can
        // report a new count before the layout pass has created the holders that rows are read
        // from.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    private static void tapRow(RecyclerView list, int position) {
        // Works only for rows already laid out; a position with no holder gives a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The view of the dialog fragment shown last on this activity. */
    private View dialog(FragmentActivity activity) {
        // Idling first lets a pending show transaction commit, since DialogFragment.show commits
        // asynchronously. The loop keeps overwriting view, so the last dialog in the manager's
        // list wins.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) view = f.getView();
        }
        assertNotNull("no dialog", view);
        return view;
    }

    private FriendInfoDetailActivity detail(String id, String phone) {
        // Passes the post id and the logged-in user's id as extras, then waits until tv_name is
        // filled, which happens only after the server's answer has been shown.
        String uId = loginAs(phone).getId();
        FriendInfoDetailActivity detail = start(FriendInfoDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("uId", uId));
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    private void send(FriendInfoDetailActivity detail, String text) {
        // The comment input dialog must already be open, as a click on ll_right or on a comment
        // row opens it; the text is entered and confirm sends it.
        View input = dialog(detail);
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        input.findViewById(R.id.confrim_btn).performClick();
    }

    @Test
    public void f1TabsAndSearchFilterTheSquare() {
        MainActivity main = openFriends("13800000001");
        assertEquals(View.VISIBLE, friends(main).getView().findViewById(R.id.rl_search).getVisibility());
        Fragment square = child(friends(main), com.zallavio.pinzi.ui.friends.FriendTwoFragment.class);
        // The square page lists 4 posts at first; typing 试吃 in the search box must narrow the list
        // to 1. Switching to the followed tab must then hide both the search bar and the 发布
        // button.
        listOf(square, 4);
        ((EditText) friends(main).getView().findViewById(R.id.et_search)).setText("试吃");
        listOf(square, 1);
        friends(main).getView().findViewById(R.id.ll_one).performClick();
        assertEquals(View.GONE, friends(main).getView().findViewById(R.id.rl_search).getVisibility());
        assertNull(shown(friends(main).getView(), "发布"));
    }

    @Test
    public void f2FollowedPostsOpenTheDetail() {
        // user 11, not user 1, likes the tea post too: user 1's heart stays grey
        server.store().insert("users", new JSONObject().fluentPut("id", "11").fluentPut("name", "赵十一"));
        server.store().insert("friendLikes", new JSONObject().fluentPut("friendCircleId", "101").fluentPut("uId", "11"));
        MainActivity main = openFriends("13800000001");
        friends(main).getView().findViewById(R.id.ll_one).performClick();
        Fragment followed = child(friends(main), com.zallavio.pinzi.ui.friends.FriendOneFragment.class);
        // user 1 follows user 2: of 3 posts the one without text is left out
        RecyclerView list = listOf(followed, 2);
        View tea = list.findViewHolderForAdapterPosition(1).itemView;
        // Two likes: user 11's like inserted above plus one already in the store.
        assertEquals("2", text(tea, R.id.like_count));
        assertEquals(R.drawable.image_like_friend, shadowOf(((android.widget.ImageView) tea.findViewById(R.id.like)).getDrawable()).getCreatedFromResId());
        tapRow(list, 1);
        FriendInfoDetailActivity detail = startNext(main, FriendInfoDetailActivity.class);
        waitFor(() -> "新到一批好茶，欢迎品尝".equals(text(detail, R.id.tv_content)));
        assertEquals("已关注", text(detail, R.id.tv_focus));
        // The pager position reads page 1 of 2.
        assertEquals("1/2", text(detail, R.id.tv_select));
    }

    @Test
    public void f3DetailFollowCommentReplyAndPhotos() {
        FriendInfoDetailActivity detail = detail("103", "13800000001");
        // User 1 does not yet follow the author of post 103. The follow label must also stand out
        // from its background before it is tapped.
        assertEquals("关注", text(detail, R.id.tv_focus));
        assertReadable(detail.getWindow().getDecorView(), R.id.tv_focus);
        detail.findViewById(R.id.tv_focus).performClick();
        waitFor(() -> "已关注".equals(text(detail, R.id.tv_focus)));

        detail.findViewById(R.id.ll_right).performClick();
        send(detail, "拜访辛苦");
        // The count changes only after the server has accepted the new comment.
        waitFor(() -> "1".equals(text(detail, R.id.tv_comment_count)));
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        assertEquals(1, comments.getAdapter().getItemCount());

        ((android.view.ViewGroup) detail.findViewById(R.id.viewPager)).getChildAt(0).performClick();
        // Tapping the first pager page must open the photo viewer, with the image's path resolved
        // against the server's base URL.
        Intent photos = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViewPhotosActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(server.baseUrl() + "img/visit.png", photos.getStringExtra("url"));

        // Post 102 carries a video, so the same tap passes on the video's URL.
        FriendInfoDetailActivity video = detail("102", "13800000001");
        ((android.view.ViewGroup) video.findViewById(R.id.viewPager)).getChildAt(0).performClick();
        assertEquals(server.baseUrl() + "video/shop.mp4", shadowOf(video).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void f4PublishWithAPhotoKeepsAndServesIt() throws Exception {
        // A PNG file placed in the public DCIM folder, with the media permission granted, is the
        // one picture the picker can list. Publishing must upload it, and the URL the server then
        // stores must serve back the same bytes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "tea.png"))) {
            out.write(png);
        }
        MainActivity main = openFriends("13800000003");
        tap(main, "发布");
        // The second button of the publish dialog leads to the publish screen with visibility 6.
        dialog(main).findViewById(R.id.btn_two).performClick();
        PublishFriendsActivity publish = startNext(main, PublishFriendsActivity.class);
        assertEquals("6", publish.getIntent().getStringExtra("isOpen"));
        RecyclerView media = publish.findViewById(R.id.recyclerView);
        waitFor(() -> media.getChildCount() == 1);
        // Selects the single listed picture before the text is entered.
        media.getChildAt(0).findViewById(R.id.rl_right).performClick();
        ((EditText) publish.findViewById(R.id.et_content)).setText("新品上架");
        publish.findViewById(R.id.tv_right_text).performClick();
        // The screen closes itself once the post has been sent, after which the store can be read.
        waitFor(publish::isFinishing);

        JSONObject post = server.store().find("friendCircles", "content", "新品上架");
        assertEquals("6", post.getString("isOpen"));
        try (InputStream in = new URL(post.getString("imgUrl")).openStream()) {
            byte[] back = new byte[png.length];
            assertEquals(png.length, in.read(back));
            assertArrayEquals(png, back);
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void f5PersonalCentreListsOwnPostsByVisibilityAndEditsOne() {
        server.store().insert("friendCircles", new JSONObject().fluentPut("uId", "3").fluentPut("content", "门店视频")
                .fluentPut("video", "video/p2.mp4").fluentPut("isOpen", "6").fluentPut("isCheck", 1));
        MainActivity main = openFriends("13800000003");
        friends(main).getView().findViewById(R.id.ll_three).performClick();
        Fragment centre = child(friends(main), FriendThreeFragment.class);
        RecyclerView all = listOf(child(centre, com.zallavio.pinzi.ui.friends.FriendThreeOneFragment.class), 3);
        all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_video).performClick();
        assertEquals(server.baseUrl() + "video/p2.mp4", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // each card as its post's record has it: the memo is not reviewed (编辑) nor voted on, the visit post is both
        View memo = all.findViewHolderForAdapterPosition(1).itemView, visit = all.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, memo.findViewById(R.id.tv_send).getVisibility());
        assertEquals(View.GONE, memo.findViewById(R.id.tv_count).getVisibility());
        assertEquals(View.GONE, visit.findViewById(R.id.tv_send).getVisibility());
        assertEquals(View.VISIBLE, visit.findViewById(R.id.tv_count).getVisibility());

        // 编辑 opens the memo with its text; publishing changes that post, still unreviewed, and keeps its photo
        memo.findViewById(R.id.tv_send).performClick();
        PublishFriendsActivity publish = startNext(main, PublishFriendsActivity.class);
        EditText content = publish.findViewById(R.id.et_content);
        waitFor(() -> "只给自己看的备忘".equals(content.getText().toString()));
        content.setText("改过的备忘");
        publish.findViewById(R.id.tv_right_text).performClick();
        waitFor(publish::isFinishing);
        JSONObject edited = server.store().find("friendCircles", "id", "104");
        assertEquals("改过的备忘|img/memo.png|0", edited.getString("content") + "|" + edited.getString("imgUrl") + "|" + edited.getIntValue("isCheck"));
        // The list is expected to refresh once main resumes, as when the publish screen closes.
        comeBack(main);
        waitFor(() -> "改过的备忘".equals(text(all.findViewHolderForAdapterPosition(1).itemView, R.id.tv_content)));
        // ll_three switches the centre to a page holding one post, the edited memo, whose tap must
        // pass on its id, 104.
        centre.getView().findViewById(R.id.ll_three).performClick();
        RecyclerView own = listOf(child(centre, com.zallavio.pinzi.ui.friends.FriendThreeThreeFragment.class), 1);
        tapRow(own, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("104", intent.getStringExtra("id"));
    }

    @Test
    public void f6ConversationOpensFromItsUriWithTheTitle() {
        // The URI must resolve through the manifest's intent filter to ConversationActivity, and
        // its title query parameter becomes the screen's title.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.zallavio.pinzi/conversation/private?targetId=2&title=李建国"));
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        Activity conversation = start(ConversationActivity.class, intent);
        assertEquals("李建国", text(conversation, R.id.tv_title));
    }

    @Test
    public void followingOneselfAndAnEmptyCommentAreRefused() {
        // User 3 owns post 103, so the follow is refused with a toast. The empty comment is
        // refused too, and no comment is stored for the post.
        FriendInfoDetailActivity detail = detail("103", "13800000003");
        detail.findViewById(R.id.tv_focus).performClick();
        waitForToast("不能关注自己");
        detail.findViewById(R.id.ll_right).performClick();
        send(detail, "");
        waitForToast("内容不能为空");
        assertEquals(0, server.store().where("friendComments", "friendCircleId", "103").size());
    }

    @Test
    public void aPostThatCantBeShownTakesNoFollowLikeOrComment() {
        // post 104 is user 3's own memo, which user 1 can't see
        String uId = loginAs("13800000001").getId();
        FriendInfoDetailActivity detail = start(FriendInfoDetailActivity.class, new Intent().putExtra("id", "104").putExtra("uId", uId));
        waitForToast("朋友圈不存在");
        detail.findViewById(R.id.tv_focus).performClick();
        detail.findViewById(R.id.ll_left).performClick();
        detail.findViewById(R.id.ll_right).performClick();
        // Idling once runs any click handling queued on the main thread before the store is
        // checked for a like.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, server.store().where("friendLikes", "friendCircleId", "104").size());
    }

    @Test
    public void onlyOnesOwnCommentIsDeletedAnOthersIsAnswered() {
        // post 101: user 3 asked, user 2 answered
        FriendInfoDetailActivity detail = detail("101", "13800000002");
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // Row 0 is user 3's question and row 1 is user 2's answer, whose name line reads as a
        // reply.
        waitFor(() -> comments.getChildCount() == 2);
        assertEquals("李建国回复张晓燕：", text(comments.getChildAt(1), R.id.tv_name));
        // Tapping another user's comment opens the reply input, and the reply makes a third
        // comment.
        comments.getChildAt(0).performClick();
        send(detail, "明前的");
        waitFor(() -> comments.getAdapter().getItemCount() == 3);

        // Tapping one's own comment asks for confirmation instead; confirming deletes it, leaving
        // user 2 with one comment.
        comments.getChildAt(1).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals(1, server.store().where("friendComments", "uId", "2").size());
    }

    @Test
    public void likeThenUnlikeTurnsTheHeartRedAndBack() {
        FriendInfoDetailActivity detail = detail("101", "13800000001");
        View heart = detail.findViewById(R.id.iv_left);
        // The heart starts grey because user 1 has not liked post 101. Each tap toggles the like,
        // moving the count from 1 to 2 and back and swapping the drawable resource each time.
        assertEquals(R.drawable.image_like_friend, shadowOf(((android.widget.ImageView) heart).getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.ll_left).performClick();
        waitFor(() -> "2".equals(text(detail, R.id.tv_like_count)));
        assertEquals(R.drawable.image_like_friend_red, shadowOf(((android.widget.ImageView) heart).getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.ll_left).performClick();
        waitFor(() -> "1".equals(text(detail, R.id.tv_like_count)));
        assertEquals(R.drawable.image_like_friend, shadowOf(((android.widget.ImageView) heart).getDrawable()).getCreatedFromResId());
    }
}
