package com.zallavio.pinzi.ui.my;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.MsgDto;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息：用户的消息列表，打开后全部标为已读
 */
public class SystemMsgActivity extends BaseActivity {

    private MainViewModel viewModel;
    private ListView lvMsg;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        setNormalTitle("系统消息", v -> finish());
        lvMsg = findViewById(R.id.lv_list);
    }

    @Override
    public void initData() {
        viewModel.SystemInformation(getUserId_2(), 1, 20, 1);
        viewModel.getMsgliveData().observe(this, new Observer<BaseDto<List<MsgDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<MsgDto>> dto) {
                List<Map<String, String>> rows = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(dto.getData())) {
                    for (MsgDto msg : dto.getData()) {
                        Map<String, String> row = new HashMap<>();
                        row.put("title", msg.getTitle());
                        row.put("content", msg.getContent() + "  " + msg.getCreateTime());
                        rows.add(row);
                    }
                }
                lvMsg.setAdapter(new SimpleAdapter(SystemMsgActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2}));
                findViewById(R.id.tv_no_data).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                viewModel.MessageRead(1, getUserId_2());
            }
        });
    }

    @Override
    public void initListener() {

    }
}
