/*
 * Runs the anchor's side of a live broadcast. It starts or resumes a live session on the server,
 * logs into MLVBLiveRoom, previews the camera and pushes it to the stream address the server
 * returns, then keeps the on-screen overlays current. initData picks one of two startup paths:
 * with an lId extra it resumes through sowingStarted; otherwise it uploads the cover image at path
 * and calls startLive. Both paths store startLiveDto, open the websocket and call
 * initializeLiveRoom, which logs in and then calls createRoom. Server calls go through
 * LiveViewModel or UserViewModel and report back through LiveData observers on this activity. Room
 * custom messages drive the popularity counter, websocket pushes drive gifts, the viewer row and
 * the red-packet list, and onDestroy ends the session and releases the shared room instance.
 */
package com.zallavio.pinzi.ui.live.activity;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.WebSocket.JWebSocketClient;
import com.zallavio.pinzi.adapter.live.LiveHeadAdapter;
import com.zallavio.pinzi.adapter.live.LiveMessageAdapter;
import com.zallavio.pinzi.base.BaseDto;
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
import com.zallavio.pinzi.manager.KeepManager;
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
import com.zallavio.pinzi.ui.viewmodel.UserViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.KeyboardStateObserver;
import com.zallavio.pinzi.utils.NumberUtils;
import com.zallavio.pinzi.utils.PinziDialogUtils;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 直播
 */
public class LivingHostActivity extends CommonAppCompatActivity implements CustomItemClickListener, PokcetAdapter.OpenPocketListener {
    /**
     * Camera preview surface that createRoom hands to startLocalPreview before the room is
     * created.
     */
    private TXCloudVideoView mPusherView;
    /**
     * Taken from MLVBLiveRoom.sharedInstance in initData. onDestroy exits, logs out, clears the
     * listener and destroys the shared instance, so nothing may call it after that.
     */
    private MLVBLiveRoom liveRoom;//房间实例对象（主播推流）
    /**
     * Stays in its layout state until createRoom succeeds, which makes it visible together with
     * the controls and the popularity text.
     */
    private LinearLayout llTop;
    private CircularImageView ivHead;
    private TextView tvName;
    private TextView tvFansNumber;
    private RecyclerView rvPersonList;
    private RecyclerView recyclerview;
    private ImageView ivGoods;
    private ImageView ivGiftRank;
    private ImageView ivShare;
    private ImageView ivHeart;
    private ImageView ivGift;
    /**
     * Queue that shows gift combos pushed over the websocket. Its adapter must be installed by
     * initGiftView before the first put.
     */
    private RewardLayout llgiftcontent;

    //商品
    private RelativeLayout rlGood;
    private TextView tvGoodName;
    private TextView tvGoodPrice;
    /**
     * 直播顶部观众列表
     */
    private List<WatchUserDto> watchUserDtoList;
    /**
     * Bound to watchUserDtoList. Websocket messages replace that list's contents in place and then
     * notify this adapter, so the list object itself is never swapped.
     */
    private LiveHeadAdapter liveHeadAdapter;
    private CustomerLinearLayoutManager linearLayoutManager;
    private ImageView ivGood;
    private ImageView ivClose;
    private TextView tvRepertory;
    /**
     * Shows popularity followed by the 人气 suffix. Each join or leave custom command rewrites it.
     */
    private TextView tvPersonCount;
    /**
     * Local file path of the cover image. uploadFile reads it only when no lId extra is present,
     * and File(String) throws NullPointerException if it is null.
     */
    private String path;
    /**
     * Null until startLive or sowingStarted gets a successful reply. getLiveGoods, onDestroy and
     * the send-packet dialog test it for null before reading the live info.
     */
    private StartLiveDto startLiveDto;
    /**
     * Id of an existing live taken from the intent. A non-empty value makes initData resume that
     * live instead of uploading a cover and starting a new one.
     */
    private String lId;
    /**
     * Holds the current message-input dialog so that the keyboard-hide listener in initListener
     * can dismiss it.
     */
    private BaseNiceDialog niceDialog;
    private LiveViewModel liveViewModel;
    private UserViewModel userViewModel;
    /**
     * Current time in milliseconds as a decimal string, generated just before the start request.
     * The same value is sent to the server and later passed to liveRoom.createRoom.
     */
    private String openRoomId;
    private String openRoomName;
    private String classId;
    private String title;
    /**
     * Recommended goods that the timer in initGoodView cycles through. Each successful goods
     * reload replaces this list.
     */
    private List<LiveGoodsDto> mRecommentList;
    private List<MessageDto> messageDtoList;
    private LinearLayoutManager msgLm;
    private LiveMessageAdapter liveMessageAdapter;
    /**
     * URL returned by the cover upload. It is sent as the live image to startLive and handed to
     * returnBitMap.
     */
    private String liveImg;
    private ImageView ivChange;
    private LinearLayout controllerContainer;
    private RecyclerView rvPoket;
    /**
     * Calls back openPocket with the tapped row's position in pocketDtoList.
     */
    private PokcetAdapter pokcetAdapter;
    private List<PocketDto> pocketDtoList;
    /**
     * Starts at 0 and changes by exactly one for each custom command "1" or "0". Every change is
     * written to the server through updatePopularity and rebroadcast to the room with command "3".
     */
    private long popularity;
    private LinearLayoutManager lm_pocket;
    private RelativeLayout rlShare;
    /**
     * Position of the next recommended good to show. It wraps to 0 when it reaches the list size.
     */
    private int index;
    private LinearLayout ll_send_meassage;
    private String liveType;
    private LinearLayout llSendPacket;
    private TextView tvSendPacket;
    /**
     * Blocks a second open while the 1.5 second animation and the rob request are in flight. Only
     * the robRedPackage observer clears it.
     */
    private boolean isOpening;
    /**
     * Filled by splitting the comma-separated intent extra, so "12,34" becomes ["12","34"]. An
     * empty extra yields one empty-string entry.
     */
    private List<String> recommendGoodsIds;
    private List<String> liveGoodsIds;
    /**
     * Recording state that picks whether the heart button starts or finishes a recording, and
     * which icon it shows.
     */
    private boolean making;
    /**
     * Set from the startMakeLive reply and sent back when the recording is finished.
     */
    private String makingId;//正在录制的视频id
    /**
     * Location values read from the location preferences each time the goods card is tapped, then
     * forwarded to the goods detail screen.
     */
    private String province;
    private String city;
    private String area;
    /**
     * agId of the good currently shown on the card. showGoodsView updates it on every rotation
     * step.
     */
    private String goodId;
    /**
     * Written by the worker thread in returnBitMap once an image is decoded. The share methods log
     * it.
     */
    private Bitmap bitmap;
    /**
     * Created by initWebSocket after the live starts. It stays null if the start never succeeds,
     * which is why onDestroy checks it before closing.
     */
    private JWebSocketClient jWebSocketClient;

