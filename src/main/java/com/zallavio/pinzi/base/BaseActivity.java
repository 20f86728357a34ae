/*
 * Base class for the app's activities. onCreate runs a fixed setup order that subclasses fill in,
 * and the class adds helpers for the shared title bar, a lazily created loading dialog, photo
 * taking and the logged-in user. createViewModel runs before setContentView, so anything it
 * creates is ready for initView. initData and initListener follow and can rely on the views found
 * in initView. The title-bar helpers look up ids from the included title layout, so they work only
 * after setContentView. Login data is read from the PinziApplication singleton on every call and
 * is not cached here.
 */
package com.zallavio.pinzi.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.views.LoadingDialog;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

/**
 * 页面的父类：onCreate 依次 createViewModel、setContentView(intiLayout())、initView、initData、initListener；
 * 标题栏（layout_title）、加载框与拍照（TakePhoto）
 */
public abstract class BaseActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {

    /**
     * The tag is the runtime subclass's simple name, so log lines identify the concrete page.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Created on first use by getLoadingDialog and reused after that.
     */
    private LoadingDialog loadingDialog;
    private TakePhoto takePhoto;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatus();
        createViewModel();
        setContentView(intiLayout());
        initView();
        initData();
        initListener();
    }

    protected abstract void createViewModel();

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /*透明状态栏*/
    protected void initStatus() {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect, and
        // setStatusBarColor exists only from API 21 on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public LoginDto getLoginDto() {
        return PinziApplication.getInstance().getLoginDto();
    }

    public String getUserId_2() {
        // Returns null when no one is logged in. getLoginDto is called twice, and each call reads
        // the application's current value.
        return getLoginDto() == null ? null : getLoginDto().getId();
    }

    /*未登录或类型为1时返回1，否则返回2*/
    public int getMyClasses() {
        return getLoginDto() == null || getLoginDto().getType() == 1 ? 1 : 2;
    }

    /*默认标题栏：渐变背景、白字、返回键*/
    public void setNormalTitle(String title, View.OnClickListener backOnClickListener) {
        setTitleBar(title, "#FFFFFF", R.drawable.background_gradient, backOnClickListener);
    }

    /*白色标题栏、深色字*/
    public void setWhiteTitle(String title, View.OnClickListener backOnClickListener) {
        setTitleBar(title, "#222222", R.color.white, backOnClickListener);
    }

    /**
     * The layout must contain tv_title, iv_left_text, v_back and ll_title, or findViewById returns
     * null and this throws. color must be a string that Color.parseColor accepts, such as
     * "#FFFFFF".
     */
    private void setTitleBar(String title, String color, int background, View.OnClickListener backOnClickListener) {
        TextView tv = findViewById(R.id.tv_title);
        tv.setTextColor(Color.parseColor(color));
        tv.setText(title);
        ImageView back = findViewById(R.id.iv_left_text);
        back.setImageResource(R.drawable.image_back);
        back.setOnClickListener(backOnClickListener);
        findViewById(R.id.v_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_title).setBackgroundResource(background);
    }

    public void setrightTitle(String rightText, String color, View.OnClickListener rightOnListener) {
        TextView tv = findViewById(R.id.tv_right_text);
        // A null or empty color keeps the TextView's current color instead of failing in
        // Color.parseColor.
        if (!TextUtils.isEmpty(color))
            tv.setTextColor(Color.parseColor(color));
        tv.setText(rightText);
        tv.setOnClickListener(rightOnListener);
        tv.setVisibility(View.VISIBLE);
    }

    public void setrightImage(int res, View.OnClickListener rightOnListener) {
        showImage(R.id.iv_right_text, res, rightOnListener);
    }

    public void setrightImageTwo(int res, View.OnClickListener rightOnListener) {
        showImage(R.id.iv_right_two, res, rightOnListener);
    }

    /**
     * Shared by both right-side image slots. The view is made visible only after its image and
     * listener are set.
     */
    private void showImage(int id, int res, View.OnClickListener listener) {
        ImageView imv = findViewById(id);
        imv.setImageResource(res);
        imv.setOnClickListener(listener);
        imv.setVisibility(View.VISIBLE);
    }

    public LoadingDialog getLoadingDialog() {
        // Built once with outside touches ignored, so tapping around the dialog does not close it
        // during a request.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }

    public void showLoadingDialog() {
        getLoadingDialog().showDialog();
    }

    public void hideLoadingDialog() {
        // Goes through getLoadingDialog, so calling hide before show creates the dialog and then
        // dismisses it.
        getLoadingDialog().dismiss();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // This activity is both the context and the result listener, so results arrive in
            // takeSuccess, takeFail or takeCancel below.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only logs the result. A page that needs the picked image has to override this.
        Log.i(TAG, "takeSuccess: " + result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
