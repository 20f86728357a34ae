/*
 * Shows a paged, filterable list of sales tasks and reloads it from the view model whenever the
 * filter, tab, refresh state or visible screen changes. Each path (search event, tab click, pull
 * to refresh, load more, onResume) sets the page counter and calls taskList, which saves the
 * filter in fields and asks SaleViewModel for one page. The response arrives through the view
 * model's task LiveData. The observer then either replaces or appends rows in the shared datas
 * list, or switches to the empty layout. The search screen sends its filter back as a MessageEvent
 * over EventBus, so registration must stay active while this screen is in the background.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.TaskBean;
import com.zallavio.pinzi.common.dto.visirecord.TaskDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListActivity extends BaseActivity implements CustomItemClickListener {

    private SaleViewModel saleViewModel;
    private RecyclerView recyclerView;
    private List<TaskDto> datas;
    private TaskAdapter adapter;
    private TextView tvSignCount;
    private TextView tvStartDate,tvStopDate;
    /**
     * Page to request next or last loaded, starting at 1; every fresh query resets it to 1, and an
     * empty later page moves it back by one.
     */
    private int mPageNo = 1;
    /**
     * Number of rows requested per page; it is sent unchanged with every query.
     */
    private int mpageSize = 20;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout srHasData,srNoData;
    /**
     * Filter of the most recent query, written by taskList so that refresh, load more and onResume
     * repeat the same search.
     */
    private String taskName,startTime,endTime;
    /**
     * Selected tab: 0, 1 or 2, set by the three tab clicks and 0 until one is tapped; it is sent
     * with each query and passed on to the detail screen.
     */
    private int status;
    private TextView tvOne,tvTwo,tvThree;
    private View ivOne,ivTwo,ivThree;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    /**
     * Receives the filter posted by the search screen; EventBus delivers it on the main thread
     * because the handler writes to views and starts a query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if(EmptyUtils.isNotEmpty(event) && EmptyUtils.isNotEmpty(event.getTaskMessage())){
            getLoadingDialog().show();
            // An empty time shows the placeholder label, but the empty value itself is still
            // passed to the query, so that bound is not applied.
            if(TextUtils.isEmpty(event.getTaskMessage().getStartTime())){
                tvStartDate.setText("开始时间");
            }else {
                tvStartDate.setText(event.getTaskMessage().getStartTime());
            }
            if(TextUtils.isEmpty(event.getTaskMessage().getEndTime())){
                tvStopDate.setText("结束时间");
            }else {
                tvStopDate.setText(event.getTaskMessage().getEndTime());
            }
            mPageNo = 1;
            // The search screen sends no tab, so the current status is kept; a new filter always
            // starts again from the first page.
            taskList(event.getTaskMessage().getTaskName(),event.getTaskMessage().getStartTime(),event.getTaskMessage().getEndTime(),status,mPageNo,mpageSize);
        }
    }

    /**
     * Saves the filter, then requests one page for getUserId_2(); the result is applied by the
     * observer below, not returned.
     */
    private void taskList(String taskName,String startTime,String endTime,int status,int page, int pagesize){
        this.taskName = taskName;
        this.startTime = startTime;
        this.endTime = endTime;
        saleViewModel.taskList(getUserId_2(),taskName,startTime,endTime,status,page,pagesize);
        // The observer is tied to this activity's lifecycle, so results are only applied while the
        // screen is active.
        saleViewModel.task.observe(this, new Observer<BaseDto<TaskBean>>() {
            @Override
            public void onChanged(@Nullable BaseDto<TaskBean> dto) {
                getLoadingDialog().dismiss();
                // Either layout may have started this request, so both stop their refresh and
                // load-more spinners before the data is examined.
                srNoData.finishRefresh();
                srHasData.finishRefresh();
                srHasData.finishLoadMore();
                if(EmptyUtils.isNotEmpty(dto.getData()) && EmptyUtils.isNotEmpty(dto.getData().getList())){
                    srNoData.setVisibility(View.GONE);
                    srHasData.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows and any later page appends to them; datas is the
                    // same list the adapter draws from.
                    if(mPageNo == 1){
                      datas.clear();
                    }
                    datas.addAll(dto.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The sign-in count comes from the response body; any response with no rows
                    // sets the label to 0 instead.
                    tvSignCount.setText("签到数："+dto.getData().getSingInNum());
                }else {
                    tvSignCount.setText("签到数："+0);
                    // An empty later page undoes the increment from load more. For example, asking
                    // for page 3 and getting nothing sets mPageNo back to 2, so the next load more
                    // asks for page 3 again. An empty first page shows the no-data layout instead.
                    if(mPageNo>1){
                        mPageNo --;
                    }else {
                        srNoData.setVisibility(View.VISIBLE);
                        srHasData.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; registering here rather than in onResume keeps
        // the subscription alive while the search screen is on top.
        EventBus.getDefault().register(this);
        setNormalTitle("任务列表", view -> finish());
        setrightImage(R.drawable.image_search_selct, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TaskListActivity.this,TaskSearchActivity.class));
            }
        });
        tvStartDate = findViewById(R.id.tv_start_date);
        tvStopDate = findViewById(R.id.tv_stop_date);
        tvSignCount = findViewById(R.id.tv_sign_count);

        tvOne = findViewById(R.id.tv_one);
        ivOne = findViewById(R.id.iv_one);
        tvTwo = findViewById(R.id.tv_two);
        ivTwo = findViewById(R.id.iv_two);
        tvThree = findViewById(R.id.tv_three);
        ivThree = findViewById(R.id.iv_three);

        srHasData = findViewById(R.id.sr_has_data);
        recyclerView = findViewById(R.id.recyclerView);
        srNoData = findViewById(R.id.sr_no_data);
        // The empty layout only offers pull to refresh, because there is no page to continue from.
        srNoData.setEnableLoadMore(false);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given this list object; taskList changes it in place and then calls
        // notifyDataSetChanged.
        datas = new ArrayList<>();
        adapter = new TaskAdapter(TaskListActivity.this, datas,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLoadingDialog().show();
        // Reloads with the stored filter from page 1 every time the screen returns, for example
        // from the detail or search screen.
        mPageNo = 1;
        taskList(taskName,startTime,endTime,status,mPageNo,mpageSize);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                taskList(taskName,startTime,endTime,status,mPageNo,mpageSize);
            }
        });
        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before the request; the observer moves it back if that
                // page turns out empty.
                mPageNo ++;
                taskList(taskName,startTime,endTime,status,mPageNo,mpageSize);
            }
        });
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                taskList(taskName,startTime,endTime,status,mPageNo,mpageSize);
            }
        });

        // Each tab highlights itself, dims the other two, sets its status and reloads from page 1
        // with the stored filter.
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOne.setTextColor(getResources().getColor(R.color.color_text));
                ivOne.setVisibility(View.VISIBLE);
                tvTwo.setTextColor(getResources().getColor(R.color.color_999999));
                ivTwo.setVisibility(View.INVISIBLE);
                tvThree.setTextColor(getResources().getColor(R.color.color_999999));
                ivThree.setVisibility(View.INVISIBLE);

                status = 0;
                mPageNo = 1;
                taskList(taskName,startTime,endTime,status,mPageNo,mpageSize);
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTwo.setTextColor(getResources().getColor(R.color.color_text));
                ivTwo.setVisibility(View.VISIBLE);
                tvOne.setTextColor(getResources().getColor(R.color.color_999999));
                ivOne.setVisibility(View.INVISIBLE);
                tvThree.setTextColor(getResources().getColor(R.color.color_999999));
                ivThree.setVisibility(View.INVISIBLE);

                status = 1;
                mPageNo = 1;
                taskList(taskName,startTime,endTime,status,mPageNo,mpageSize);
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvThree.setTextColor(getResources().getColor(R.color.color_text));
                ivThree.setVisibility(View.VISIBLE);
                tvTwo.setTextColor(getResources().getColor(R.color.color_999999));
                ivTwo.setVisibility(View.INVISIBLE);
                tvOne.setTextColor(getResources().getColor(R.color.color_999999));
                ivOne.setVisibility(View.INVISIBLE);

                status = 2;
                mPageNo = 1;
                taskList(taskName,startTime,endTime,status,mPageNo,mpageSize);
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_tasklist;
    }

    @Override
    public void onItemClick(View v, int position) {
        // A row tapped after a reload, before the list is laid out again, has no position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(this, TaskDetailActivity.class);
        // The detail screen gets the tapped task's id and the tab status under the keys "taskId"
        // and "status".
        intent.putExtra("taskId",datas.get(position).getId());
        intent.putExtra("status",status);
        startActivity(intent);
    }
}