    /**
     * Receives room SDK callbacks. Most only log. onError ends the screen, text messages go to the
     * message list, and custom commands "0" and "1" adjust popularity.
     */
    private final class MLVBLiveRoomListener implements IMLVBLiveRoomListener {

        /**
         * Any room error ends the broadcast screen. finish and the toast are posted with
         * runOnUiThread, so this callback may arrive on any thread.
         */
        @Override
        public void onError(final int errCode, final String errMsg, Bundle extraInfo) {
            Log.e(TAG, "onError: " + errCode + " -errMsg -" + errMsg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                    ToastUitl.showImageToastSuccess("onError: " + errCode + " -errMsg -" + errMsg);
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
        public void onRoomDestroy(String roomID) {
            Log.e(TAG, "onRoomDestroy: 直播间" + roomID + "解散了");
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
        public void onQuitRoomPK(AnchorInfo anchorInfo) {
            Log.e(TAG, "onQuitRoomPK: " + anchorInfo);
        }


        /**
         * Room chat from viewers. addMessageItem posts itself to the UI thread, so this can be
         * called from any thread.
         */
        @Override
        public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
            Log.e(TAG, "onRecvRoomTextMsg: roomID:" + roomID + "userID:" + userID + "userName:" + userName + "userAvatar:" + userAvatar + "message:" + message);
            addMessageItem(userName, message);
        }

        /**
         * cmd and userName are final because the Runnable below reads them after this method
         * returns. Commands other than "0" and "1" are only logged.
         */
        @Override
        public void onRecvRoomCustomMsg(String roomID, final String userID, final String userName, String userAvatar, final String cmd, String message) {
            Log.e(TAG, "onRecvRoomCustomMsg: roomID:" + roomID + "userID:" + userID + "userName:" + userName + "userAvatar:" + userAvatar + "message:" + message);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Command "0" is a departure. For example, popularity 5 becomes 4, the label
                    // reads 4人气, the server is told "4", "4" is rebroadcast with command "3", and
                    // a notice names the user, falling back to userID when userName is null.
                    if ("0".equals(cmd)) {
                        popularity--;
                        tvPersonCount.setText(String.valueOf(popularity) + "人气");
                        updatePopularity(startLiveDto.getLiveInfo().getId(), String.valueOf(popularity));

                        sendRoomCustomMsg("3", String.valueOf(popularity));
                        addMessageItem("通知", (null != userName ? userName : userID) + "退出房间了");
                    }
                    // Command "1" mirrors the departure case. For example, popularity 4 becomes 5,
                    // the new count is stored and rebroadcast with command "3", and an entry
                    // notice is added.
                    if ("1".equals(cmd)) {
                        popularity++;
                        tvPersonCount.setText(String.valueOf(popularity) + "人气");
                        updatePopularity(startLiveDto.getLiveInfo().getId(), String.valueOf(popularity));
                        sendRoomCustomMsg("3", String.valueOf(popularity));
                        addMessageItem("通知", (null != userName ? userName : userID) + "进了房间");
                    }

                }
            });
        }
    }

    /**
     * Fixed beauty settings that createRoom applies once through setBeautyStyle. Nothing in this
     * class changes them afterwards.
     */
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mBeautyStyle = 0;
    /**
     * Passed to muteLocalAudio in createRoom. With false the microphone stays on for the push.
     */
    private boolean mPusherMute = false;

    /**
     * Both view models are scoped to this activity, so every observer registered below watches the
     * one LiveData instance that the matching request posts to.
     */
    @Override
    protected void createViewModel() {
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_living;
    }

    @Override
    public void initView() {
        // Registering here must be matched by the unregister in onDestroy, or EventBus keeps a
        // reference to this activity.
        EventBus.getDefault().register(this);
        tvRepertory = findViewById(R.id.tv_repertory);
        rvPoket = findViewById(R.id.rv_poket);
        llSendPacket = findViewById(R.id.ll_send_packet);
        tvSendPacket = findViewById(R.id.tv_send_packet);
        llTop = findViewById(R.id.ll_top);
        controllerContainer = findViewById(R.id.controller_container);
        ivChange = findViewById(R.id.iv_change);
        rlShare = findViewById(R.id.rl_share);
        llgiftcontent = findViewById(R.id.llgiftcontent);
        rlGood = findViewById(R.id.rl_good);
        ivGood = findViewById(R.id.iv_good);
        tvGoodPrice = findViewById(R.id.tv_good_price);
        tvGoodName = findViewById(R.id.tv_good_name);
        recyclerview = findViewById(R.id.recyclerview);
        ivGiftRank = findViewById(R.id.iv_gift_rank);
        ivShare = findViewById(R.id.iv_share);
        ivHeart = findViewById(R.id.iv_heart);
        ivGift = findViewById(R.id.iv_gift);
        ivGoods = findViewById(R.id.iv_goods);
        ivClose = findViewById(R.id.iv_close);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvFansNumber = findViewById(R.id.tv_fans_number);
        rvPersonList = findViewById(R.id.rv_person_list);
        // Adds 4 dp of right-hand spacing between the viewer avatars in the horizontal row.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", DisplayUtil.dip2px(this, 4));
        rvPersonList.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        ivClose = findViewById(R.id.iv_close);
        tvPersonCount = findViewById(R.id.tv_person_count);
        ll_send_meassage = findViewById(R.id.ll_send_meassage);
        mPusherView = findViewById(R.id.pusher_tx_cloud_view);
        //直播头部列表的添加
        watchUserDtoList = new ArrayList<>();
        // Horizontal, non-reversed layout for the viewer avatars.
        linearLayoutManager = new CustomerLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
        rvPersonList.setLayoutManager(linearLayoutManager);
        liveHeadAdapter = new LiveHeadAdapter(this, watchUserDtoList, this);
        rvPersonList.setAdapter(liveHeadAdapter);
        //直播间的消息列表
        msgLm = new LinearLayoutManager(this);
        // Shared with liveMessageAdapter. addMessageItem appends to it and then notifies the
        // adapter.
        messageDtoList = new ArrayList<>();
        recyclerview.setLayoutManager(msgLm);
        liveMessageAdapter = new LiveMessageAdapter(this, messageDtoList, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        recyclerview.setAdapter(liveMessageAdapter);
        // Must run after llgiftcontent is found above, because it installs that view's adapter.
        initGiftView();
        //红包列表
        HashMap<String, Integer> pocketDecoration = new HashMap<>();
        // Adds 15 dp of spacing below each red packet in the vertical packet list.
        pocketDecoration.put("bottom_decoration", DisplayUtil.dip2px(this, 15));
        rvPoket.addItemDecoration(new RecyclerViewSpacesItemDecoration(pocketDecoration));
        // Shared with pokcetAdapter. getRedPackages refills it in place, and openPocket indexes
        // into it by adapter position.
        pocketDtoList = new ArrayList<>();
        lm_pocket = new LinearLayoutManager(this);
        rvPoket.setLayoutManager(lm_pocket);
        pokcetAdapter = new PokcetAdapter(this, pocketDtoList, this);
        rvPoket.setAdapter(pokcetAdapter);
    }

    @Override
    public void initData() {
        // Balanced by unRegisterKeepReceiver in onDestroy.
        KeepManager.getInstance().registerKeepReceiver(this);
        recommendGoodsIds = new ArrayList<>();
        liveGoodsIds = new ArrayList<>();
        if (getIntent().hasExtra("recommendGoodsIds")) recommendGoodsIds.addAll(Arrays.asList(getIntent().getStringExtra("recommendGoodsIds").split(",")));
        if (getIntent().hasExtra("liveGoodsIds")) liveGoodsIds.addAll(Arrays.asList(getIntent().getStringExtra("liveGoodsIds").split(",")));
        lId = this.getIntent().getStringExtra("lId");
        path = this.getIntent().getStringExtra("path");
        classId = this.getIntent().getStringExtra("classId");
        title = this.getIntent().getStringExtra("title");
        liveType = this.getIntent().getStringExtra("liveType");
        // The room is a process-wide shared instance. Setting the listener here routes its
        // callbacks to this activity until onDestroy clears it.
        liveRoom = MLVBLiveRoom.sharedInstance(getApplicationContext());
        liveRoom.setListener(new MLVBLiveRoomListener());
        liveRoom.setListenerHandler(new Handler());
        // On the resume path the room id and name are made before sowingStarted, because that
        // request sends them. On the new-live path they are made only after the cover upload
        // succeeds.
        if (!TextUtils.isEmpty(lId)) {
            openRoomId = String.valueOf(new Date().getTime());
            openRoomName = String.valueOf(new Date().getTime());
            sowingStarted(lId);
        } else {
            uploadFile();
        }

    }

    /**
     * Delivered on the main thread. A MessageEvent whose good message has code 200 reloads the
     * goods card; events without a good message are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (EmptyUtils.isNotEmpty(messageEvent)) {
            if (EmptyUtils.isNotEmpty(messageEvent.getGoodMessage())) {
                if (messageEvent.getGoodMessage().getCode() == 200) {
                    getLiveGoods();
                }
            }
        }
    }

    /**
     * Service intent that onPause starts. A non-null value means this class started the service
     * and has not yet stopped it.
     */
    Intent intent;

    /**
     * Reloads goods on every resume, which also restarts the rotation that onPause cancelled.
     * Before startLiveDto exists, getLiveGoods just hides the card.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLiveGoods();
        if (intent != null) {
            stopService(intent);
            intent = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the goods rotation while paused. The foreground service is started only while the
        // activity is not in front.
        RxTimerUtil.cancel();
        intent = new Intent(this, ForegroundService.class);
        startService(intent);
    }

    @Override
    public void initListener() {
        // When the soft keyboard closes, any message-input dialog still attached is dismissed.
        // isHidden is the fragment's hidden state.
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                    }

                    @Override
                    public void onKeyboardHide() {
                        if (null != niceDialog && !niceDialog.isHidden()) {
                            niceDialog.dismiss();
                        }
                    }
                });
        llSendPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSendPackageDialog();
            }
        });
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the front and rear cameras on the running pusher.
                liveRoom.switchCamera();
            }
        });
        ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens goods management for this anchor. It reads startLiveDto, so it relies on
                // the live having started.
                Intent intent = new Intent(LivingHostActivity.this, LiveHostGoodsActivity.class);
                intent.putExtra("anchorId", startLiveDto.getLiveInfo().getAuId());
                startActivity(intent);
            }
        });
        ivGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LivingHostActivity.this, GoodsDetailActivity.class);
                // Location is re-read from preferences on each tap and may be null if it was never
                // stored.
                province = SPUtil.getData("location_sp", "province", String.class, null);
                city = SPUtil.getData("location_sp", "city", String.class, null);
                area = SPUtil.getData("location_sp", "area", String.class, null);
                // The group id is a fixed "0,1", while agId is the good currently rotated onto the
                // card.
                intent.putExtra("groupId", "0,1");
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("area", area);
                intent.putExtra("anchorId", startLiveDto.getLiveInfo().getAuId());
                intent.putExtra("agId", goodId);
                intent.putExtra("uId", getUserId_2());
                intent.putExtra("classes", getMyClasses());
                startActivity(intent);
            }
        });
        ivGiftRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LivingHostActivity.this, MyLiveGiftRankActivity.class);
                // Gift rank and gift list screens both receive the current live id as lId.
                intent.putExtra("lId", startLiveDto.getLiveInfo().getId());
                startActivity(intent);
            }
        });
        ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LivingHostActivity.this, MyLiveGiftActivity.class);
                intent.putExtra("lId", startLiveDto.getLiveInfo().getId());
                startActivity(intent);
            }
        });

        //录制
        ivHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The making flag decides the action: true finishes the recording with makingId,
                // false starts a new one for the current live.
                if (making) {
                    finishMakeLive();
                } else {
                    startMakeLive();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing always asks for confirmation first. The live itself is ended in
                // onDestroy once the activity finishes.
                showOutDialog();
            }
        });
        ll_send_meassage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMsgDialog();
            }
        });
    }

    /**
     * Shows the loading dialog until the reply arrives. On success it clears making, restores the
     * idle icon and posts a LiveMessage with code 200 on EventBus for other screens. On failure it
     * keeps the recording state and shows the server message.
     */
    private void finishMakeLive() {
        getLoadingDialog().showDialog();
        liveViewModel.finishMakeLive(makingId);
        liveViewModel.finishMakeLiveData.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                getLoadingDialog().dismiss();
                if (dto.isSuccess()) {
                    making = false;
                    ivHeart.setImageResource(R.drawable.image_no_record);
                    ToastUitl.showImageToastSuccess("结束录制成功");
                    MessageEvent messageEvent = new MessageEvent();
                    LiveMessage liveMessage = new LiveMessage();
                    liveMessage.setCode(200);
                    messageEvent.setLiveMessage(liveMessage);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });

    }

    /**
     * Starts a server-side recording of this live. On success it keeps the returned id in makingId
     * for finishMakeLive and shows the recording icon. On failure it leaves making false.
     */
    private void startMakeLive() {
        getLoadingDialog().showDialog();
        liveViewModel.startMakeLive(startLiveDto.getLiveInfo().getId());
        liveViewModel.startMakeLiveData.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                getLoadingDialog().dismiss();
                if (dto.isSuccess()) {
                    makingId = dto.getData();
                    making = true;
                    ivHeart.setImageResource(R.drawable.image_has_record);
                    ToastUitl.showImageToastSuccess("正在进行录制");
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });

    }

    /**
     * The message is added to the local list only after the SDK reports success, under the
     * logged-in user's name. Failures are only logged, so the anchor sees nothing on error.
     */
    private void sendMessage(final String message) {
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
     * Appends on the UI thread and scrolls to the newest entry. For example, with three messages
     * it scrolls to position 2.
     */
    private void addMessageItem(final String userName, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: addMessageItem:" + userName + "--" + message);
                messageDtoList.add(new MessageDto(userName, message));
                liveMessageAdapter.notifyDataSetChanged();
                recyclerview.scrollToPosition(messageDtoList.size() - 1);
            }
        });
    }

    /**
     * Bottom dialog with no dimming that can be cancelled by touching outside. The dialog instance
     * is kept in niceDialog so that the keyboard-hide listener can close it.
     */
    private void showInputMsgDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_input_text)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        niceDialog = dialog;
                        dialog.setOutCancel(true);
                        dialog.setDimAmount(0);
                        final EditText editText = holder.getView(R.id.et_input_message);
                        TextView confirmBtn = holder.getView(R.id.confrim_btn);
                        // The keyboard is requested 108 ms after the view is bound rather than
                        // during binding.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInput(editText);
                            }
                        }, 108);
                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // TextUtils.isEmpty checks only length, so whitespace-only text is
                                // still sent.
                                if (TextUtils.isEmpty(editText.getText().toString())) {
                                    ToastUitl.showImageToastSuccess("内容不能为空");
                                    return;
                                }
                                // The dialog is dismissed before sending. A failed send therefore
                                // leaves no text to retry.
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
     * Focus is requested first so the implicit keyboard request targets this field.
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Uploads the single cover file with type 1. On code 200 it keeps the returned URL, generates
     * the room id and name, and calls startLive. Any other code shows the message and no live is
     * started.
     */
    private void uploadFile() {
        List<File> list = new ArrayList<>();
        File file = new File(path);
        list.add(file);
        getLoadingDialog().showDialog();
        userViewModel.photoImg(1, list);
        userViewModel.getPhotoImageliveData().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable final BaseDto<String> dto) {
                getLoadingDialog().dismiss();
                if (dto.getCode() == 200) {
                    liveImg = dto.getData();
                    openRoomId = String.valueOf(new Date().getTime());
                    openRoomName = String.valueOf(new Date().getTime());
                    startLive();
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }

            }
        });
    }

    /**
     * Resumes a live by sending the raw comma-separated goods extras together with the generated
     * room id and name. On success it posts a LiveMessage code 200, stores startLiveDto first
     * because the following calls read it, then loads goods, fetches the cover, opens the
     * websocket, fills the header and logs into the room. Failures with code 500 are silent; other
     * codes are toasted.
     */
    private void sowingStarted(String lId) {
        getLoadingDialog().showDialog();
        liveViewModel.sowingStarted(openRoomId, openRoomName, lId, getIntent().getStringExtra("recommendGoodsIds"), getIntent().getStringExtra("liveGoodsIds"));
        liveViewModel.sowingLiveDtoData.observe(this, new Observer<BaseDto<StartLiveDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<StartLiveDto> dto) {
                getLoadingDialog().dismiss();
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("开播成功");
                    MessageEvent messageEvent = new MessageEvent();
                    LiveMessage liveMessage = new LiveMessage();
                    liveMessage.setCode(200);
                    messageEvent.setLiveMessage(liveMessage);
                    EventBus.getDefault().post(messageEvent);
                    startLiveDto = dto.getData();
                    getLiveGoods();
                    bitmap = returnBitMap(startLiveDto.getLiveInfo().getLiveImg());
                    initWebSocket();
                    initLiveView();
                    String livePlugflow = startLiveDto.getLiveInfo().getLivePlugflow();
                    Log.e(TAG, "startRTMPPush 推流地址: " + livePlugflow);
                    initializeLiveRoom(livePlugflow);
                } else if (dto.getCode() != 500) {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }

            }
        });

    }

    /**
     * Downloads the image on a new thread. A malformed URL logs and ends the thread; otherwise the
     * stream is decoded into the bitmap field and closed. The method returns the field's value
     * immediately, without waiting for the thread.
     */
    public Bitmap returnBitMap(final String url){
        Log.e(TAG, "returnBitMap: "+url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    Log.e(TAG, "run: "+bitmap);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }

    /**
     * 开始直播
     */
    private void startLive() {
        // Shows the loading dialog, which the observer dismisses whatever the result.
        getLoadingDialog().showDialog();
        // Sends the user, live type, title, class, cover URL, both goods id lists and the room id
        // and name generated in uploadFile.
        liveViewModel.startLive(getUserId_2(), liveType, title, classId, liveImg, recommendGoodsIds, liveGoodsIds, null, openRoomId, openRoomName);
        liveViewModel.startLiveDtoData.observe(this, new Observer<BaseDto<StartLiveDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<StartLiveDto> dto) {
                getLoadingDialog().dismiss();
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("开播成功");
                    // startLiveDto must be set before getLiveGoods, initWebSocket and
                    // initLiveView, because each of them reads the live info from it.
                    startLiveDto = dto.getData();
                    getLiveGoods();
                    Log.e(TAG, "onChanged: startLive--------------");
                    bitmap = returnBitMap(liveImg);
                    initWebSocket();
                    initLiveView();

                    String livePlugflow = startLiveDto.getLiveInfo().getLivePlugflow();
                    initializeLiveRoom(livePlugflow);
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }

            }
        });
    }

    /**
     * Without a started live there is nothing to query, so the card is hidden. Otherwise it keeps
     * only goods whose isRecommend is 1. For example, flags 1,0,1 leave two goods to rotate. No
     * data, no recommended good, or a failed reply all hide the card.
     */
    private void getLiveGoods() {
        if (null == startLiveDto) {
            rlGood.setVisibility(View.GONE);
            return;
        }
        liveViewModel.getLiveGoods(startLiveDto.getLiveInfo().getAuId());
        liveViewModel.goodsList.observe(this, new Observer<BaseDto<List<LiveGoodsDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<LiveGoodsDto>> dto) {
                getLoadingDialog().dismiss();
                if (dto.isSuccess()) {
                    boolean hasGoods = EmptyUtils.isNotEmpty(dto.getData());
                    if (hasGoods) {
                        List<LiveGoodsDto> recommendList = new ArrayList<>();
                        for (int i = 0; i < dto.getData().size(); i++) {
                            LiveGoodsDto liveGoodsDto = dto.getData().get(i);
                            if (liveGoodsDto.getIsRecommend() == 1) {
                                recommendList.add(liveGoodsDto);
                            }
                        }
                        boolean hasRecommend = EmptyUtils.isNotEmpty(recommendList);
                        if (hasRecommend) {
                            rlGood.setVisibility(View.VISIBLE);
                            initGoodView(recommendList);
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
     * Cancels any running rotation first, so only one timer ever drives the card. A single good is
     * shown once with no timer. With three goods, good 0 shows at once, good 1 after 10 s, good 2
     * after 20 s, and good 0 again after 30 s.
     */
    private void initGoodView(List<LiveGoodsDto> data) {
        RxTimerUtil.cancel();
        index = 0;
        if (EmptyUtils.isNotEmpty(data)) {
            mRecommentList = data;
            if (mRecommentList.size() == 1) {
                showGoodsView(mRecommentList, 0);

            } else {
                showGoodsView(mRecommentList, index);
                index++;
                if (index == mRecommentList.size()) {
                    index = 0;
                }
                // The interval is given in milliseconds, so 1000 * 10 is ten seconds between
                // cards.
                RxTimerUtil.interval(1000 * 10, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext() {
                        showGoodsView(mRecommentList, index);
                        index++;
                        if (index == mRecommentList.size()) {
                            index = 0;
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows one good and records its agId in goodId. The price shown depends on the logged-in
     * user's type, 1 to 4. Any other type leaves the previous price text unchanged.
     */
    private void showGoodsView(List<LiveGoodsDto> data, int i) {
        rlGood.setVisibility(View.VISIBLE);
        goodId = data.get(i).getAgId();
        tvGoodName.setText(data.get(i).getgName());
        switch (getLoginDto().getType()) {
            case 1:
                tvGoodPrice.setText("￥" + data.get(i).getLivePersonBuy());
                break;
            case 2:
                tvGoodPrice.setText("￥" + data.get(i).getLiveTerminalBuy());
                break;
            case 3:
                tvGoodPrice.setText("￥" + data.get(i).getLiveChannelBuy());
                break;
            case 4:
                tvGoodPrice.setText("￥" + data.get(i).getLiveFranchiseeBuy());
                break;
            default:
                break;
        }
        // Stock line, for example 仅剩3件 when the repertory is 3.
        tvRepertory.setText("仅剩" + data.get(i).getRepertory() + "件");
        Glide.with(this).load(UrlUtils.getUrl(data.get(i).getFile())).into(ivGood);
    }

    /**
     * Fills the header from the live info: fans count with the 粉丝 suffix, the anchor name, the
     * current popularity and the avatar.
     */
    private void initLiveView() {
        Log.e(TAG, "initLiveView: " + startLiveDto.getLiveInfo().toString());
        tvFansNumber.setText(startLiveDto.getLiveInfo().getFansNumber() + "粉丝");
        tvName.setText(startLiveDto.getLiveInfo().getuName());
        tvPersonCount.setText(popularity + "人气");
        Glide.with(this).load(startLiveDto.getLiveInfo().getHeadImg()).into(ivHead);
    }

    /**
     * Logs into the room SDK as the current user, with a signature from GenerateTestUserSig and
     * the login profile's name and avatar. A failed login shows the error and finishes the
     * activity. Success goes on to createRoom with the push URL.
     */
    private void initializeLiveRoom(final String rtmpURL) {

        LoginInfo loginInfo = new LoginInfo();
        //sdkAppId是腾讯云IM配置信息，填入控制台应用信息中的SDKAPPID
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
                        finish();
                    }
                });

            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: 直播间初始化成功");
                createRoom(rtmpURL);
            }
        });
    }

    /**
     * The local preview starts on the front camera before createRoom begins pushing to rtmpURL.
     * The pause image, beauty settings and microphone state are applied before the room exists. A
     * successful creation reveals the top bar, the controls and the popularity text; an error
     * shows the code and finishes.
     */
    private void createRoom(final String rtmpURL) {
        /*预览主播摄像头，第一个参数为true时使用前置摄像头，否则为后置摄像头*/
        liveRoom.startLocalPreview(true, mPusherView);

        // Image that the pusher uses while the camera is muted, decoded from the pause_publish
        // drawable.
        liveRoom.setCameraMuteImage(BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish));

        liveRoom.setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);

        liveRoom.muteLocalAudio(mPusherMute);

        liveRoom.createRoom(openRoomId, openRoomName, rtmpURL, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onSuccess(String roomId) {
                Log.e(TAG, "创建直播间成功, roomId: " + roomId);
                llTop.setVisibility(View.VISIBLE);
                controllerContainer.setVisibility(View.VISIBLE);
                tvPersonCount.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(final int errCode, final String errInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showImageToastSuccess("onError: errCode-" + errCode + ",errInfo-" + errInfo);
                        finish();
                    }
                });
                Log.e(TAG, "创建直播间错误, " + errCode + errInfo);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The live id is saved to the live_HOST_sp preferences under host_lid, and finishLive is
        // called, only when a live was actually started.
        super.onDestroy();
        KeepManager.getInstance().unRegisterKeepReceiver(this);
        EventBus.getDefault().unregister(this);
        if (EmptyUtils.isNotEmpty(startLiveDto)) {
            SPUtil.putData("live_HOST_sp", "host_lid", startLiveDto.getLiveInfo().getId());
            finishLive(startLiveDto.getLiveInfo().getId());
        }
        // Stops the goods rotation so that the timer no longer touches this activity's views.
        RxTimerUtil.cancel();

        //退出直播间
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
        // Logout and listener removal run right after the asynchronous exitRoom request, without
        // waiting for its callback. The shared instance is then destroyed.
        liveRoom.logout();
        liveRoom.setListener(null);
        //释放直播间实例
        MLVBLiveRoom.destroySharedInstance();
        // The socket exists only if a start reply succeeded.
        if (jWebSocketClient != null) {
            jWebSocketClient.close();
        }
        if (intent != null) {
            stopService(intent);
        }
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    /**
     * The position comes from pokcetAdapter and indexes pocketDtoList directly.
     */
    @Override
    public void openPocket(int position) {
        showGetPackageDialog(pocketDtoList.get(position));
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionDisable() {

    }


    /**
     * Broadcasts a command and payload to the room. Both outcomes are only logged.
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

    /**
     * Confirmation dialog that ignores outside touches. Confirming posts a LiveMessage with code
     * 200 on EventBus and finishes the activity, which triggers the cleanup in onDestroy.
     * Cancelling only closes the dialog.
     */
    private void showOutDialog() {
        Dialog exitToastDialog = PinziDialogUtils.getDialogNotTouchOutside(LivingHostActivity.this, R.layout.dialog_confirm_tips);
        TextView tvContent = exitToastDialog.findViewById(R.id.tv_content);
        tvContent.setText("是否确认关闭直播？");
        TextView tvNo = exitToastDialog.findViewById(R.id.tv_no);
        TextView tvOk = exitToastDialog.findViewById(R.id.tv_ok);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent event = new MessageEvent();
                LiveMessage liveMessage = new LiveMessage();
                liveMessage.setCode(200);
                event.setLiveMessage(liveMessage);
                EventBus.getDefault().post(event);
                exitToastDialog.dismiss();
                finish();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitToastDialog.dismiss();
            }
        });
        exitToastDialog.show();
    }

    private void initWebSocket() {
        // The socket path joins the live id and the user id with a hyphen. For example, live 88
        // and user 7 give /app_test/websocket/88-7 on the configured host.
        URI uri = URI.create("ws://" + Api.webSocketHost() + "/app_test/websocket/" + startLiveDto.getLiveInfo().getId() + "-" + getUserId_2());
        jWebSocketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(final String message) {
                LivingHostActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("onChanged:推送" , message);
                        // Every push refreshes the red-packet list, whatever the message contains.
                        getRedPackages();
                        WebSocketGift webSocketGift = JSONObject.parseObject(message, WebSocketGift.class);
                        final GiveGift giveGift = webSocketGift.getGiveGift();
                        final List<WatchUserDto> watchUser = webSocketGift.getWatchUser();

                        // A push that carries a gift is turned into a SendGiftBean and queued on
                        // the gift layout. Pushes without a gift skip this step.
                        if (null != giveGift) {
                            SendGiftBean sendGiftBean = new SendGiftBean(giveGift.getuId(), giveGift.getgId(),
                                    webSocketGift.getGiveGift().getuName(), webSocketGift.getGiveGift().getGiftName(),
                                    webSocketGift.getGiveGift().getGiftImg(), webSocketGift.getGiveGift().getHeadImg(),
                                    2700);
                            llgiftcontent.put(sendGiftBean);
                        }
                        // The viewer row is replaced by the pushed list, or cleared when the push
                        // has no viewers.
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
        jWebSocketClient.connect();
    }


    /**
     * Adapter for the gift layout. onInit sets a new line's count to the sent amount. onUpdate
     * adds each repeat to the running count. checkUnique decides which gifts merge into one combo
     * line. addAnim slides the line in and reveals the count after the gift image animation ends.
     */
    private void initGiftView() {
        llgiftcontent.setGiftAdapter(new RewardLayout.GiftAdapter<SendGiftBean>() {
            @Override
            public View onInit(View view, SendGiftBean bean) {
                CircularImageView circularImageView = view.findViewById(R.id.iv_head);
                TextView userName = view.findViewById(R.id.tv_name);
                TextView giftName = view.findViewById(R.id.tv_content);
                ImageView gift_image = view.findViewById(R.id.iv_gift_image);
                TextView count = view.findViewById(R.id.tv_count);
                count.setText(bean.getTheSendGiftSize() + "");
                // Stores the first amount as the running total that onUpdate adds to.
                bean.setTheGiftCount(bean.getTheSendGiftSize());
                Glide.with(LivingHostActivity.this).load(bean.getHeadImg()).into(circularImageView);
                Glide.with(LivingHostActivity.this).load(bean.getGiftImg()).into(gift_image);
                userName.setText(bean.getUserName());
                giftName.setText("送了个 " + bean.getGiftName());
                return view;
            }

            @Override
            public View onUpdate(View view, SendGiftBean bean, SendGiftBean updateBean) {
                ImageView gift_image = view.findViewById(R.id.iv_gift_image);
                TextView count = view.findViewById(R.id.tv_count);

                // The running total grows by the sent amount. For example, total 3 plus amount 1
                // displays 4 and stores 4.
                int countBean = bean.getTheGiftCount();
                int sizeBean = bean.getTheSendGiftSize();
                int allCount = countBean + sizeBean;
                count.setText(allCount + "");

                Glide.with(LivingHostActivity.this).load(bean.getGiftImg()).into(gift_image);
                NumAnim animator = new NumAnim();
                animator.start(count);
                bean.setTheGiftCount(allCount);
                return view;
            }

            @Override
            public void onKickEnd(SendGiftBean bean) {
                Log.e("zyfff", "onKickEnd:" + bean.getTheGiftId() + "," + bean.getGiftName() + "," + bean.getUserName() + "," + bean.getTheGiftCount());
            }

            @Override
            public void addAnim(final View view) {
                final ImageView gift_image = view.findViewById(R.id.iv_gift_image);
                final TextView tvCount = view.findViewById(R.id.tv_count);
                final Animation animationin = AnimUtils.getInAnimation(LivingHostActivity.this);
                final Animation animation = AnimUtils.getInAnimation(LivingHostActivity.this);
                final NumAnim comboAnim = new NumAnim();
                animation.setStartTime(500);
                // The count stays hidden while the gift image animates in, then shows and plays
                // the combo number animation.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvCount.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvCount.setVisibility(View.VISIBLE);
                        comboAnim.start(tvCount);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animationin);
                gift_image.startAnimation(animation);
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(LivingHostActivity.this);
            }

            @Override
            public boolean checkUnique(SendGiftBean bean, SendGiftBean oldData) {
                // Gifts with the same gift id from the same user merge into one combo line; any
                // other pair opens a new line.
                return bean.getTheGiftId() == oldData.getTheGiftId() && bean.getTheUserId() == oldData.getTheUserId();
            }

            @Override
            public SendGiftBean generateBean(SendGiftBean bean) {
                try {
                    // The layout works on a copy of the queued bean. If cloning is unsupported,
                    // null is returned.
                    return (SendGiftBean) bean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onComboEnd(SendGiftBean bean) {

            }


        });

    }

    /**
     * 分享
     */
    private void showDialog() {
        // Bottom share sheet that ignores outside touches. The first option shares to a chat
        // session, the second to the timeline, and each closes the sheet first.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        dialog.setOutCancel(false);
                        TextView cancel = holder.getView(R.id.tv_cancel);
                        LinearLayout shareFriends = holder.getView(R.id.ll_one);
                        LinearLayout shareWxfriends = holder.getView(R.id.ll_two);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        shareFriends.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                shareTextWXSceneSession();
                            }
                        });
                        shareWxfriends.setOnClickListener(new View.OnClickListener() {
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
     * Builds the watch page URL with lId and group1 query parameters taken from the live id and
     * room id, added without encoding. The share uses the live title, a fixed description and the
     * bundled logo as the thumbnail.
     */
    private void shareTextWXSceneSession() {
        Log.e(TAG, "shareTextWXSceneSession: "+bitmap);
        String url = "http://203.0.113.10:8082/index.html";
        url = UrlUtil.addUrlParamsNoEncode(url, "lId", startLiveDto.getLiveInfo().getId());
        url = UrlUtil.addUrlParamsNoEncode(url, "group1", startLiveDto.getLiveInfo().getRoomId());
        WxShareUtils.shareWebWXSceneSession(url, startLiveDto.getLiveInfo().getLiveTitle(), "更多精彩，尽在示例商城，等你来观看！", BitmapFactory.decodeResource(getResources(), R.drawable.image_logo));
    }

    /**
     * Same URL, title, description and logo as the session share, sent to the timeline scene
     * instead.
     */
    private void shareTextWXSceneTimeline() {
        Log.e(TAG, "shareTextWXSceneTimeline: "+bitmap);
        String url = "http://203.0.113.10:8082/index.html";
        url = UrlUtil.addUrlParamsNoEncode(url, "lId", startLiveDto.getLiveInfo().getId());
        url = UrlUtil.addUrlParamsNoEncode(url, "group1", startLiveDto.getLiveInfo().getRoomId());
        WxShareUtils.shareWebWXSceneTimeline(url, startLiveDto.getLiveInfo().getLiveTitle(), "更多精彩，尽在示例商城，等你来观看！", BitmapFactory.decodeResource(getResources(), R.drawable.image_logo));
    }

    /**
     * Dialog for a tapped red packet that ignores outside touches. For the user's own packet the
     * follow button is hidden. For anyone else's, the follow state is queried at once (type 1),
     * and tapping the button toggles it (type 2). Opening plays the frame animation for 1.5 s and
     * then requests the rob, with isOpening blocking repeat taps.
     */
    private void showGetPackageDialog(final PocketDto data) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_get_packaget)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        dialog.setOutCancel(false);
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        CircularImageView ivHead = holder.getView(R.id.iv_head);
                        TextView tvFocus = holder.getView(R.id.tv_focus);
                        ImageView ivOpen = holder.getView(R.id.iv_open);
                        TextView tvName = holder.getView(R.id.tv_name);
                        tvName.setText(data.getuName() + "发了一个红包");
                        Glide.with(LivingHostActivity.this).load(data.getuHeadImg()).into(ivHead);
                        // getUserId_2 is compared against the sender's uId, so it must not return
                        // null here.
                        if (getUserId_2().equals(data.getuId())) {
                            tvFocus.setVisibility(View.GONE);
                        } else {
                            tvFocus.setVisibility(View.VISIBLE);
                            isFollowUser(getUserId_2(), data.getuId(), tvFocus, 1);
                            tvFocus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    isFollowUser(getUserId_2(), data.getuId(), tvFocus, 2);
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
                                if (isOpening) {
                                    return;
                                }
                                isOpening = true;
                                ivOpen.setImageResource(R.drawable.animation_drawable);
                                final AnimationDrawable drawable = (AnimationDrawable) ivOpen.getDrawable();
                                drawable.start();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        robRedPackage(data.getrId(), dialog, drawable);
                                    }
                                }, 1500);
                            }
                        });

                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * With type 1, the reply "1" shows 已关注 and any other value shows 关注. With type 2, the current
     * state is passed on to followUser, which toggles it. Failed replies change nothing.
     */
    private void isFollowUser(String userId, String followUserId, final TextView tvFocus, final int type) {
        liveViewModel.isFollowUser(userId, followUserId);
        liveViewModel.isFollowUserData.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                if (dto.isSuccess()) {
                    if (type == 1) {
                        if ("1".equals(dto.getData())) {
                            tvFocus.setText("已关注");
                        } else {
                            tvFocus.setText("关注");
                        }
                    } else if (type == 2) {
                        followUser(userId, followUserId, dto.getData(), tvFocus);
                    }

                }
            }
        });
    }


    /**
     * If the user is currently followed ("1"), it sends action 2; otherwise action 1, with the
     * followed id first. On success the state is queried again with type 1 to refresh the label.
     */
    private void followUser(String userId, String followUserId, String data, final TextView tvFocus) {
        if ("1".equals(data)) {
            liveViewModel.followUser(followUserId, userId, 2);
        } else {
            liveViewModel.followUser(followUserId, userId, 1);
        }
        liveViewModel.focusliveData.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> data) {
                if (data.isSuccess()) {
                    isFollowUser(getUserId_2(), followUserId, tvFocus, 1);
                }
            }
        });

    }

    /**
     * Whatever the reply, it stops the animation, closes the packet dialog and clears isOpening
     * before showing the result or the error message.
     */
    private void robRedPackage(String rId, final BaseNiceDialog dialog, final AnimationDrawable drawable) {
        liveViewModel.robRedPackage(getUserId_2(), rId);
        liveViewModel.robRedPackageData.observe(this, new Observer<BaseDto<RobRedPackageDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<RobRedPackageDto> dto) {
                drawable.stop();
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
     * Result dialog styled by isGain: 0 shows the won amount in 心币, 1 shows that the packet ran
     * out, and 2 shows the amount already taken without a unit. Any other value keeps the layout's
     * defaults. The ok button opens the send-packet dialog.
     */
    private void showHasDialog(final RobRedPackageDto data) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_has_packaget)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        dialog.setOutCancel(false);
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        TextView tvAccount = holder.getView(R.id.tv_account);
                        TextView tvOk = holder.getView(R.id.tv_ok);
                        View viewOne = holder.getView(R.id.v_one);
                        View viewTwo = holder.getView(R.id.v_two);
                        if (data.getIsGain() == 0) {//抢到了
                            tvTitle.setText("恭喜获得");
                            tvAccount.setText(NumberUtils.forMatNumber(data.getGainMoney()) + "心币");
                            tvTitle.setTextColor(Color.parseColor("#D1403F"));
                            tvAccount.setTextColor(Color.parseColor("#D1403F"));
                            viewOne.setBackgroundColor(Color.parseColor("#D1403F"));
                            viewTwo.setBackgroundColor(Color.parseColor("#D1403F"));
                        } else if (data.getIsGain() == 1) {//抢完了
                            tvTitle.setText("很遗憾");
                            tvAccount.setText("手慢啦～");
                            tvTitle.setTextColor(Color.parseColor("#6E6E6E"));
                            tvAccount.setTextColor(Color.parseColor("#6E6E6E"));
                            viewOne.setBackgroundColor(Color.parseColor("#6E6E6E"));
                            viewTwo.setBackgroundColor(Color.parseColor("#6E6E6E"));
                        } else if (data.getIsGain() == 2) {//抢过红包了
                            tvTitle.setText("您已经抢过该红包啦");
                            tvAccount.setText(NumberUtils.forMatNumber(data.getGainMoney()));
                            tvTitle.setTextColor(Color.parseColor("#D1403F"));
                            tvAccount.setTextColor(Color.parseColor("#D1403F"));
                            viewOne.setBackgroundColor(Color.parseColor("#D1403F"));
                            viewTwo.setBackgroundColor(Color.parseColor("#D1403F"));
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
     * Replaces the packet list with the server's data and shows it. A failed or empty reply hides
     * the list but leaves the old entries in memory.
     */
    private void getRedPackages() {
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
     * Send-packet form that ignores outside touches. Blank fields return silently. A field equal
     * to exactly "0" is rejected with a toast, but "00" passes because the check compares strings.
     * Without a started live it refuses. On success it toasts, refreshes the packet list and
     * closes; on failure the dialog stays open.
     */
    private void showSendPackageDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_send_packaget)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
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
                                showLoadingDialog();
                                // Sends the user, live id, packet count and amount, with an empty
                                // string as the last argument.
                                liveViewModel.sendRedPackage(getUserId_2(), startLiveDto.getLiveInfo().getId(), etCount.getText().toString(), etCurrency.getText().toString(), "");
                                liveViewModel.sendRedPackageData.observe(LivingHostActivity.this, new Observer<BaseDto>() {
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

    /**
     * Back opens the close confirmation and returns false instead of finishing directly. Home also
     * opens it and reports the key as handled. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showOutDialog();
            return false;
        }
        if (KeyEvent.KEYCODE_HOME == keyCode) {
            showOutDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
