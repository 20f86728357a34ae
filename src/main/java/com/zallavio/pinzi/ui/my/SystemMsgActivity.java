/*
 * Lists the user's system messages by reusing the list screen of MainActivityActivity with its own
 * title. Once the reply arrives, the messages are marked as read.
 */
package com.zallavio.pinzi.ui.my;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.MsgDto;
import com.zallavio.pinzi.ui.index.MainActivityActivity;
import com.zallavio.pinzi.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 系统消息：用户的消息列表，打开后全部标为已读
 */
public class SystemMsgActivity extends MainActivityActivity {

    @Override
    public void initView() {
        super.initView();
        setNormalTitle("系统消息", v -> finish());
    }

    @Override
    public void initData() {
        // Asks for page 1 with 20 rows; no later page is requested here.
        viewModel.SystemInformation(getUserId_2(), 1, 20, 1);
        viewModel.getMsgliveData().observe(this, new Observer<BaseDto<List<MsgDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<MsgDto>> dto) {
                // Each message becomes one row of id, title and a subtitle made of content and
                // creation time joined by two spaces. An empty or missing list gives no rows, so
                // showRows still gets an empty list.
                List<Map<String, String>> rows = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(dto.getData())) {
                    for (MsgDto msg : dto.getData()) {
                        rows.add(row(msg.getId(), msg.getTitle(), msg.getContent() + "  " + msg.getCreateTime()));
                    }
                }
                showRows(rows, null);
                // Marking as read follows every reply, because isSuccess is never checked here.
                viewModel.MessageRead(1, getUserId_2());
            }
        });
    }
}
