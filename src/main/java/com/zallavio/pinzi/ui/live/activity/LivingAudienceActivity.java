/*
 * Audience screen of a live broadcast. It loads the broadcast by the "lId" intent extra, logs into
 * the live-room SDK and enters the room to play the pull stream. It then opens a websocket whose
 * pushes drive gift animations, the viewer avatar row and the red-packet list. Control runs
 * initData → getLiveInfo → initializeLiveRoom → login → enterRoom, and only enterRoom's success
 * reveals the room UI. startLiveDto is the shared state most actions read. A 6-second goods poll
 * feeds a 10-second carousel in the goods card. Room errors or a closed room post an EventBus
 * MessageEvent and finish, and onDestroy leaves the room and closes the socket.
 */
package com.zallavio.pinzi.ui.live.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.WebSocket.JWebSocketClient;
import com.zallavio.pinzi.adapter.live.LiveGiftSendAdapter;
import com.zallavio.pinzi.adapter.live.LiveHeadAdapter;
import com.zallavio.pinzi.adapter.live.LiveMessageAdapter;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.PersonalDto;
import com.zallavio.pinzi.common.dto.live.GiftDto;
import com.zallavio.pinzi.common.dto.live.GiveGift;
import com.zallavio.pinzi.common.dto.live.LiveGoodsDto;
import com.zallavio.pinzi.common.dto.live.MessageDto;
import com.zallavio.pinzi.common.dto.live.PocketDto;
import com.zallavio.pinzi.common.dto.live.RobRedPackageDto;
import com.zallavio.pinzi.common.dto.live.StartLiveDto;
import com.zallavio.pinzi.common.dto.live.WatchUserDto;
import com.zallavio.pinzi.common.dto.live.WebSocketGift;
import com.zallavio.pinzi.common.msg.LiveMessage;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.dialog.BaseNiceDialog;
import com.zallavio.pinzi.dialog.NiceDialog;
import com.zallavio.pinzi.dialog.ViewConvertListener;
import com.zallavio.pinzi.dialog.ViewHolder;
import com.zallavio.pinzi.http.Api;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.manager.ForegroundService;
import com.zallavio.pinzi.ui.adapter.PokcetAdapter;
import com.zallavio.pinzi.ui.live.gift.anim.AnimUtils;
import com.zallavio.pinzi.ui.live.gift.anim.NumAnim;
import com.zallavio.pinzi.ui.live.gift.bean.SendGiftBean;
import com.zallavio.pinzi.ui.live.liveroom.IMLVBLiveRoomListener;
import com.zallavio.pinzi.ui.live.liveroom.MLVBLiveRoom;
import com.zallavio.pinzi.ui.live.liveroom.debug.GenerateTestUserSig;
import com.zallavio.pinzi.ui.live.liveroom.roomutil.commondef.AnchorInfo;
import com.zallavio.pinzi.ui.live.liveroom.roomutil.commondef.AudienceInfo;
import com.zallavio.pinzi.ui.live.liveroom.roomutil.commondef.LoginInfo;
import com.zallavio.pinzi.ui.live.liveroom.roomutil.misc.CommonAppCompatActivity;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.ui.my.viewmdel.MyViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.KeyboardStateObserver;
import com.zallavio.pinzi.utils.MyPinziDialogUtils;
import com.zallavio.pinzi.utils.NumberUtils;
import com.zallavio.pinzi.utils.PinziDialogUtils;
import com.zallavio.pinzi.utils.RxGoodTimerUtil;
import com.zallavio.pinzi.utils.RxTimerUtil;
import com.zallavio.pinzi.utils.SPUtil;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.utils.UrlUtil;
import com.zallavio.pinzi.utils.UrlUtils;
import com.zallavio.pinzi.utils.WxShareUtils;
import com.zallavio.pinzi.views.CircularImageView;
import com.zallavio.pinzi.views.CustomerLinearLayoutManager;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhangyf.gift.RewardLayout;

import org.greenrobot.eventbus.EventBus;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The activity is its own listener for the avatar row's item clicks and for the red-packet
 * adapter's open callback. The bodies of onClick and onItemClick are empty, so taps on the root
 * view and on avatars do nothing.
 */
public class LivingAudienceActivity extends CommonAppCompatActivity implements View.OnClickListener, CustomItemClickListener, PokcetAdapter.OpenPocketListener {

    /**
     * Supplies the live-room server calls: details, goods, gifts, follows and red packets. Each
     * call is followed by observe on the matching LiveData field, and that observer's onChanged
     * handles the reply.
     */
    private LiveViewModel liveViewModel;
    /**
     * Shared SDK instance obtained in initData. Its listener is set there, then cleared before the
     * instance is destroyed in onDestroy.
     */
    private MLVBLiveRoom liveRoom;
    /**
     * Broadcast details from the latest successful getLiveInfo or refreshFansNumber reply. It is
     * null until the first reply arrives, which is why getLiveGoods, getRedPackages, giveLiveGift,
     * onDestroy and the send-packet dialog check it first.
     */
    private StartLiveDto startLiveDto;
    /**
     * Player surface handed to enterRoom, which renders the pull stream into it.
     */
    private TXCloudVideoView mPlayerView;

    private LinearLayout controllerContainer;
    private FrameLayout rtmproomFragmentContainer;
    /**
     * Blurred cover image shown while the room loads; enterRoom's success hides it.
     */
    private ImageView root;
    private LinearLayout llTop;
    // 发送消息
    private LinearLayout llSendMeassage;
    private LinearLayout llSendPacket;
    /**
     * Gift banner container. initGiftView installs the adapter that builds, merges and animates
     * gift rows, and the websocket handler feeds it through put.
     */
    private RewardLayout llgiftcontent;
    //观众列表
    private TextView tvPersonCount;
    private RecyclerView rvPersonList;
    private CircularImageView ivHead;
    private TextView tvName;
    private TextView tvFansNumber;
    private TextView tvFocus;
    private ImageView ivClose;

    private RelativeLayout rlShare;
    private ImageView ivGift;
    private ImageView ivGoods;
    //商品
    private RelativeLayout rlGood;
    private ImageView ivGood;
    private TextView tvGoodPrice;
    private TextView tvRepertory;
    private TextView tvGoodName;

    /**
     * Most recent message-input dialog, kept so the keyboard-hide listener can dismiss it.
     */
    private BaseNiceDialog niceDialog;
    private LiveHeadAdapter liveHeadAdapter;
    /**
     * Backing list of the avatar row. The websocket handler replaces its content in place, so the
     * adapter keeps working on the same list object.
     */
    private List<WatchUserDto> watchUserDtoList;
    private CustomerLinearLayoutManager linearLayoutManager;

