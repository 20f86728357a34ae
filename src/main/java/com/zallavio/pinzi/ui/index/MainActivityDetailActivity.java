/*
 * Shows one activity item, chosen by the "id" extra, as title, time, content and a picture.
 * initData requests the detail and observes the result; on success show fills the views, otherwise
 * the server message is toasted. show is protected so the news detail page fills the same layout
 * from its own data.
 */
package com.zallavio.pinzi.ui.index;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.ActivityDto;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.utils.UrlUtils;

/**
 * 活动详情：id为活动的id
 */
public class MainActivityDetailActivity extends BaseActivity {

    protected MainViewModel viewModel;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_content_detail;
    }

    @Override
    public void initView() {
        setNormalTitle("活动详情", v -> finish());
    }

    @Override
    public void initData() {
        viewModel.getActivityDetail(getIntent().getStringExtra("id"));
        viewModel.getActivityDetailData().observe(this, new Observer<BaseDto<ActivityDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<ActivityDto> dto) {
                // Both success and non-null data are required; a successful reply without data
                // takes the failure branch and toasts its message.
                if (dto.isSuccess() && dto.getData() != null) {
                    show(dto.getData().getTitle(), dto.getData().getCreateTime(), dto.getData().getContent(), dto.getData().getImg());
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Expects the activity_content_detail layout to hold these four views.
     */
    protected void show(String title, String time, String content, String img) {
        ((TextView) findViewById(R.id.tv_name)).setText(title);
        ((TextView) findViewById(R.id.tv_time)).setText(time);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        // img is passed through UrlUtils.getUrl before Glide loads it into the image view.
        Glide.with(this).load(UrlUtils.getUrl(img)).into((ImageView) findViewById(R.id.iv_img));
    }
}
