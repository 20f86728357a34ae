/*
 * Displays one friend-circle post with a media pager, an author header, a row of liker avatars and
 * one list of comments and replies sorted by time. It sends like, unlike, comment, reply,
 * delete-comment and follow requests through two view models. getFriendDetail fetches the post
 * using the intent extras. Its observer stores the first returned item in dto and passes it to
 * initDetailView, which refills the lists the adapters share and rebuilds the banner. Click
 * handlers read dto to choose a request, and each request's observer shows a toast and, on
 * success, calls getFriendDetail again. Comment taps come back through onItemClick and banner taps
 * through onViewPageItemClick.
 */
package com.zallavio.pinzi.ui.friends;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.BannerDto;
import com.zallavio.pinzi.common.dto.FriendCircleListDetailDto;
import com.zallavio.pinzi.common.dto.FriendCircleListDto;
import com.zallavio.pinzi.common.dto.FriendTblCommentDto;
import com.zallavio.pinzi.common.dto.FriendlLikeDto;
import com.zallavio.pinzi.common.msg.FriendMsg;
import com.zallavio.pinzi.common.msg.MainCreatMessage;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.msg.RxBus;
import com.zallavio.pinzi.dialog.BaseNiceDialog;
import com.zallavio.pinzi.dialog.NiceDialog;
import com.zallavio.pinzi.dialog.ViewConvertListener;
import com.zallavio.pinzi.dialog.ViewHolder;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.listener.ViewPagerItemClickListener;
import com.zallavio.pinzi.ui.adapter.FriendBannerAdapter;
import com.zallavio.pinzi.ui.adapter.FriendCommentAdapter;
import com.zallavio.pinzi.ui.adapter.FriendLikeAdapter;
import com.zallavio.pinzi.ui.index.VideoPlayerActivity;
import com.zallavio.pinzi.ui.main.ViewPhotosActivity;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.ui.viewmodel.FriendViewModel;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.KeyboardStateObserver;
import com.zallavio.pinzi.utils.PinziDialogUtils;
import com.zallavio.pinzi.utils.StatusBarUtil;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.CircularImageView;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one friend-circle post, loaded by the "id" and "uId" intent extras. Every like, unlike,
 * comment, reply, delete and follow action ends by reloading the whole post through
 * getFriendDetail, rather than patching the local lists.
 */
public class FriendInfoDetailActivity extends BaseActivity implements CustomItemClickListener, ViewPagerItemClickListener {

    private ImageView ivLeft, ivRight, ivVideo;
    private LinearLayout llTitle;
    private ImageView ivLeftText;
    private TextView tvLeftText;
    private TextView tvTitle;
    private TextView tvRightText;
    private ImageView ivRightTwo, ivRightOne;
    private ImageView ivRightText;
    private View vBack;
    private ViewPager viewPager;
    private TextView tvSelect, tvDate, tvName;
    private CircularImageView ivHead;
    private TextView tvFocus, tvContent;
    private LinearLayout llLeft, llRight;
    private RecyclerView rvLike;
    private RecyclerView rvComment;
    private EditText etComment;
    private TextView tvSend, tvLikeCount, tvCommentCount;

    private FriendViewModel viewModel;
    private SaleViewModel saleViewModel;
    private FriendLikeAdapter friendLikeAdapter;
    private FriendCommentAdapter friendCommentAdapter;
    private LinearLayoutManager lm_comment;
    private LinearLayoutManager lm_like;
    /**
     * Shared by reference with friendLikeAdapter. initDetailView refills it with clear and addAll,
     * never by reassigning it, so the adapter keeps seeing the current contents.
     */
    private List<FriendlLikeDto> tblLikeList;
    /**
     * Shared by reference with friendCommentAdapter in the same way. It holds the flattened rows
     * from getReplyList, so an index here is an adapter position, and reply rows are counted too.
     */
    private List<FriendTblCommentDto> tblCommentList;
    /**
     * The post from the latest successful load. It stays null until the first response arrives,
     * and the focus, like and comment handlers return early while it is null.
     */
    private FriendCircleListDto dto;
    /**
     * The input dialog captured in convertView. It is dismissed when the keyboard hides or a key
     * is pressed.
     */
    private BaseNiceDialog niceDialog;
    /**
     * Rebuilt on every load. Its size is the page count shown in tvSelect.
     */
    private List<BannerDto> bannerDtos = new ArrayList<>();
    private FriendBannerAdapter bannerAdapter;
    private ViewPagerItemClickListener listener;
    /**
     * Set in initDetailView to the same object as dto. The banner click handler reads it.
     */
    private FriendCircleListDto mDto;


