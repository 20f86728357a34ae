/*
 * Abstract base activity that fixes the screen to portrait, makes the status and navigation bars
 * translucent, and drives each subclass through a fixed sequence of hooks in onCreate:
 * initLoginInterceptor, createViewModel, setContentView(intiLayout()), initView, initData,
 * initListener, doBusiness. The permission check runs before that sequence, and its result reaches
 * the subclass through onPermissionGranted or onPermissionDisable. The title-bar helpers look up
 * fixed view ids, so they only work once the subclass layout is set and contains those ids. A
 * repeating timer started in onCreate and cancelled in onDestroy reads a stored live-room id and
 * calls userOutLive while the id is present. The three network calls share one pattern: request on
 * the io scheduler, handle the response on the main thread.
 */
package com.zallavio.pinzi.ui.live.liveroom.roomutil.misc;

import android.Manifest;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallavio.pinzi.Constant;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.common.msg.LiveMessage;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.vo.live.FinishLiveVo;
import com.zallavio.pinzi.common.vo.live.UpdatePopularityVo;
import com.zallavio.pinzi.common.vo.live.UserOutLiveVo;
import com.zallavio.pinzi.http.Api;
import com.zallavio.pinzi.utils.AndroidWorkaround;
import com.zallavio.pinzi.utils.RxLiveTimerUtil;
import com.zallavio.pinzi.utils.SPUtil;
import com.zallavio.pinzi.views.LoadingDialog;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 父Activity
 */
public abstract class CommonAppCompatActivity extends AppCompatActivity {

    /**
     * Holds the runtime subclass's simple name rather than this class's, so a subclass named
     * PerfectInformationActivity gets that exact string, which initStatus compares against.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set only by setrightImageOne, so it stays null until that method has run.
     */
    public ImageView iv_right_one;
    /**
     * Static, so one Toast object is shared by every activity built on this class. It is created
     * with whichever activity first shows a message and reused afterwards. Its duration is fixed
     * at creation: if toastLong runs first, later toastShort calls only change the text and still
     * show for the long duration.
     */
    private static Toast toast = null;
    /**
     * Created lazily by getLoadingDialog and kept for the life of this activity.
     */
    private LoadingDialog loadingDialog;

    /**
     * Replaced by a new picker on every call to getPickerInstance.
     */
    private CityPickerView cityPicker;
    /**
     * Replaced by a new picker on every call to getCityPickerInstance.
     */
    private CityPickerView mPicker;
    private String fileName;
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    /**
     * Built in onCreate and used by both doChecking and onRequestPermissionsResult.
     */
    private AndroidPermissions mPermissions;
    /**
     * onRequestPermissionsResult does not compare the incoming request code with this value, so
     * every permission result is judged against mPermissions.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers four permissions: camera, microphone, phone state and external storage writes.
        mPermissions = new AndroidPermissions(this,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs before setContentView. When every permission is already granted,
        // onPermissionGranted is called synchronously here, before the subclass layout is set and
        // before initView, so that callback must not depend on views.
        doChecking();

        Log.e(TAG, "当前所在Activity: "+TAG);
        //竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //初始化状态栏
        initStatus();
        // The hook order matters: createViewModel runs before the layout is inflated, and
        // initView, initData and initListener run after it, so view lookups and bindings in those
        // hooks find the views.
        initLoginInterceptor();
        createViewModel();
        setContentView(intiLayout());
        initView();
        initData();
        initListener();
        doBusiness();

        // The content view is only looked up after setContentView, so the navigation-bar
        // adjustment applies to the real layout.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        //定时检查，若存有未退出的直播间则调用退出直播间接口
        RxLiveTimerUtil.interval(4 * 1000, new RxLiveTimerUtil.IRxNext() {
            @Override
            public void doNext() {
                // On each tick the id under key au_lid in store live_au_sp is read. Any non-empty
                // value triggers userOutLive again. Nothing in this class removes the key, so
                // while it stays stored the exit request repeats every interval.
                String live_id = SPUtil.getData("live_au_sp", "au_lid", String.class, null);
                if (!TextUtils.isEmpty(live_id)) {
                    CommonAppCompatActivity.this.userOutLive(live_id);
                }
            }
        });
    }

    private void doChecking() {
        // When every permission is already held, the granted hook runs at once. Otherwise the
        // system dialog is shown and the answer arrives later in onRequestPermissionsResult.
        if (mPermissions.checkPermissions()) {
            onPermissionGranted();
        }
        else {
            mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.i(TAG, "onRequestPermissionsResult");

        // Any permission that is still denied sends control to onPermissionDisable instead.
        if (mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            onPermissionGranted();
        }
        else {
            onPermissionDisable();
        }
    }

    /**
     * Called either from doChecking during onCreate or later from onRequestPermissionsResult,
     * depending on whether the permissions were already held.
     */
    public abstract void onPermissionGranted();

