/*
 * Displays the privacy policy page. initView sets a white status bar and title, and initData asks
 * LiveViewModel for protocol 5 and loads the returned content into a WebView. getHtmlData wraps
 * that content in a page whose viewport tag and image style keep it within the screen width. The
 * activity adds itself to PinziApplication's list on creation and removes itself on destruction.
 */
package com.zallavio.pinzi.ui.index;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.UserProtocolDto;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.StatusBarUtil;

public class UsePrivateActivity extends BaseActivity {
    private WebView wvContent;
    private LiveViewModel liveViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the application's list drops this activity
        // when it ends.
        PinziApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PinziApplication.removeActivity(this);
    }

    @Override
    protected void createViewModel() {
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        initStatus();
        // The title's back action finishes this screen.
        setWhiteTitle("隐私政策", view -> finish());
        wvContent = findViewById(R.id.tv_content);


    }

    @Override
    public void initData() {
        // Requests protocol 5; the response arrives through userProtocolDto.
        liveViewModel.UserProtocol(5);
        liveViewModel.userProtocolDto.observe(this, new Observer<BaseDto<UserProtocolDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<UserProtocolDto> protocolDtoBaseDto) {
                // Content loads only for a successful response with non-empty content; otherwise
                // the WebView stays blank.
                if (protocolDtoBaseDto.isSuccess()) {
                    if (EmptyUtils.isNotEmpty(protocolDtoBaseDto.getData().getContent())) {
                        // The body is wrapped first, then loaded with a null base URL as utf-8
                        // HTML.
                        wvContent.loadDataWithBaseURL(null, getHtmlData(protocolDtoBaseDto.getData().getContent()), "text/html", "utf-8", null);
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * 将正文包装成适配屏幕宽度的HTML
     *
     * @param bodyHTML
     * @return
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String foot = "</body></html>";

        // Plain concatenation with bodyHTML inserted as it is; "<p>x</p>" becomes head +
        // "<p>x</p>" + "</body></html>".
        return head + bodyHTML + foot;
    }

    @Override
    public int intiLayout() {
        // initView looks up the WebView in this layout under the id tv_content.
        return R.layout.activity_user_service;
    }
}