    @Override
    public int intiLayout() {
        return R.layout.activity_friend_detail_info;
    }


    @Override
    protected void createViewModel() {
        // ViewModelProviders.of(this) scopes both view models to this activity, so their LiveData
        // outlives configuration changes while the activity exists.
        viewModel = ViewModelProviders.of(this).get(FriendViewModel.class);
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public void initView() {

        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        initStatus();

        setNormalTitle("朋友圈", view -> finish());

        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
        ivVideo = findViewById(R.id.iv_video);
        llTitle = findViewById(R.id.ll_title);
        ivLeftText = findViewById(R.id.iv_left_text);
        tvLeftText = findViewById(R.id.tv_left_text);
        tvTitle = findViewById(R.id.tv_title);
        tvRightText = findViewById(R.id.tv_right_text);
        ivRightTwo = findViewById(R.id.iv_right_two);
        ivRightOne = findViewById(R.id.iv_right_one);
        ivRightText = findViewById(R.id.iv_right_text);
        vBack = findViewById(R.id.v_back);
        viewPager = findViewById(R.id.viewPager);
        tvSelect = findViewById(R.id.tv_select);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_date);
        tvFocus = findViewById(R.id.tv_focus);
        tvContent = findViewById(R.id.tv_content);
        llLeft = findViewById(R.id.ll_left);
        llRight = findViewById(R.id.ll_right);
        rvLike = findViewById(R.id.rv_like);
        rvComment = findViewById(R.id.rv_comment);
        etComment = findViewById(R.id.et_comment);
        tvSend = findViewById(R.id.tv_send);
        tvLikeCount = findViewById(R.id.tv_like_count);
        tvCommentCount = findViewById(R.id.tv_comment_count);


        // RecyclerViewSpacesItemDecoration reads the spacing in pixels under the
        // "bottom_decoration" key. Here 8dp is converted to pixels for the current screen.
        HashMap<String, Integer> spaceDecoration = new HashMap<>();
        spaceDecoration.put("bottom_decoration", DisplayUtil.dip2px(this, 8));
        rvComment.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceDecoration));

        // Both lists must exist before the adapters are built, because each adapter receives these
        // exact instances.
        tblLikeList = new ArrayList<>();
        tblCommentList = new ArrayList<>();

        // A horizontal, non-reversed row for the liker avatars.
        lm_like = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) ;
        rvLike.setLayoutManager(lm_like);
        // The third argument registers this activity as the adapter's click listener.
        friendLikeAdapter = new FriendLikeAdapter(this, tblLikeList, this);
        rvLike.setAdapter(friendLikeAdapter);

        lm_comment = new LinearLayoutManager(this);
        rvComment.setLayoutManager(lm_comment);
        // Passing this routes comment-row taps to onItemClick.
        friendCommentAdapter = new FriendCommentAdapter(this, tblCommentList, this);
        rvComment.setAdapter(friendCommentAdapter);

    }

    @Override
    public void initData() {
        getFriendDetail();
    }

    private void getFriendDetail() {

        showLoadingDialog();
        // Sends the request for the post named by the "id" and "uId" extras. The result arrives
        // through the LiveData observed below.
        viewModel.SingleFriendCircle(getIntent().getStringExtra("id"), getIntent().getStringExtra("uId"));
        viewModel.getSingleFriendCircle().observe(this, new Observer<BaseDto<List<FriendCircleListDetailDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<FriendCircleListDetailDto>> dto) {
                hideLoadingDialog();
                // Only the first element of the returned list is used. An empty result shows the
                // server message in a failure toast and leaves the current view unchanged.
                if (EmptyUtils.isNotEmpty(dto.getData())) {
                    FriendInfoDetailActivity.this.dto = dto.getData().get(0).getFriendCircle();
                    initDetailView(FriendInfoDetailActivity.this.dto);

                    // A FriendMsg with code 200 goes out on RxBus after every successful load,
                    // including each reload that follows a like, comment, reply, delete or follow.
                    FriendMsg msg = new FriendMsg();
                    msg.setCode(200);
                    RxBus.getInstance().post(msg);

                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    private void initDetailView(FriendCircleListDto dto) {
        this.mDto = dto;

        // An isFocus of 0 shows the follow label. Any other value shows the already-followed
        // label.
        if (dto.getIsFocus() == 0) {
            tvFocus.setText("关注");
        } else {
            tvFocus.setText("已关注");
        }
        // createDate holds epoch milliseconds as a string. Long.valueOf throws
        // NumberFormatException if the string is not numeric.
        tvDate.setText(DateUtil.getTimeFormatText(new Date(Long.valueOf(dto.getCreateDate()))));
        Glide.with(this).load(dto.getHeadImg()).into(ivHead);
        tvName.setText(dto.getName());
        tvContent.setText(dto.getContent());
        tblLikeList.clear();
        tblLikeList.addAll(dto.getTblLikeList());

        tblCommentList.clear();
        tblCommentList.addAll(getReplyList(dto.getTblCommentList()));

        // Both adapters are notified only after both lists are refilled.
        friendCommentAdapter.notifyDataSetChanged();
        friendLikeAdapter.notifyDataSetChanged();

        // A null like list shows "0". Otherwise the count is the number of like records.
        tvLikeCount.setText(dto.getTblLikeList() == null ? "0" : "" + dto.getTblLikeList().size());
        // The icon is reset to the plain heart first, so it turns red only when the loop finds a
        // like whose uId equals the current user. The loop stops at the first match.
        ivLeft.setImageResource(R.drawable.image_like_friend);
        if (dto.getTblLikeList() != null) {
            for (int i = 0; i < dto.getTblLikeList().size(); i++) {
                if (dto.getTblLikeList().get(i).getuId().equals(getUserId_2())) {
                    ivLeft.setImageResource(R.drawable.image_like_friend_red);
                    break;
                }
            }
        }
        // Counts only top-level comments, while the list also shows replies. For example, two
        // comments where one has three replies show "2" here but five rows in rvComment.
        tvCommentCount.setText(dto.getTblCommentList() == null ? "0" : "" + dto.getTblCommentList().size());

        List<String> imageUrls = getImageUrls(dto.getImgUrl());
        final String video = dto.getVideo();
        // 初始化bannerUi
        bannerDtos.clear();
        // Image pages come first and the video is appended last, so when a video exists it is
        // always the final page.
        for (int i = 0; i < imageUrls.size(); i++) {
            BannerDto bannerDto = new BannerDto();
            bannerDto.setPath(imageUrls.get(i));
            bannerDtos.add(bannerDto);
        }
        if (!TextUtils.isEmpty(video)) {
            BannerDto bannerDto = new BannerDto();
            bannerDto.setPath(video);
            bannerDtos.add(bannerDto);
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }
        // Setting the offscreen limit to the page count keeps every page created while swiping.
        viewPager.setOffscreenPageLimit(bannerDtos.size());
        // A fresh adapter is created on each load, so after any action the pager goes back to its
        // first page.
        bannerAdapter = new FriendBannerAdapter(this, this);
        bannerAdapter.update(bannerDtos);
        viewPager.setAdapter(bannerAdapter);

        // With the new adapter this reads page 0. For example, three images plus a video show
        // "1/4".
        tvSelect.setText(viewPager.getCurrentItem() + 1 + "/" + bannerDtos.size());
    }

    // 评论与回复展开为一个列表，按创建时间排序
    private List<FriendTblCommentDto> getReplyList(List<FriendTblCommentDto> commentList) {
        // Each top-level comment is added, then its replies. Only one level of replyComment is
        // read.
        List<FriendTblCommentDto> replyList = new ArrayList<>();
        if (commentList != null && commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                FriendTblCommentDto comment = commentList.get(i);
                replyList.add(comment);
                List<FriendTblCommentDto> replyComment = comment.getReplyComment();
                if (replyComment != null && replyComment.size() > 0) {
                    replyList.addAll(replyComment);
                }
            }
        }
        // Sorting by createDate interleaves replies with other comments by time rather than
        // grouping them under their parent. Collections.sort is stable, so rows with equal
        // timestamps keep the flattening order, which puts a comment before its replies.
        Collections.sort(replyList, (o1, o2) -> {
            Date d1 = new Date(Long.valueOf(o1.getCreateDate()));
            Date d2 = new Date(Long.valueOf(o2.getCreateDate()));
            return d1.compareTo(d2);
        });
        return replyList;
    }

    private List<String> getImageUrls(String imageUrls) {
        List<String> urlList = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrls)) {
            // Splits on commas. For example, "a.jpg,b.jpg" gives two URLs. A trailing empty
            // segment is dropped by String.split, but an empty segment in the middle is kept, so
            // "a,,b" gives three entries. A null or empty string gives an empty list and no image
            // pages.
            if (imageUrls.contains(",")) {
                urlList.addAll(Arrays.asList(imageUrls.split(",")));
            } else {
                urlList.add(imageUrls);
            }
        }
        return urlList;
    }


    @Override
    public void initListener() {

        // Hiding the keyboard also dismisses the input dialog, so the bottom sheet does not stay
        // open without a keyboard.
        KeyboardStateObserver.getKeyboardStateObserver(this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                    }

                    @Override
                    public void onKeyboardHide() {
                        if (niceDialog != null && !niceDialog.isHidden()) {
                            niceDialog.dismiss();
                        }
                    }
                });

        // 添加关注；帖子没有加载出来时，关注、点赞、评论都不做
        tvFocus.setOnClickListener(view -> {
            if (dto == null) {
                return;
            }
            if (dto.getIsFocus() == 0) {
                focusFriendCircle(getUserId_2(), dto.getuId());
            } else {
                focusFriendCircle(getUserId_2(), dto.getuId());
            }
        });

        // 点赞
        llLeft.setOnClickListener(view -> {
            if (dto == null) {
                return;
            }
            // Builds a list of liker uIds to decide between unliking and liking. A null like list
            // is treated as no likes, so the tap sends a like.
            if (dto.getTblLikeList() != null) {
                List<String> likeList = new ArrayList<>();
                for (int i = 0; i < dto.getTblLikeList().size(); i++) {
                    likeList.add(dto.getTblLikeList().get(i).getuId());
                }
                if (likeList.contains(getUserId_2())) {
                    FriendCircleCancelLike(dto);
                } else {
                    FriendCircleLike(dto.getId(), getUserId_2());
                }
            } else {
                FriendCircleLike(dto.getId(), getUserId_2());
            }
        });

        //添加评论
        llRight.setOnClickListener(view -> {
            if (dto != null) {
                // Type 1 posts a top-level comment, so no parent id is needed.
                showInputMsgDialog(1, null);
            }
        });

        // Only onPageSelected does work here: it keeps the "current/total" counter in step with
        // swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tvSelect.setText((position + 1) + "/" + bannerDtos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    // 添加关注
    private void focusFriendCircle(String uId, String friendId) {

        // Following yourself is blocked before any request is sent or the loading dialog is shown.
        if (uId.equals(friendId)) {
            ToastUitl.showImageToastSuccess("不能关注自己");
            return;
        }

        showLoadingDialog();
        saleViewModel.focusFriendCircle(uId, friendId);
        saleViewModel.focus.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                hideLoadingDialog();

                // The EventBus MessageEvent with code 200 is posted before the result is checked,
                // so it is sent whether or not the follow succeeded.
                MessageEvent messageEvent = new MessageEvent();
                MainCreatMessage mainCreatMessage = new MainCreatMessage();
                mainCreatMessage.setCode(200);
                messageEvent.setMainCreatMessage(mainCreatMessage);
                EventBus.getDefault().post(messageEvent);

                if (dto.isSuccess()) {
                    getFriendDetail();
                    ToastUitl.showImageToastSuccess("操作成功");
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any Jzvd video player playing in the banner when the activity leaves the
        // foreground.
        JzvdStd.goOnPlayOnPause();
    }


    // 点击评论：自己的评论可删除，他人的评论可回复
    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the flattened, time-sorted list, so reply rows count too. Tapping
        // your own row opens the delete confirmation. Tapping anyone else's opens a reply box
        // whose parent is that row's id, even when the row is itself a reply.
        if (tblCommentList.get(position).getuId().equals(getUserId_2())) {
            showDialog(tblCommentList.get(position).getId(), position);
        } else {
            showInputMsgDialog(2, tblCommentList.get(position).getId());
        }
    }


    /**
     * type selects the action, 1 for a comment and 2 for a reply. parentId is used only for replies.
     */
    private void showInputMsgDialog(int type, String parentId) {
        // NiceDialog builds the dialog from dialog_input_text. convertView runs when its view is
        // created, and setShowBottom places it at the bottom of the screen.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_input_text)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        // Kept so the keyboard-hide listener and onKeyDown can dismiss this dialog
                        // later.
                        niceDialog = dialog;

                        dialog.setOutCancel(true);
                        // A dim amount of 0 leaves the post behind the dialog undimmed.
                        // setOutCancel(true) lets a touch outside close it.
                        dialog.setDimAmount(0.0f);

                        EditText editText = holder.getView(R.id.et_input_message);
                        TextView tvConfirm = holder.getView(R.id.confrim_btn);

                        // The field is focused and the soft keyboard requested 108 ms after the
                        // view is built, not at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInput(editText);
                            }
                        }, 108);


                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only a completely empty field is rejected. Whitespace-only text
                                // passes and is sent.
                                if (TextUtils.isEmpty(editText.getText().toString())) {
                                    ToastUitl.showImageToastSuccess("内容不能为空");
                                    return;
                                }
                                // The dialog closes before the request is sent. The typed text is
                                // still read from editText afterwards.
                                dialog.dismiss();

                                // 评论
                                if (type == 1) {
                                    // The post id comes from dto, the post loaded by the last
                                    // successful getFriendDetail.
                                    FriendCircleComment(getUserId_2(), editText.getText().toString(), dto.getId());
                                }
                                // 回复
                                if (type == 2) {
                                    // parentId is the id of the tapped row, captured when the
                                    // dialog was opened from onItemClick.
                                    CommentReplyAdd(getUserId_2(), editText.getText().toString(), dto.getId(), parentId);
                                }

                            }
                        });


                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key first dismisses an open input dialog. The event is still passed to super, so
        // keys such as back also get their default handling.
        if (niceDialog != null && !niceDialog.isHidden()) {
            niceDialog.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showInput(EditText editText) {
        // The field must hold focus before showSoftInput can attach the keyboard to it.
        // SHOW_IMPLICIT marks this as a request the user did not explicitly make.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    // 删除评论
    private void FriendCircleCommentDelete(String id, int position) {
        showLoadingDialog();
        viewModel.FriendCircleCommentDelete(id);
        viewModel.getCommentDelete().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                // The loading dialog is dismissed directly through getLoadingDialog() rather than
                // through hideLoadingDialog.
                getLoadingDialog().dismiss();
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("删除成功");
                    // The row at the tapped position is removed and the list redrawn at once. The
                    // getFriendDetail that follows then replaces the whole list with server data.
                    tblCommentList.remove(position);
                    friendCommentAdapter.notifyDataSetChanged();
                    getFriendDetail();
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }

            }
        });
    }


    // 取消点赞
    private void FriendCircleCancelLike(FriendCircleListDto dto) {
        // Liker-row interaction is disabled until the cancel response arrives. The observer turns
        // it back on.
        rvLike.setEnabled(false);
        showLoadingDialog();
        List<FriendlLikeDto> tblLikeList = dto.getTblLikeList();

        // With no like records there is nothing to cancel, and the method returns here.
        if (!EmptyUtils.isNotEmpty(tblLikeList)) {
            return;
        }

        for (int i = 0; i < tblLikeList.size(); i++) {

            // The matching like is found by comparing with the id from PinziApplication's login
            // data. The request then sends that like record's own id, not the user id.
            if (PinziApplication.getInstance().getLoginDto().getId().equals(tblLikeList.get(i).getuId())) {

                viewModel.FriendCircleCancelLike(tblLikeList.get(i).getId());
                viewModel.getCancel().observe(this, new Observer<BaseDto<String>>() {
                    @Override
                    public void onChanged(@Nullable BaseDto<String> dto) {
                        rvLike.setEnabled(true);
                        hideLoadingDialog();
                        if (dto.isSuccess()) {
                            ToastUitl.showImageToastSuccess("取消点赞成功");
                            getFriendDetail();
                            Log.e(TAG, "onChanged: 取消点赞成功");
                        } else {
                            ToastUitl.showImageToastFail(dto.getMsg());
                        }
                    }
                });
                // Stops after the first match, so at most one cancel request is sent per tap.
                break;
            }
        }

    }


    // 点赞
    private void FriendCircleLike(String circleId, String uId) {
        // Unlike the other requests, liking shows no loading dialog. Only the liker row is
        // disabled until the response arrives.
        rvLike.setEnabled(false);
        viewModel.FriendCircleLike(circleId, uId);
        viewModel.getLike().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                rvLike.setEnabled(true);
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("点赞成功");
                    getFriendDetail();
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    // 评论
    private void FriendCircleComment(String uId, String content, String circleId) {
        showLoadingDialog();
        // The new comment appears only through the reload in the observer. Nothing is added to
        // tblCommentList locally.
        viewModel.FriendCircleComment(uId, content, circleId);
        viewModel.getComment().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                hideLoadingDialog();
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("评论成功");
                    Log.e(TAG, "onChanged: 评论成功");
                    getFriendDetail();
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    // 回复
    private void CommentReplyAdd(String uId, String content, String friendCircleId, String parentId) {
        showLoadingDialog();
        // friendCircleId is the loaded post's id and parentId is the comment being answered. The
        // reply appears after the reload on success.
        viewModel.CommentReplyAdd(uId, content, friendCircleId, parentId);
        viewModel.getCommentAdd().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                hideLoadingDialog();
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("回复成功");
                    Log.e(TAG, "onChanged: 朋友圈评论回复成功");
                    getFriendDetail();
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }


    // 删除对话框
    private void showDialog(String id, int position) {
        // The dialog ignores touches outside it, so only the two buttons close it.
        Dialog dialog = PinziDialogUtils.getDialogNotTouchOutside(this, R.layout.dialog_confirm_tips);
        TextView textView = dialog.findViewById(R.id.tv_content);
        textView.setText("是否确认删除？");
        TextView no = dialog.findViewById(R.id.tv_no);
        TextView confirm = dialog.findViewById(R.id.tv_ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The confirmation closes first. The delete then carries both the comment id and
                // its list position, which the success branch uses to remove the row.
                FriendCircleCommentDelete(id, position);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onViewPageItemClick(View view, int position) {
        // A post without a video opens the photo viewer with the whole comma-separated imgUrl
        // string and the tapped page index. Otherwise it opens the video player with only the
        // video URL, whichever page was tapped.
        if (mDto != null && TextUtils.isEmpty(mDto.getVideo())) {
            Intent intent = new Intent(this, ViewPhotosActivity.class);
            intent.putExtra("url", mDto.getImgUrl());
            intent.putExtra("position", position);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("url", mDto.getVideo());
            startActivity(intent);
        }
    }
}