    public abstract void onPermissionDisable();


    /*存取用户登录的用户信息*/
    public LoginDto getLoginDto() {
        // Returns null when no login record is stored. Callers use that null to mean the user is
        // not logged in.
        return SPUtil.getData("sp", Constant.SP_VALUE.LOGIN_DTO, LoginDto.class, null);
    }

    /*获取用户的id*/
    public String getUserId_2() {
        // Each getLoginDto call reads the store again. A null record gives a null id, which
        // userOutLive then sends as the user id.
        if (getLoginDto() == null) {
            return null;
        }
        return getLoginDto().getId();
    }

    public CityPickerView getPickerInstance() {
        // Each call builds and initialises a fresh picker bound to this activity.
        cityPicker = new CityPickerView();
        cityPicker.init(this);
        // Without setCityWheelType, this picker keeps the library's default wheel type, unlike
        // getCityPickerInstance. It starts on province 广东省, city 深圳市 and district 南山区.
        CityConfig cityConfig = new CityConfig.Builder().title("选择地区")
                .titleTextSize(18)
                .titleTextColor("#222222")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#E81F27")
                .confirmText("完成")
                .confirmTextSize(16)
                .cancelTextColor("#a5a5a5")
                .cancelText("取消")
                .cancelTextSize(16)
                .province("广东省")
                .city("深圳市")
                .district("南山区")
                .build();

        cityPicker.setConfig(cityConfig);
        return cityPicker;
    }
    public CityPickerView getCityPickerInstance() {
        mPicker = new CityPickerView();
        mPicker.init(this);
        // PRO_CITY limits the wheels to province and city, so no district is preset here.
        CityConfig cityConfig = new CityConfig.Builder().title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#222222")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#E81F27")
                .confirmText("完成")
                .confirmTextSize(16)
                .cancelTextColor("#a5a5a5")
                .cancelText("取消")
                .cancelTextSize(16)
                .province("广东省")
                .city("深圳市")
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .build();

        mPicker.setConfig(cityConfig);
        return mPicker;
    }
    /**
     * 状态栏设置
     */
    private void initStatus() {
        // TAG comes from getSimpleName, so this exclusion depends on the subclass keeping that
        // exact class name.
        if ("PerfectInformationActivity".equals(TAG)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On Lollipop and later, the translucent-navigation flag is ORed into the existing
            // window flags and the status bar colour is set to transparent. On KitKat, translucent
            // status and navigation flags are both added. Below KitKat the window is left
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }

    /**
     * 初始化登录相关拦截器,可继承重写
     */
    public void initLoginInterceptor() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer started in onCreate so it stops firing after the activity is destroyed.
        RxLiveTimerUtil.cancel();
    }


    /**
     * 创建ViewModel
     */
    protected abstract void createViewModel();

    /**
     * 得到视图布局id
     * @return 布局
     */
    public abstract int intiLayout();

    /**
     * 布局view初始化
     */
    public abstract void initView();

    /**
     * 数据初始化
     */
    public abstract void initData();

    /**
     * 监听器初始化
     */
    public abstract void initListener();

    /**
     * 调用接口获取业务数据
     */
    public void doBusiness(){

    }

    /**
     * 默认头部返回点击事件
     */
    public void back(View v) {
        finish();
    }

    /**
     * 获取非Activity的ViewModel
     * @param modelClass ViewModel的class
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // The provider is scoped to this activity, so repeated calls with the same class return
        // the same ViewModel instance for as long as the activity lives.
        return ViewModelProviders.of(this).get(modelClass);
    }

    /**
     * 默认头部标题样式
     *
     * @param middle        中间标题文字
     * @param backOnClickListener 左返回点击事件
     */
    public void setNormalTitle(String middle, View.OnClickListener backOnClickListener) {
        // Combines the centre, left and background helpers. The layout must contain tv_title,
        // iv_left_text, v_back and ll_title, otherwise findViewById returns null and a
        // NullPointerException follows.
        setCenterTitle(middle, "#FFFFFF");
        setleftImage(R.drawable.image_back, true, backOnClickListener);
        setTitleBg(R.drawable.background_gradient);
    }

    /**
     * 默认头部标题样式
     *
     * @param middle        中间标题文字
     * @param backOnClickListener 左返回点击事件
     * @param rightText     右文字
     * @param rightOnClickListener        右点击事件
     */
    public void setNormalTitle(String middle, View.OnClickListener backOnClickListener, String rightText, View.OnClickListener rightOnClickListener) {
        setCenterTitle(middle, "#FFFFFF");
        setleftImage(R.drawable.image_back, true, backOnClickListener);
        setTitleBg(R.drawable.background_gradient);
        setrightTitle(rightText, "#FFFFFF", rightOnClickListener);
    }

