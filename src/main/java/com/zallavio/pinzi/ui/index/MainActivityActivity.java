/*
 * Lists the activities of the group given by the "groupId" extra and opens a detail page on tap.
 * initData asks the view model for the list and observes its LiveData; each result is flattened
 * into id/title/time maps by row and rendered by showRows. row and showRows are protected so
 * subclasses such as the news list reuse the layout, adapter and empty-state handling with another
 * data source.
 */
package com.zallavio.pinzi.ui.index;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.ActivityDto;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动中心：该组（groupId）的活动列表，点击打开活动详情
 */
public class MainActivityActivity extends BaseActivity {

    /**
     * Protected so subclasses issue their own requests on the same view model.
     */
    protected MainViewModel viewModel;
    private ListView lvList;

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
        setNormalTitle("活动中心", v -> finish());
        lvList = findViewById(R.id.lv_list);
    }

    @Override
    public void initData() {
        // Without a login the type argument is null instead of the user's type.
        viewModel.getActivityList(getLoginDto() == null ? null : String.valueOf(getLoginDto().getType()), 0, 1, 20, getIntent().getStringExtra("groupId"), "1");
        viewModel.getActivityListData().observe(this, new Observer<BaseDto<List<ActivityDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<ActivityDto>> dto) {
                List<Map<String, String>> rows = new ArrayList<>();
                // A null data list leaves rows empty, which makes showRows show the empty-state
                // view.
                if (dto.getData() != null) {
                    for (ActivityDto activity : dto.getData()) {
                        rows.add(row(activity.getId(), activity.getTitle(), activity.getCreateTime()));
                    }
                }
                showRows(rows, MainActivityDetailActivity.class);
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Keys must match what showRows reads: "title" and "time" for the two text lines, "id" for the
     * detail intent.
     */
    protected static Map<String, String> row(String id, String title, String time) {
        Map<String, String> row = new HashMap<>();
        row.put("id", id);
        row.put("title", title);
        row.put("time", time);
        return row;
    }

    /*显示标题与时间的列表，有详情页（detail）时点击以id打开详情*/
    protected void showRows(List<Map<String, String>> rows, Class<?> detail) {
        lvList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // With a null detail class the rows are not clickable.
        if (detail != null)
            lvList.setOnItemClickListener((parent, view, position, id) ->
                    startActivity(new Intent(this, detail).putExtra("id", rows.get(position).get("id"))));
        findViewById(R.id.tv_no_data).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
