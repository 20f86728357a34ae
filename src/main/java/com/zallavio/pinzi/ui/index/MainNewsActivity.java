/*
 * Reuses the activity-list screen for news items: same layout, rows and empty-state view, but fed
 * from the information list and opening the news detail page on tap.
 */
package com.zallavio.pinzi.ui.index;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.InformationtDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 资讯：该组（groupId）的资讯列表，点击打开资讯详情
 */
public class MainNewsActivity extends MainActivityActivity {

    @Override
    public void initView() {
        // super.initView binds lvList, which showRows needs, and sets a title that the next line
        // replaces.
        super.initView();
        setNormalTitle("资讯", v -> finish());
    }

    @Override
    public void initData() {
        // super.initData is not called, so only the information list is requested, never the
        // activity list.
        viewModel.getInformationList(null, 1, 20, getIntent().getStringExtra("groupId"), "1");
        viewModel.getInformationtData().observe(this, new Observer<BaseDto<List<InformationtDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<InformationtDto>> dto) {
                List<Map<String, String>> rows = new ArrayList<>();
                if (dto.getData() != null) {
                    for (InformationtDto news : dto.getData()) {
                        rows.add(row(news.getId(), news.getTitle(), news.getCreateTime()));
                    }
                }
                showRows(rows, MainNewsDetailActivity.class);
            }
        });
    }
}