    /**
     * 默认头部标题样式
     *
     * @param middle 中间标题文字
     * @param backOnClickListener 左返回点击事件
     * @param rightImg 右图片
     * @param rightOnClickListener 右点击事件
     */
    public void setNormalTitle(String middle, View.OnClickListener backOnClickListener, int rightImg, View.OnClickListener rightOnClickListener) {
        setCenterTitle(middle, "#FFFFFF");
        setleftImage(R.drawable.image_back, true, backOnClickListener);
        setTitleBg(R.drawable.background_gradient);
        setrightImage(rightImg, rightOnClickListener);
    }



    /**
     * 设置动态左标题
     *
     * @param leftText      左文字
     * @param leftColor     左文字颜色
     * @param isShowLeftImg 是否显示左导航图
     * @param leftListener  左边点击事件返回
     */
    public void setleftTitle(String leftText, String leftColor, boolean isShowLeftImg, View.OnClickListener leftListener) {
        // The click listener is attached to the text only when the back image is hidden. With
        // isShowLeftImg true, leftListener is ignored.
        TextView tv = findViewById(R.id.tv_left_text);
        if (!TextUtils.isEmpty(leftColor))
            tv.setTextColor(Color.parseColor(leftColor));
        tv.setText(leftText);
        tv.setVisibility(View.VISIBLE);
        if (isShowLeftImg)
            findViewById(R.id.v_back).setVisibility(View.VISIBLE);
        else {
            findViewById(R.id.v_back).setVisibility(View.GONE);
            tv.setOnClickListener(leftListener);
        }
    }



    /**
     * 设置中间文字
     *
     * @param name  标题文字
     * @param color 文字颜色
     */
    public void setCenterTitle(String name, String color) {
        TextView tv = findViewById(R.id.tv_title);
        // An empty colour keeps the view's current colour. A non-empty string must parse with
        // Color.parseColor, for example "#FFFFFF", or that call throws IllegalArgumentException.
        if (!TextUtils.isEmpty(color))
            tv.setTextColor(Color.parseColor(color));
        tv.setText(name);
        tv.setVisibility(View.VISIBLE);
    }
    /**
     * 设置右标题文字
     *
     * @param rightText       右边文字文字
     * @param color           文字颜色
     * @param rightOnListener 点击事件返回
     */
    public void setrightTitle(String rightText, String color, View.OnClickListener rightOnListener) {
        TextView tv = findViewById(R.id.tv_right_text);
        if (!TextUtils.isEmpty(color))
            tv.setTextColor(Color.parseColor(color));
        tv.setText(rightText);
        tv.setOnClickListener(rightOnListener);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右标题文字,文字为空时隐藏
     *
     * @param rightText       右边文字文字
     * @param color           文字颜色
     * @param rightOnListener 点击事件返回
     */
    public void setNullrightTitle(String rightText, String color, View.OnClickListener rightOnListener) {
        TextView tv = findViewById(R.id.tv_right_text);
        // An empty or null text hides the view and leaves its previous text, colour and listener
        // in place.
        if (TextUtils.isEmpty(rightText))
            tv.setVisibility(View.GONE);
        else {
            tv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(color))
                tv.setTextColor(Color.parseColor(color));
            tv.setText(rightText);
            tv.setOnClickListener(rightOnListener);
        }
    }

    /**
     * 设置动态左图片
     *
     * @param resource      左图片资源ID
     * @param isShowLeft 是否显示返回按钮
     * @param leftOnListener 左边点击事件返回
     */
    public void setleftImage(int resource, boolean isShowLeft, View.OnClickListener leftOnListener) {
        ImageView imv = findViewById(R.id.iv_left_text);
        imv.setImageResource(resource);
        imv.setVisibility(View.VISIBLE);
        // The listener is attached only when the back area is shown. With isShowLeft false, the
        // image stays visible but gets no new listener.
        if (isShowLeft) {
            findViewById(R.id.v_back).setVisibility(View.VISIBLE);
            imv.setOnClickListener(leftOnListener);
        }
        else
            findViewById(R.id.v_back).setVisibility(View.GONE);
    }
    /**
     * 头部右图片的设置
     *
     * @param resource        右图片资源ID
     * @param rightOnListener 点击事件返回
     */
    public void setrightImage(int resource, View.OnClickListener rightOnListener) {
        ImageView imv = findViewById(R.id.iv_right_text);
        imv.setImageResource(resource);
        imv.setOnClickListener(rightOnListener);
        imv.setVisibility(View.VISIBLE);
    }

    /**
     * 头部右图片1的设置
     *
     * @param resource        右图片资源ID
     * @param rightOnListener 点击事件返回
     */
    public void setrightImageOne(int resource, View.OnClickListener rightOnListener) {
        // Stored in the public field so a subclass can change this image later without looking it
        // up again.
        iv_right_one = findViewById(R.id.iv_right_one);
        iv_right_one.setImageResource(resource);
        iv_right_one.setOnClickListener(rightOnListener);
        iv_right_one.setVisibility(View.VISIBLE);
    }

