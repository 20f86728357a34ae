package com.zallavio.pinzi.ui.index;

import com.zallavio.pinzi.utils.ToastUitl;

/**
 * 资讯详情：id为资讯的id
 */
public class MainNewsDetailActivity extends MainActivityDetailActivity {

    @Override
    public void initView() {
        setNormalTitle("资讯详情", v -> finish());
    }

    @Override
    public void initData() {
        viewModel.getInformationDetail(getIntent().getStringExtra("id"));
        viewModel.getInformationDetailData().observe(this, dto -> {
            if (dto.isSuccess() && dto.getData() != null) {
                show(dto.getData().getTitle(), dto.getData().getCreateTime(), dto.getData().getContent(), dto.getData().getImg());
            } else {
                ToastUitl.showImageToastFail(dto.getMsg());
            }
        });
    }
}
