/*
 * Base class for the app's fragments. onCreateView runs a fixed setup order, and lazy loading then
 * calls loadData once the view is ready and the fragment is visible. The prepared flag links the
 * two entry points: onCreateView covers a fragment that is already visible when its view is built,
 * and setUserVisibleHint covers one that becomes visible later. onDestroyView clears the flag so
 * no load runs without a view. The title helpers search rootView, so they work only after
 * onCreateView.
 */
package com.zallavio.pinzi.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.views.LoadingDialog;

/**
 * Fragment的父类：onCreateView 依次 createViewModel、加载getLayoutId()、initView、initData、initListener；
 * 可见且已准备好时调用loadData
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    private View rootView;
    private boolean prepared;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        createViewModel();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView, savedInstanceState);
        initData();
        initListener();
        // Set before the visibility check, so a later setUserVisibleHint(true) also triggers a
        // load.
        prepared = true;
        if (getUserVisibleHint()) {
            loadData();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loadData runs every time the fragment becomes visible while prepared, not only the first
        // time. A hint set before the view exists is skipped here and handled by the check in
        // onCreateView.
        if (isVisibleToUser && prepared) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        prepared = false;
    }

    protected abstract int getLayoutId();

    protected abstract void createViewModel();

    protected abstract void initView(View view, Bundle savedInstanceState);

    /*懒加载*/
    protected abstract void loadData();

    protected abstract void initData();

    protected abstract void initListener();

    public Activity getmActivity() {
        return mActivity;
    }

    public LoginDto getLoginDto() {
        return PinziApplication.getInstance().getLoginDto();
    }

    public String getUserId() {
        return getLoginDto() == null ? null : getLoginDto().getId();
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            // Uses getActivity() rather than mActivity; both refer to the host while the fragment
            // is attached.
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }

    /*页面内标题栏：渐变背景、白字*/
    public void setNormalTitle(String title) {
        setTitleBar(title, R.drawable.background_gradient);
    }

    /*买家（登录类型1）的蓝色标题栏*/
    public void setBluelTitle(String title) {
        setTitleBar(title, R.color.color_blue);
    }

    /*店铺（登录类型2）的绿色标题栏*/
    public void setGreenlTitle(String title) {
        setTitleBar(title, R.color.color_green);
    }

    private void setTitleBar(String title, int background) {
        TextView tv = rootView.findViewById(R.id.tv_title);
        // The text is always white, and only the background differs between the three title
        // styles.
        tv.setTextColor(Color.WHITE);
        tv.setText(title);
        rootView.findViewById(R.id.ll_title).setBackgroundResource(background);
    }
}