    /**
     * 头部右图片2的设置
     *
     * @param resource        右图片资源ID
     * @param rightOnListener 点击事件返回
     */
    public void setrightImageTwo(int resource, View.OnClickListener rightOnListener) {
        ImageView imv = findViewById(R.id.iv_right_two);
        imv.setImageResource(resource);
        imv.setOnClickListener(rightOnListener);
        imv.setVisibility(View.VISIBLE);
    }
    /**
     * 头部背景
     *
     * @param resource 背景资源ID
     */
    public void setTitleBg(int resource) {
        // Requires an ll_title view in the current layout.
        LinearLayout ll = findViewById(R.id.ll_title);
        ll.setBackgroundResource(resource);
    }


    public void toastLong(String text) {
        // Because toast is static, the first activity that creates it remains its context even
        // after other activities start showing messages.
        if (null == toast) {
            toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
            toast.show();
        } else {
            toast.setText(text);
            toast.show();
        }
    }

    public void toastShort(String text) {
        if (null == toast) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(text);
            toast.show();
        }
    }


    /**
     * 获取加载样式的dialog
     */
    public LoadingDialog getLoadingDialog(){
        // Touches outside the dialog do not close it. Later calls return the same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }

    /**
     * 显示loading样式的dialog
     */
    public void showLoadingDialog(){
        getLoadingDialog().showDialog();
    }

    /**
     * 隐藏loading样式的dialog
     */
    public void hideLoadingDialog(){
        // Goes through getLoadingDialog, so calling this before any show creates a dialog only in
        // order to dismiss it.
        getLoadingDialog().dismiss();
    }

    /*直播结束接口*/
    public void finishLive(String live_id) {
        FinishLiveVo vo = new FinishLiveVo();
        vo.setlId(live_id);
        // The request runs on the io scheduler and the result is delivered on the main thread.
        // onSubscribe asks for up to 100 items. onError and onComplete are empty, so a failed
        // request produces no log and no callback.
        Api.finishLive(vo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDto<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(100);
                    }

                    @Override
                    public void onNext(BaseDto<String> baseDto) {
                        if (baseDto.isSuccess()){
                            Log.e(TAG, "onChanged: 结束直播成功");
                        }else{
                            Log.e(TAG, "onChanged:结束直播失败 "+baseDto.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*同步人气*/
    public void updatePopularity(String live_id ,String popularity) {
        UpdatePopularityVo vo = new UpdatePopularityVo();
        // The popularity amount is passed through as the given string without conversion.
        vo.setlId(live_id);
        vo.setAmount(popularity);
        Api.updatePopularity(vo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDto<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(100);
                    }

                    @Override
                    public void onNext(BaseDto<String> baseDto) {
                        if (baseDto.isSuccess()){
                            Log.e(TAG, "onChanged: 同步人气成功");
                            // The stored popularity data is cleared only on a successful response.
                            // After a failure or error it stays stored.
                            SPUtil.clearData("popularity_sp");
                        }else{
                            Log.e(TAG, "onChanged: 同步人气失败"+baseDto.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*用户退出直播间*/
    public void userOutLive(String live_id) {
        UserOutLiveVo vo = new UserOutLiveVo();
        vo.setlId(live_id);
        // The user id may be null when no login record exists, and it is sent as is.
        vo.setuId(getUserId_2());
        Api.userOutLive(vo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDto<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(100);
                    }

                    @Override
                    public void onNext(BaseDto<String> baseDto) {
                        // An event carrying code 200 is posted for every response, whether or not
                        // the server reports success. It is not posted when the request fails with
                        // an error.
                        MessageEvent event = new MessageEvent();
                        LiveMessage message = new LiveMessage();
                        message.setCode(200);
                        event.setLiveMessage(message);
                        EventBus.getDefault().post(event);

                        if (baseDto.isSuccess()){
                            Log.e(TAG, "onChanged: 退出直播间成功"+baseDto.getCode());
                        }else if (baseDto.getCode() == 500){
                            Log.e(TAG, "onChanged: 直播间已经不存在"+baseDto.getCode());
                        }else{
                            Log.e(TAG, "onChanged: 退出直播间失败"+baseDto.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*我的分类：未登录或类型为1时返回1，否则返回2*/
    public int getMyClasses() {
        // Returns 1 when no one is logged in or the login type is 1. Any other type gives 2, for
        // example type 3 returns 2.
        if (getLoginDto() == null) {
            return 1;
        } else if(getLoginDto().getType() == 1) {
            return 1;
        }else{
            return 2;
        }
    }

}
