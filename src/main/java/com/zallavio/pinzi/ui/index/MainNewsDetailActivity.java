/*
 * Reuses the activity detail layout and its show method to display one news item, looked up by the
 * "id" extra.
 */
package com.zallavio.pinzi.ui.index;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.InformationtDto;
import com.zallavio.pinzi.utils.ToastUitl;

/**
 * 资讯详情：id为资讯的id
 */
public class MainNewsDetailActivity extends MainActivityDetailActivity {

    @Override
    public void initView() {
        // super.initView is not called; it only set the title, which this replaces.
        setNormalTitle("资讯详情", v -> finish());
    }

    @Override
    public void initData() {
        // The parent's initData is replaced, so the activity detail request is never made here.
        viewModel.getInformationDetail(getIntent().getStringExtra("id"));
        viewModel.getInformationDetailData().observe(this, new Observer<BaseDto<InformationtDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<InformationtDto> dto) {
                if (dto.isSuccess() && dto.getData() != null) {
                    show(dto.getData().getTitle(), dto.getData().getCreateTime(), dto.getData().getContent(), dto.getData().getImg());
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }
}