    private LiveMessageAdapter liveMessageAdapter;
    /**
     * Chat lines. addMessageItem appends to it on the UI thread, both for received messages and
     * for successfully sent ones.
     */
    private List<MessageDto> messageDtoList;
    private LinearLayoutManager msgLm;
    private RecyclerView recyclerview;
    private MyViewModel viewModel;
    private RecyclerView rvPoket;
    /**
     * Backing list of the red-packet column; getRedPackages refills it in place and openPocket
     * indexes into it.
     */
    private List<PocketDto> pocketDtoList;
    private LinearLayoutManager lm_pocket;
    private PokcetAdapter pokcetAdapter;
    /**
     * True from the first tap on a red-packet dialog's open button until the rob reply arrives, so
     * repeated taps cannot send a second claim.
     */
    private boolean isOpening;

    /**
     * Gift catalogue. getLiveGiftList replaces it only when the server returns a non-empty list,
     * and the gift dialog adapter and its selection flags work directly on it.
     */
    private List<GiftDto> giftDtos = new ArrayList<>();
    /**
     * Id of the gift checked in the gift dialog. It is null when nothing is selected, and then
     * giveLiveGift returns without sending a request.
     */
    String giftId;
    /**
     * Balance label of the most recently built gift dialog. It is null until the first dialog is
     * built, so getMyInfoData checks it before writing.
     */
    TextView tvHeartBalance;
    private GridLayoutManager gridLayoutManager;
    private LiveGiftSendAdapter giftSendAdapter;
    /**
     * Heart-coin balance text taken from the latest profile reply.
     */
    private String currency;
    private JWebSocketClient client;

    /**
     * agId of the goods item the carousel currently shows; it is passed on when the card image is
     * tapped.
     */
    private String goodId;
    private String province;
    private String city;
    private String area;

    /**
     * ForegroundService intent created in onPause and stopped in onResume. A non-null value means
     * the service was started and not yet stopped through this field.
     */
    Intent intent;

    /**
     * Recommended goods now cycling in the card. onPause sets it to null so that the first poll
     * after resume restarts the carousel.
     */
    private List<LiveGoodsDto> mRecommentList;

    /**
     * Position of the next item the carousel will show.
     */
    private int index;

    /**
     * Wires the click handlers on views assigned in initView, so those fields must already be set.
     * It also installs the keyboard listener and starts the goods poll.
     */
    @Override
    public void initListener() {
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {

            @Override
            public void onKeyboardShow() {

            }

            @Override
            public void onKeyboardHide() {
                // Hiding the keyboard also closes the input dialog, so dismissing the keyboard
                // cancels message entry.
                if (niceDialog != null && !niceDialog.isHidden()) {
                    niceDialog.dismiss();
                }
            }
        });

        llSendPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSendPackageDialog();
            }
        });
        // Polls recommended goods every 6 seconds. Until the live details arrive, getLiveGoods
        // only hides the card. onDestroy cancels this timer.
        RxGoodTimerUtil.interval(6000, new RxGoodTimerUtil.IRxNext() {
            @Override
            public void doNext() {
                getLiveGoods();
            }
        });

        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LivingAudienceActivity.this, LiveAudienceGoodsActivity.class);
                // The anchor id from the live details selects whose goods are listed, so this
                // needs startLiveDto to be loaded.
                intent.putExtra("anchorId", startLiveDto.getLiveInfo().getAuId());
                startActivity(intent);
            }
        });

        ivGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LivingAudienceActivity.this, GoodsDetailActivity.class);
                // Location is read from the "location_sp" preferences at tap time, so the latest
                // saved values are sent; a missing key yields null.
                province = SPUtil.getData("location_sp", "province", String.class, null);
                city = SPUtil.getData("location_sp", "city", String.class, null);
                area = SPUtil.getData("location_sp", "area", String.class, null);
                intent.putExtra("groupId", "0,1");
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("area", area);
                // goodId is whichever item the carousel is showing at the moment of the tap.
                intent.putExtra("agId", goodId);
                intent.putExtra("uId", getUserId_2());
                intent.putExtra("anchorId", startLiveDto.getLiveInfo().getAuId());
                intent.putExtra("classes", getMyClasses());
                startActivity(intent);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOutDialog();
            }
        });

        llSendMeassage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputMsgDialog();
            }
        });

        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                followUser();
            }
        });

        ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGiftPopupWindow();
            }
        });

    }

    @Override
    public void initData() {
        // The room instance and its listener must exist before getLiveInfo, because a successful
        // details reply goes straight on to initializeLiveRoom. The gift catalogue loads
        // independently.
        liveRoom = MLVBLiveRoom.sharedInstance(getApplicationContext());
        liveRoom.setListener(new MLVBLiveRoomListener());
        getLiveInfo();
        getLiveGiftList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the heart-coin balance each time the screen returns, for example after the
        // top-up screen opened from the gift dialog.
        getMyInfoData();
        // Stops the service started by onPause and clears the intent so the same service is not
        // stopped again.
        if (intent != null) {
            stopService(intent);
            intent = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the carousel and forgetting its list makes initGoodView treat the next poll as
        // a new list and restart from index 0.
        RxTimerUtil.cancel();
        mRecommentList = null;
        // A foreground service runs while this screen is in the background.
        intent = new Intent(this, ForegroundService.class);
        startService(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled before the room is left, so no tick updates views after
        // teardown.
        RxGoodTimerUtil.cancel();
        RxTimerUtil.cancel();
        Log.e(TAG, "onDestroy: 哈哈哈 销毁了");
        // Custom command "0" announces the exit to the room; enterRoom sends the matching entry
        // command "1".
        sendRoomCustomMsg("0", "用户退房");
        RxTimerUtil.cancel();
        liveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.e(TAG, "离开直播间: exitRoom" + errCode + ":" + errInfo);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "离开直播间: exitRoomonSuccess");
            }
        });
        // Detaching the listener keeps further room events from reaching this activity before the
        // shared instance is dropped.
        liveRoom.setListener(null);
        MLVBLiveRoom.destroySharedInstance();
        // The exit is reported to the server only if the live details ever loaded, since the live
        // id comes from them.
        if (EmptyUtils.isNotEmpty(startLiveDto) && EmptyUtils.isNotEmpty(startLiveDto.getLiveInfo())) {
            userOutLive(startLiveDto.getLiveInfo().getId());
        }
        if (client != null) {
            client.close();
        }
        liveRoom.logout();
        // Stops the service when the activity is destroyed after onPause without a following
        // onResume.
        if (intent != null) {
            stopService(intent);
        }
    }


    @Override
    protected void createViewModel() {
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        viewModel = ViewModelProviders.of(this).get(MyViewModel.class);
    }

    @Override
    public void initView() {
        tvRepertory = findViewById(R.id.tv_repertory);
        rvPoket = findViewById(R.id.rv_poket);
        llSendPacket = findViewById(R.id.ll_send_packet);
        rlShare = findViewById(R.id.rl_share);
        llTop = findViewById(R.id.ll_top);
        controllerContainer = findViewById(R.id.controller_container);
        root = findViewById(R.id.root);
        // Shows the cover passed as "liveImg", blurred, while the stream is not yet playing.
        Glide.with(PinziApplication.getInstance()).load(getIntent().getStringExtra("liveImg")).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(root);
        llgiftcontent = findViewById(R.id.llgiftcontent);
        ivGift = findViewById(R.id.iv_gift);
        ivGoods = findViewById(R.id.iv_goods);
        rlGood = findViewById(R.id.rl_good);
        ivGood = findViewById(R.id.iv_good);
        tvGoodPrice = findViewById(R.id.tv_good_price);
        tvGoodName = findViewById(R.id.tv_good_name);

        llSendMeassage = findViewById(R.id.ll_send_meassage);
        tvPersonCount = findViewById(R.id.tv_person_count);
        rvPersonList = findViewById(R.id.rv_person_list);
        // RecyclerViewSpacesItemDecoration reads these keys; here it adds 4dp to the right of each
        // avatar.
        HashMap<String, Integer> headDecoration = new HashMap<>();
        headDecoration.put("right_decoration", DisplayUtil.dip2px(this, 4));
        RecyclerViewSpacesItemDecoration spacesItemDecoration = new RecyclerViewSpacesItemDecoration(headDecoration);
        rvPersonList.addItemDecoration(spacesItemDecoration);
        ivClose = findViewById(R.id.iv_close);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvFansNumber = findViewById(R.id.tv_fans_number);
        tvFocus = findViewById(R.id.tv_focus);
        tvFocus.setVisibility(View.VISIBLE);
        mPlayerView = findViewById(R.id.video_view);
        // The root view gets this activity as click listener; the onClick body is empty.
        mPlayerView.getRootView().setOnClickListener(this);
        // Keeps the display awake during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //观众列表
        watchUserDtoList = new ArrayList<>();
        linearLayoutManager = new CustomerLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPersonList.setLayoutManager(linearLayoutManager);
        liveHeadAdapter = new LiveHeadAdapter(this, watchUserDtoList, this);
        rvPersonList.setAdapter(liveHeadAdapter);

        msgLm = new LinearLayoutManager(this);
        messageDtoList = new ArrayList<>();
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(msgLm);
        liveMessageAdapter = new LiveMessageAdapter(this, messageDtoList, new CustomItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recyclerview.setAdapter(liveMessageAdapter);

        initGiftView();

        HashMap<String, Integer> pocketDecoration = new HashMap<>();
        // Adds 15dp below each red-packet entry.
        pocketDecoration.put("bottom_decoration", DisplayUtil.dip2px(this, 15));

        RecyclerViewSpacesItemDecoration pocketItemDecoration = new RecyclerViewSpacesItemDecoration(pocketDecoration);

        rvPoket.addItemDecoration(pocketItemDecoration);
        pocketDtoList = new ArrayList<>();
        lm_pocket = new LinearLayoutManager(this);
        rvPoket.setLayoutManager(lm_pocket);
        pokcetAdapter = new PokcetAdapter(this, pocketDtoList, this);
        rvPoket.setAdapter(pokcetAdapter);
    }

    /**
     * Reloads the live details after a follow change to update the fan count and follow label and
     * to re-enable the follow button. Unlike getLiveInfo, it neither reloads red packets nor
     * enters the room.
     */
    private void refreshFansNumber() {
        liveViewModel.getLiveInfo(getIntent().getStringExtra("lId"), getUserId_2());
        liveViewModel.liveInfoDtoData.observe(this, new Observer<BaseDto<StartLiveDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<StartLiveDto> dto) {
                getLoadingDialog().dismiss();
                tvFocus.setEnabled(true);
                if (dto.isSuccess()) {
                    // Replacing startLiveDto also updates isFollow, which followUser reads to
                    // choose between follow and unfollow on the next tap.
                    startLiveDto = dto.getData();
                    getLiveGoods();
                    tvFansNumber.setText(startLiveDto.getLiveInfo().getFansNumber() + "粉丝");
                    if (startLiveDto.getLiveInfo().getIsFollow() == 0) {
                        tvFocus.setText("关注");
                    } else {
                        tvFocus.setText("已关注");
                    }
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });
    }

    /**
     * First load of the live details, keyed by the "lId" extra and the user id. On success it
     * stores startLiveDto, refreshes red packets and goods, fills the fan and follow labels, and
     * logs into the room with the room id, room name and pull URL. On failure it only shows the
     * server message.
     */
    private void getLiveInfo() {
        liveViewModel.getLiveInfo(getIntent().getStringExtra("lId"), getUserId_2());
        liveViewModel.liveInfoDtoData.observe(this, new Observer<BaseDto<StartLiveDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<StartLiveDto> dto) {
                getLoadingDialog().dismiss();
                if (dto.isSuccess()) {
                    Log.e(TAG, "onChanged: 获取直播详情成功");
                    startLiveDto = dto.getData();
                    getRedPackages();
                    getLiveGoods();
                    tvFansNumber.setText(startLiveDto.getLiveInfo().getFansNumber() + "粉丝");
                    // isFollow 0 means the user does not follow the anchor; any other value shows
                    // the followed label.
                    if (startLiveDto.getLiveInfo().getIsFollow() == 0) {
                        tvFocus.setText("关注");
                    } else {
                        tvFocus.setText("已关注");
                    }
                    final String flvUrl = startLiveDto.getLiveInfo().getLivePullflow();
                    initializeLiveRoom(startLiveDto.getLiveInfo().getRoomId(), startLiveDto.getLiveInfo().getRoomName(), flvUrl);
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });
    }

    /**
     * Requests the anchor's goods and shows the card only if at least one item has isRecommend ==
     * 1. Empty data, no recommended item or a failed reply hide the card. Without live details the
     * card is hidden and no request is sent.
     */
    private void getLiveGoods() {
        if (startLiveDto == null) {
            rlGood.setVisibility(View.GONE);
            return;
        }
        liveViewModel.getLiveGoods(startLiveDto.getLiveInfo().getAuId());
        liveViewModel.goodsList.observe(this, new Observer<BaseDto<List<LiveGoodsDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<LiveGoodsDto>> dto) {
                getLoadingDialog().dismiss();
                if (dto.isSuccess()) {
                    if (EmptyUtils.isNotEmpty(dto.getData())) {
                        // Keeps only recommended items, in server order; for example flags [1, 0,
                        // 1] keep the first and third items.
                        List<LiveGoodsDto> list = new ArrayList<>();
                        for (int i = 0; i < dto.getData().size(); i++) {
                            LiveGoodsDto goodsDto = dto.getData().get(i);
                            if (goodsDto.getIsRecommend() == 1) {
                                list.add(goodsDto);
                            }
                        }
                        if (EmptyUtils.isNotEmpty(list)) {
                            rlGood.setVisibility(View.VISIBLE);
                            initGoodView(list);
                        } else {
                            rlGood.setVisibility(View.GONE);
                        }
                    } else {
                        rlGood.setVisibility(View.GONE);
                    }
                } else {
                    rlGood.setVisibility(View.GONE);
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });

    }

    /**
     * Starts or keeps the goods carousel. Lists are compared by their JSON text, so an unchanged
     * poll result leaves the running timer and position alone. A changed list cancels the timer
     * and starts again from the first item. One item is shown without a timer; two or more rotate
     * every 10 seconds.
     */
    private void initGoodView(List<LiveGoodsDto> mRecommentList) {
        //商品每6秒刷新一次，未变时不重启轮播
        if (JSONObject.toJSONString(mRecommentList).equals(JSONObject.toJSONString(this.mRecommentList))) {
            return;
        }
        // A different list always restarts the carousel at position 0.
        RxTimerUtil.cancel();
        index = 0;
        if (EmptyUtils.isNotEmpty(mRecommentList)) {
            this.mRecommentList = mRecommentList;
            if (this.mRecommentList.size() == 1) {
                showGoodsView(this.mRecommentList, 0);
            } else {

                // Shows item 0 at once and advances index. With 3 items the card shows 0 now, then
                // 1, 2 and 0 again at 10, 20 and 30 seconds.
                showGoodsView(this.mRecommentList, index);
                index++;
                // Wraps to 0 after the last item so the cycle repeats.
                if (index == this.mRecommentList.size()) {
                    index = 0;
                }
                RxTimerUtil.interval(10000, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext() {
                        showGoodsView(LivingAudienceActivity.this.mRecommentList, index);
                        index++;
                        if (index == LivingAudienceActivity.this.mRecommentList.size()) {
                            index = 0;
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the card from list[index] with agId, name, price, remaining stock and image. The price
     * getter depends on the login type from 1 to 4; any other type leaves the previous price text.
     */
    private void showGoodsView(List<LiveGoodsDto> list, int index) {
        rlGood.setVisibility(View.VISIBLE);
        goodId = list.get(index).getAgId();
        tvGoodName.setText(list.get(index).getgName());
        switch (getLoginDto().getType()) {
            case 1:
                tvGoodPrice.setText("￥" + list.get(index).getLivePersonBuy());
                break;
            case 2:
                tvGoodPrice.setText("￥" + list.get(index).getLiveTerminalBuy());
                break;
            case 3:
                tvGoodPrice.setText("￥" + list.get(index).getLiveChannelBuy());
                break;
            case 4:
                tvGoodPrice.setText("￥" + list.get(index).getLiveFranchiseeBuy());
                break;
            default:
                break;
        }

        tvRepertory.setText("仅剩" + list.get(index).getRepertory() + "件");
        Glide.with(this).load(UrlUtils.getUrl(list.get(index).getFile())).into(ivGood);
    }

    private void addMessageItem(final String userName, final String text) {
        // Runs on the UI thread because room callbacks such as onRecvRoomTextMsg and the send
        // callback may arrive off it. It then scrolls to the newest line.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageDtoList.add(new MessageDto(userName, text));
                liveMessageAdapter.notifyDataSetChanged();
                recyclerview.scrollToPosition(messageDtoList.size() - 1);
            }
        });
    }

    private void sendMessage(final String message) {
        // The sender's own line is added only in onSuccess, under the login name, so a failed send
        // leaves no chat line.
        liveRoom.sendRoomTextMsg(message, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.e(TAG, "onError: 发送消息失败" + errInfo);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: 发送消息成功");
                addMessageItem(getLoginDto().getName(), message);
            }
        });
    }

    /**
     * Bottom input dialog without dimming. The keyboard is raised 108 ms after the view is
     * converted so the edit text is attached before focus is requested. Empty text is refused with
     * a toast; otherwise the dialog closes and sendMessage runs.
     */
    private void showInputMsgDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_input_text)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        // Stored so the keyboard-hide listener in initListener can close this
                        // dialog.
                        niceDialog = dialog;
                        dialog.setOutCancel(true);
                        dialog.setDimAmount(0f);
                        final EditText editText = holder.getView(R.id.et_input_message);
                        TextView confirmBtn = holder.getView(R.id.confrim_btn);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInput(editText);
                            }
                        }, 108);
                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (TextUtils.isEmpty(editText.getText().toString())) {
                                    ToastUitl.showImageToastSuccess("内容不能为空");
                                    return;
                                }
                                dialog.dismiss();
                                sendMessage(editText.getText().toString());
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Focuses the field and makes an implicit request to the input method to show the keyboard.
     */
    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    private void followUser() {
        // Toggles following the anchor, sending operation 1 when isFollow is 0 and 2 otherwise.
        // The button stays disabled until the reply. On success refreshFansNumber reloads the
        // details and re-enables it; on failure it is re-enabled here.
        if (EmptyUtils.isNotEmpty(startLiveDto) && EmptyUtils.isNotEmpty(startLiveDto.getLiveInfo())) {
            tvFocus.setEnabled(false);
            getLoadingDialog().showDialog();
            liveViewModel.followUser(startLiveDto.getLiveInfo().getAuId(), getUserId_2(), startLiveDto.getLiveInfo().getIsFollow() == 0 ? 1 : 2);
            liveViewModel.focusliveData.observe(this, new Observer<BaseDto<String>>() {
                @Override
                public void onChanged(@Nullable BaseDto<String> dto) {
                    getLoadingDialog().dismiss();
                    if (dto.isSuccess()) {
                       refreshFansNumber();
                    } else {
                        tvFocus.setEnabled(true);
                        ToastUitl.showImageToastSuccess(dto.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onPermissionDisable() {
        // Without the permissions the screen cannot continue, so confirming the dialog closes it.
        new AlertDialog.Builder(this, R.style.RtmpRoomDialogTheme)
                .setMessage("需要录音和摄像头权限，请到【设置】【应用】打开")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onPermissionGranted() {

    }

    /**
     * Builds LoginInfo from the logged-in user (id, a signature from GenerateTestUserSig, name and
     * avatar) and logs into the room. Success continues to enterRoom with the pull URL; roomName
     * is only logged. Failure shows the error code and text on the UI thread.
     */
    private void initializeLiveRoom(final String roomId, final String roomName, final String flvUrl) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.sdkAppID = 0L;
        loginInfo.userID = getUserId_2();
        loginInfo.userSig = GenerateTestUserSig.genTestUserSig(getUserId_2());
        loginInfo.userName = getLoginDto().getName();
        loginInfo.userAvatar = getLoginDto().getHeadImg();
        liveRoom.login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.e(TAG, "onError: 直播间初始化失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showImageToastSuccess("onError: errCode-" + errCode + ",errInfo-" + errInfo);
                    }
                });
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: 直播间初始化成功");
                Log.e(TAG, "onSuccess: " + roomId + ":" + roomName);
                enterRoom(roomId, flvUrl);
            }
        });
    }

    /**
     * Enters the room and plays flvUrl into mPlayerView. On error it shows a toast, then after 2
     * seconds posts a MessageEvent whose LiveMessage has code 200 and finishes. On success it
     * works on the main looper and shows the room.
     */
    private void enterRoom(final String roomId, String flvUrl) {
        Log.e(TAG, "enterRoom: roomId = " + roomId);
        liveRoom.enterRoom(roomId, flvUrl, mPlayerView, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showImageToastSuccess("onError: errCode-" + errCode + ",errInfo-" + errInfo);
                        // The 2-second delay keeps the error toast visible before the screen
                        // closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MessageEvent messageEvent = new MessageEvent();
                                LiveMessage liveMessage = new LiveMessage();
                                liveMessage.setCode(200);
                                messageEvent.setLiveMessage(liveMessage);
                                EventBus.getDefault().post(messageEvent);
                                finish();
                            }
                        }, 2000);
                    }
                });
            }

            @Override
            public void onSuccess() {
                // The room UI appears only now. This step opens the websocket, shows the anchor's
                // avatar and name, hides the blurred cover, reveals the top bar, controls and
                // popularity label, sends entry command "1" and reloads red packets.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initWebSocket();
                        Glide.with(LivingAudienceActivity.this).load(startLiveDto.getLiveInfo().getHeadImg()).into(ivHead);
                        tvName.setText(startLiveDto.getLiveInfo().getuName());
                        root.setVisibility(View.GONE);
                        llTop.setVisibility(View.VISIBLE);
                        controllerContainer.setVisibility(View.VISIBLE);
                        tvPersonCount.setVisibility(View.VISIBLE);
                        sendRoomCustomMsg("1", "用户进房");
                        Log.e(TAG, "onError: 进入直播间成功");
                        getRedPackages();
                    }
                });
            }
        });
    }

    /**
     * Sends a command and message pair to the room. Results are only logged, so a failed
     * announcement does not change the screen.
     */
    private void sendRoomCustomMsg(String cmd, String message) {
        liveRoom.sendRoomCustomMsg(cmd, message, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.e(TAG, "onSuccess: 发送自定义消息失败");
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: 发送自定义消息成功");
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_living_audience;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void openPocket(int position) {
        showGetPackageDialog(pocketDtoList.get(position));
    }

    /**
     * Room event sink. Only onError, onRoomDestroy, received text messages and custom command "3"
     * change the screen; the other callbacks just log.
     */
    private final class MLVBLiveRoomListener implements IMLVBLiveRoomListener {

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.e(TAG, "onError: " + errCode + " -errMsg -" + errMsg);
            // Any room error ends viewing through the same delayed EventBus post and finish used
            // by a failed enterRoom.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUitl.showImageToastSuccess("onError: errCode-" + errCode + ",errInfo-" + errMsg);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MessageEvent messageEvent = new MessageEvent();
                            LiveMessage liveMessage = new LiveMessage();
                            liveMessage.setCode(200);
                            messageEvent.setLiveMessage(liveMessage);
                            EventBus.getDefault().post(messageEvent);
                            finish();
                        }
                    }, 2000);
                }
            });
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            Log.e(TAG, "onWarning: " + warningCode + ":" + warningMsg + ":" + extraInfo);
        }

        @Override
        public void onDebugLog(String log) {
            Log.e(TAG, "onDebugLog: " + log);
        }

        @Override
        public void onRoomDestroy(String roomId) {
            Log.e(TAG, "onRoomDestroy: roomId 直播间" + roomId + "解散了");
            // When the room is dissolved, after 2 seconds the screen posts the same MessageEvent
            // as the error path, shows a closing toast and finishes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MessageEvent messageEvent = new MessageEvent();
                            LiveMessage liveMessage = new LiveMessage();
                            liveMessage.setCode(200);
                            messageEvent.setLiveMessage(liveMessage);
                            EventBus.getDefault().post(messageEvent);
                            ToastUitl.showImageToastSuccess("主播关播了");
                            finish();
                        }
                    }, 2000);
                }
            });
        }

        @Override
        public void onAnchorEnter(AnchorInfo anchorInfo) {
            Log.e(TAG, "onAnchorEnter: " + anchorInfo);
        }

        @Override
        public void onAnchorExit(AnchorInfo anchorInfo) {
            Log.e(TAG, "onAnchorExit: " + anchorInfo);
        }

        @Override
        public void onAudienceEnter(AudienceInfo audienceInfo) {
            Log.e(TAG, "onAudienceEnter: " + audienceInfo);
        }

        @Override
        public void onAudienceExit(AudienceInfo audienceInfo) {
            Log.e(TAG, "onAudienceExit: " + audienceInfo);
        }

        @Override
        public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
            Log.e(TAG, "onRequestJoinAnchor: " + anchorInfo + ":" + reason);
        }

        @Override
        public void onKickoutJoinAnchor() {
            Log.e(TAG, "onKickoutJoinAnchor: ");
        }

        @Override
        public void onRequestRoomPK(AnchorInfo anchorInfo) {
            Log.e(TAG, "onRequestRoomPK: " + anchorInfo);
        }

        @Override
        public void onQuitRoomPK(AnchorInfo userQuit) {
            Log.e(TAG, "onQuitRoomPK: " + userQuit);
        }

        @Override
        public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
            Log.e(TAG, "onRecvRoomTextMsg: " + "roomID:" + roomID + "userID:" + userID + "userName:" + userName + "userAvatar:" + userAvatar + "message:" + message);
            // Every room text message becomes a chat line.
            addMessageItem(userName, message);
        }

        @Override
        public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
            Log.e(TAG, "用户端收到消息onRecvRoomCustomMsg: cmd=" + cmd + "  message=" + message);
            Log.e(TAG, "onRecvRoomCustomMsg: " + userID + ":" + getUserId_2());
            // The user's own custom messages are skipped. From others, command "3" carries the
            // popularity count shown in tvPersonCount, and other commands are ignored.
            if (!TextUtils.equals(userID, getUserId_2())) {
                if ("3".equals(cmd)) {
                    //返回直播人数
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvPersonCount.setText(message + "人气");
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showOutDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Confirmation dialog that ignores touches outside it. Confirming finishes the activity, and
     * its onDestroy then leaves the room.
     */
    private void showOutDialog() {
        final Dialog dialog = PinziDialogUtils.getDialogNotTouchOutside(this, R.layout.dialog_confirm_tips);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText("是否确认退出直播？");
        TextView tvNo = dialog.findViewById(R.id.tv_no);
        TextView tvYes = dialog.findViewById(R.id.tv_ok);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads the gift catalogue. A reply without data keeps the previous list, which starts empty.
     */
    private void getLiveGiftList() {
        liveViewModel.getLiveGiftList();
        liveViewModel.giftDtoData.observe(this, new Observer<BaseDto<List<GiftDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<GiftDto>> dto) {
                if (EmptyUtils.isNotEmpty(dto.getData())) {
                    giftDtos = dto.getData();
                }
            }
        });
    }

    /**
     * Builds a new gift dialog on every tap: a 4-column grid over giftDtos, the current balance, a
     * top-up link and a send button. Tapping a gift checks only that item and records its id.
     * Dismissing unchecks all items and clears giftId, so each dialog opens with nothing selected.
     * Send gives one unit of the selected gift.
     */
    private void showGiftPopupWindow() {
        gridLayoutManager = new GridLayoutManager(this, 4);
        MyPinziDialogUtils dialog = MyPinziDialogUtils.getDialog(this, R.layout.dialog_send_gift);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        tvHeartBalance = dialog.findViewById(R.id.tv_heart_balance);

        TextView tvAddHeart = dialog.findViewById(R.id.tv_add_heart);
        TextView tvSend = dialog.findViewById(R.id.tv_send);
        recyclerView.setLayoutManager(gridLayoutManager);
        giftSendAdapter = new LiveGiftSendAdapter(this, giftDtos, new CustomItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: tapping position 2 of 5 checks item 2 and unchecks the other
                // four.
                for (int i = 0; i < giftDtos.size(); i++) {
                    if (i == position) {
                        giftDtos.get(i).setChecked(true);
                        giftId = giftDtos.get(i).getId();
                    } else {
                        giftDtos.get(i).setChecked(false);
                    }
                }
                giftSendAdapter.notifyDataSetChanged();
            }
        });
        // The empty handler makes the bottom bar consume its own taps.
        dialog.findViewById(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (int i = 0; i < giftDtos.size(); i++) {
                    giftDtos.get(i).setChecked(false);
                }
                giftSendAdapter.notifyDataSetChanged();
                giftId = null;
            }
        });
        recyclerView.setAdapter(giftSendAdapter);
        // Shows the last known balance; getMyInfoData rewrites this label when a new profile reply
        // arrives.
        tvHeartBalance.setText("心币：" + currency);
        tvAddHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LivingAudienceActivity.this, HeartCoinTopUpActivity.class);
                startActivity(intent);
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveLiveGift(giftId, "1");
            }
        });
    }

    private void giveLiveGift(String giftId, String count) {
        // Nothing is sent without live details or a selected gift. The request carries anchor id,
        // user id, gift id, count and live id.
        if (startLiveDto == null || giftId == null) {
            return;
        }
        liveViewModel.giveLiveGift(startLiveDto.getLiveInfo().getAuId(), getUserId_2(), giftId,
                count, startLiveDto.getLiveInfo().getId());
        liveViewModel.giveGiftLiveData.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> stringBaseDto) {
                if (stringBaseDto.isSuccess()) {
                    Log.e(TAG, "onChanged: ");
                    // After a successful gift the balance is fetched again so the dialog shows the
                    // spent coins.
                    getMyInfoData();
                    ToastUitl.showImageToastSuccess("送礼物成功");
                } else {
                    ToastUitl.showImageToastSuccess(stringBaseDto.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the profile by login id and stores its currency when the reply code is 200. If a
     * gift dialog has been built, its balance label is updated too.
     */
    private void getMyInfoData() {
        viewModel.queryMyInfo(getLoginDto().getId());
        viewModel.getPersonalliveData().observe(this, new Observer<BaseDto<PersonalDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<PersonalDto> baseDto) {
                if (baseDto.getCode() == 200) {
                    //显示数据
                    currency = baseDto.getData().getCurrency();
                    if (tvHeartBalance != null) {
                        tvHeartBalance.setText("心币：" + currency);
                    }
                }
            }
        });
    }

    private void initWebSocket() {
        URI uri = URI.create("ws://" + Api.webSocketHost() + "/live_app_test/websocket/" + startLiveDto.getLiveInfo().getId() + "-" + getUserId_2());
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("onChanged:推送", message);
                        getRedPackages();
                        WebSocketGift webSocketGift = JSONObject.parseObject(message, WebSocketGift.class);
                        GiveGift giveGift = webSocketGift.getGiveGift();
                        final List<WatchUserDto> watchUser = webSocketGift.getWatchUser();
                        if (giveGift != null) {
                            // Builds the banner entry from the pushed sender and gift.
                            // RewardLayout merges it into a visible row when checkUnique matches.
                            SendGiftBean sendGiftBean = new SendGiftBean(giveGift.getuId(), giveGift.getgId(), webSocketGift.getGiveGift().getuName(), webSocketGift.getGiveGift().getGiftName(), webSocketGift.getGiveGift().getGiftImg(), webSocketGift.getGiveGift().getHeadImg(), 2700);
                            llgiftcontent.put(sendGiftBean);
                        }

                        // A missing or empty watchUser list clears the row rather than keeping old
                        // avatars.
                        if (EmptyUtils.isNotEmpty(watchUser)) {
                            watchUserDtoList.clear();
                            watchUserDtoList.addAll(watchUser);
                            liveHeadAdapter.notifyDataSetChanged();
                        } else {
                            watchUserDtoList.clear();
                            liveHeadAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        client.connect();
    }


    private void initGiftView() {
        // Tells RewardLayout how to fill, merge and animate gift rows. Entries for the same user
        // and gift are merged into one row whose counter grows.
        llgiftcontent.setGiftAdapter(new RewardLayout.GiftAdapter<SendGiftBean>() {

            @Override
            public View onInit(View view, SendGiftBean sendGiftBean) {
                CircularImageView ivHead = view.findViewById(R.id.iv_head);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvContent = view.findViewById(R.id.tv_content);
                final ImageView ivGiftImage = view.findViewById(R.id.iv_gift_image);
                TextView tvCount = view.findViewById(R.id.tv_count);
                // A new row starts with its total equal to the size of this send.
                tvCount.setText(sendGiftBean.getTheSendGiftSize() + "");
                sendGiftBean.setTheGiftCount(sendGiftBean.getTheSendGiftSize());
                Glide.with(LivingAudienceActivity.this).load(sendGiftBean.getHeadImg()).into(ivHead);
                Glide.with(LivingAudienceActivity.this).load(sendGiftBean.getGiftImg()).into(ivGiftImage);
                tvName.setText(sendGiftBean.getUserName());
                tvContent.setText("送了个 " + sendGiftBean.getGiftName());
                return view;
            }

            @Override
            public View onUpdate(View view, SendGiftBean oldBean, SendGiftBean sendGiftBean) {
                final ImageView ivGiftImage = view.findViewById(R.id.iv_gift_image);
                TextView tvCount = view.findViewById(R.id.tv_count);
                // A merge adds oldBean's send size to its running total. With a send size of 1, a
                // total of 1 becomes 2, and the next merge makes it 3.
                int theGiftCount = oldBean.getTheGiftCount() + oldBean.getTheSendGiftSize();
                tvCount.setText(theGiftCount + "");
                Glide.with(LivingAudienceActivity.this).load(oldBean.getGiftImg()).into(ivGiftImage);
                Log.e(TAG, "onUpdate: " + theGiftCount);
                NumAnim animator = new NumAnim();
                animator.start(tvCount);
                // The total is stored on oldBean so the next merge adds to it.
                oldBean.setTheGiftCount(theGiftCount);
                return view;
            }

            @Override
            public void onComboEnd(SendGiftBean bean) {

            }

            @Override
            public void onKickEnd(SendGiftBean bean) {
                // Only logs the finished entry's gift id, gift name, user name and total.
                Log.e("zyfff", "onKickEnd:" + bean.getTheGiftId() + "," + bean.getGiftName() + "," + bean.getUserName() + "," + bean.getTheGiftCount());
            }


            @Override
            public void addAnim(View view) {
                final ImageView ivGiftImage = view.findViewById(R.id.iv_gift_image);
                final TextView tvCount = view.findViewById(R.id.tv_count);
                Animation inAnimation = AnimUtils.getInAnimation(LivingAudienceActivity.this);
                Animation imageInAnimation = AnimUtils.getInAnimation(LivingAudienceActivity.this);
                final NumAnim animator = new NumAnim();
                imageInAnimation.setStartTime(500);
                imageInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvCount.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvCount.setVisibility(View.VISIBLE);
                        animator.start(tvCount);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(inAnimation);
                ivGiftImage.startAnimation(imageInAnimation);
            }

            @Override
            public AnimationSet outAnim() {
                // Exit animation RewardLayout plays when a row leaves.
                return AnimUtils.getOutAnimation(LivingAudienceActivity.this);
            }

            @Override
            public boolean checkUnique(SendGiftBean sendGiftBean, SendGiftBean oldBean) {
                return oldBean.getTheGiftId() == sendGiftBean.getTheGiftId() && oldBean.getTheUserId() == sendGiftBean.getTheUserId();
            }

            @Override
            public SendGiftBean generateBean(SendGiftBean sendGiftBean) {
                try {
                    return (SendGiftBean) sendGiftBean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Bottom share sheet that ignores outside touches. The first option shares to a chat session
     * and the second to the timeline, each after closing the sheet.
     */
    private void showDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        dialog.setOutCancel(false);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        LinearLayout llOne = holder.getView(R.id.ll_one);
                        LinearLayout llTwo = holder.getView(R.id.ll_two);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        llOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                shareTextWXSceneSession();
                            }
                        });

                        llTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                shareTextWXSceneTimeline();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * The share link is the page with lId and group1 (the room id) appended without encoding. It
     * is sent with the live title, a set description and the app logo decoded from resources.
     */
    private void shareTextWXSceneSession() {
        String lId = startLiveDto.getLiveInfo().getId();
        String roomId = startLiveDto.getLiveInfo().getRoomId();

        String url = "http://203.0.113.10:8082/index.html";
        url = UrlUtil.addUrlParamsNoEncode(url, "lId", lId);
        url = UrlUtil.addUrlParamsNoEncode(url, "group1", roomId);

        WxShareUtils.shareWebWXSceneSession(url, startLiveDto.getLiveInfo().getLiveTitle(), "更多精彩，尽在示例商城，等你来观看！", BitmapFactory.decodeResource(getResources(), R.drawable.image_logo));
    }

    /**
     * Same link and content as shareTextWXSceneSession, sent to the timeline scene instead.
     */
    private void shareTextWXSceneTimeline() {
        String lId = startLiveDto.getLiveInfo().getId();
        String roomId = startLiveDto.getLiveInfo().getRoomId();

        String url = "http://203.0.113.10:8082/index.html";
        url = UrlUtil.addUrlParamsNoEncode(url, "lId", lId);
        url = UrlUtil.addUrlParamsNoEncode(url, "group1", roomId);

        WxShareUtils.shareWebWXSceneTimeline(url, startLiveDto.getLiveInfo().getLiveTitle(), "更多精彩，尽在示例商城，等你来观看！", BitmapFactory.decodeResource(getResources(), R.drawable.image_logo));
    }

    /**
     * Red-packet dialog for dto, showing the sender's name and avatar, a follow button hidden for
     * one's own packet, and an open button. Opening plays the frame animation for 1.5 seconds
     * before robRedPackage is called, so the animation is visible even when the reply is quick.
     */
    private void showGetPackageDialog(final PocketDto dto) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_get_packaget)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        dialog.setOutCancel(false);
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        CircularImageView civHead = holder.getView(R.id.iv_head);
                        final TextView tvFocus = holder.getView(R.id.tv_focus);
                        final ImageView ivOpen = holder.getView(R.id.iv_open);
                        TextView tvName = holder.getView(R.id.tv_name);
                        tvName.setText(dto.getuName() + "发了一个红包");
                        Glide.with(LivingAudienceActivity.this).load(dto.getuHeadImg()).into(civHead);
                        //查询当前用户是否已经关注推荐用户
                        if (getUserId_2().equals(dto.getuId())) {
                            tvFocus.setVisibility(View.GONE);
                        } else {
                            tvFocus.setVisibility(View.VISIBLE);
                            // type 1 only reads the follow state to label the button; the click
                            // below uses type 2 to flip it.
                            isFollowUser(getUserId_2(), dto.getuId(), tvFocus, 1);
                            tvFocus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    isFollowUser(getUserId_2(), dto.getuId(), tvFocus, 2);
                                }
                            });
                        }

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        ivOpen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Repeat taps while a claim is pending are ignored; robRedPackage
                                // clears the flag when the reply arrives.
                                if (isOpening) {
                                    return;
                                }
                                isOpening = true;
                                // Swapping in the frame animation drawable lets the cast below
                                // obtain an AnimationDrawable to start and later stop.
                                ivOpen.setImageResource(R.drawable.animation_drawable);
                                final AnimationDrawable animation = (AnimationDrawable) ivOpen.getDrawable();
                                animation.start();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        robRedPackage(dto.getrId(), dialog, animation);
                                    }
                                }, 1500);
                            }
                        });
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Queries whether userId follows followUserId; data "1" means following. type 1 sets the label
     * and refreshes the anchor's fan count. type 2 passes the state to followUser to flip it.
     */
    private void isFollowUser(final String userId, final String followUserId, final TextView textView, final int type) {
        liveViewModel.isFollowUser(userId, followUserId);
        liveViewModel.isFollowUserData.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> stringBaseDto) {
                if (stringBaseDto.isSuccess()) {
                    if (type == 1) {
                        if ("1".equals(stringBaseDto.getData())) {
                            textView.setText("已关注");
                        } else {
                            textView.setText("关注");
                        }
                        refreshFansNumber();
                    } else if (type == 2) {
                        followUser(userId, followUserId, stringBaseDto.getData(), textView);
                    }
                }
            }
        });
    }

    /**
     * Flips the follow state, sending code 2 when data is "1" and code 1 otherwise. Success
     * re-reads the state with type 1 so the label matches the server.
     */
    private void followUser(final String userId, final String followUserId, String data, final TextView textView) {
        if ("1".equals(data)) {
            liveViewModel.followUser(followUserId, userId, 2);
        } else {
            liveViewModel.followUser(followUserId, userId, 1);
        }
        liveViewModel.focusliveData.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> stringBaseDto) {
                if (stringBaseDto.isSuccess()) {
                    isFollowUser(getUserId_2(), followUserId, textView, 1);
                }
            }
        });
    }

    /**
     * Claims packet rId. Any reply stops the animation, closes the packet dialog and clears
     * isOpening, then shows the outcome dialog or the server message.
     */
    private void robRedPackage(final String rId, final BaseNiceDialog dialog, final AnimationDrawable animation) {
        liveViewModel.robRedPackage(getUserId_2(), rId);
        liveViewModel.robRedPackageData.observe(this, new Observer<BaseDto<RobRedPackageDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<RobRedPackageDto> dto) {
                animation.stop();
                dialog.dismiss();
                isOpening = false;
                if (dto.isSuccess()) {
                    showHasDialog(dto.getData());
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });
    }

    /**
     * Outcome dialog. isGain 0 shows the amount won, 1 shows the missed text in grey, and 2 shows
     * the earlier amount; other values leave the layout as inflated. OK closes it and opens the
     * send-packet dialog.
     */
    private void showHasDialog(final RobRedPackageDto data) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_has_packaget)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        dialog.setOutCancel(false);
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        TextView tvAccount = holder.getView(R.id.tv_account);
                        TextView tvOk = holder.getView(R.id.tv_ok);
                        View vOne = holder.getView(R.id.v_one);
                        View vTwo = holder.getView(R.id.v_two);
                        if (data.getIsGain() == 0) {
                            tvTitle.setText("恭喜获得");
                            tvAccount.setText(NumberUtils.forMatNumber(data.getGainMoney()) + "心币");
                            tvTitle.setTextColor(Color.parseColor("#D1403F"));
                            tvAccount.setTextColor(Color.parseColor("#D1403F"));
                            vOne.setBackgroundColor(Color.parseColor("#D1403F"));
                            vTwo.setBackgroundColor(Color.parseColor("#D1403F"));
                        } else if (data.getIsGain() == 1) {
                            tvTitle.setText("很遗憾");
                            tvAccount.setText("手慢啦～");
                            tvTitle.setTextColor(Color.parseColor("#6E6E6E"));
                            tvAccount.setTextColor(Color.parseColor("#6E6E6E"));
                            vOne.setBackgroundColor(Color.parseColor("#6E6E6E"));
                            vTwo.setBackgroundColor(Color.parseColor("#6E6E6E"));
                        } else if (data.getIsGain() == 2) {
                            tvTitle.setText("您已经抢过该红包啦");
                            tvAccount.setText(NumberUtils.forMatNumber(data.getGainMoney()));
                            tvTitle.setTextColor(Color.parseColor("#D1403F"));
                            tvAccount.setTextColor(Color.parseColor("#D1403F"));
                            vOne.setBackgroundColor(Color.parseColor("#D1403F"));
                            vTwo.setBackgroundColor(Color.parseColor("#D1403F"));
                        }
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                showSendPackageDialog();
                            }
                        });
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Reloads this user's red packets for the live. A successful non-empty reply refills the list
     * in place and shows the column; anything else hides it. It is called on details load, on room
     * entry, on each websocket push and after a packet is sent.
     */
    private void getRedPackages() {
        if (startLiveDto == null || startLiveDto.getLiveInfo() == null) {
            return;
        }
        liveViewModel.getRedPackages(getUserId_2(), startLiveDto.getLiveInfo().getId());
        liveViewModel.redPackagesData.observe(this, new Observer<BaseDto<List<PocketDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<PocketDto>> dto) {
                if (dto.isSuccess() && EmptyUtils.isNotEmpty(dto.getData())) {
                    rvPoket.setVisibility(View.VISIBLE);
                    pocketDtoList.clear();
                    pocketDtoList.addAll(dto.getData());
                    pokcetAdapter.notifyDataSetChanged();
                } else {
                    rvPoket.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Dialog for sending a packet from the et_currency and et_count fields. If either field is
     * empty the tap is ignored silently. Text equal to "0" and missing live details each show a
     * toast instead of sending.
     */
    private void showSendPackageDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_send_packaget)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        dialog.setOutCancel(false);
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        final EditText etCurrency = holder.getView(R.id.et_currency);
                        final EditText etCount = holder.getView(R.id.et_count);
                        TextView tvOk = holder.getView(R.id.tv_ok);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (TextUtils.isEmpty(etCurrency.getText().toString()) || TextUtils.isEmpty(etCount.getText().toString())) {
                                    return;
                                }
                                if ("0".equals(etCount.getText().toString()) || "0".equals(etCurrency.getText().toString())) {
                                    ToastUitl.showImageToastSuccess("设置数字不能为0");
                                    return;
                                }
                                if (!EmptyUtils.isNotEmpty(startLiveDto)) {
                                    ToastUitl.showImageToastSuccess("直播间未初始化成功");
                                    return;
                                }
                                // The loading dialog stays up until the reply. Success shows a
                                // toast, reloads red packets and closes the dialog; failure keeps
                                // it open and shows the server message.
                                showLoadingDialog();
                                // Arguments go as user id, live id, the et_count text, the
                                // et_currency text and an empty string, in that order.
                                liveViewModel.sendRedPackage(getUserId_2(), startLiveDto.getLiveInfo().getId(), etCount.getText().toString(), etCurrency.getText().toString(), "");
                                liveViewModel.sendRedPackageData.observe(LivingAudienceActivity.this, new Observer<BaseDto>() {
                                    @Override
                                    public void onChanged(@Nullable BaseDto dto) {
                                        hideLoadingDialog();
                                        if (dto.isSuccess()) {
                                            ToastUitl.showImageToastSuccess("发送成功");
                                            getRedPackages();
                                            dialog.dismiss();
                                        } else {
                                            ToastUitl.showImageToastSuccess(dto.getMsg());
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .show(getSupportFragmentManager());
    }
}
