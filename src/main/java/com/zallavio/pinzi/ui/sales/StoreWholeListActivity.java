/*
 * Shows a searchable, paged list of stores or wholesalers, loaded through SaleViewModel, and opens
 * MainTwoActivity for the row the user taps. Each fetch reads the saved location, picks a list
 * type from the login type and asks for page pageNo of pageSize rows. Results arrive through the
 * view model's storeList observer, which replaces or extends datas and switches between the
 * has-data and no-data refresh layouts. Pull-to-refresh and text edits reset pageNo to 1,
 * load-more raises it, and the observer lowers it again when a later page comes back empty.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.StoreHoleAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.StoreOrWholesalerListDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.index.LoginActivity;
import com.zallavio.pinzi.ui.index.MainTwoActivity;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/*
* 门店/批发商列表
* */
public class StoreWholeListActivity extends BaseActivity implements CustomItemClickListener {


    private EditText etName;
    private TextView tvCancel;
    private SmartRefreshLayout srHasData;
    private RecyclerView recyclerView;
    /**
     * Rows handed to the adapter at construction and read by onItemClick; changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<StoreOrWholesalerListDto> datas;
    private StoreHoleAdapter adapter;
    private SaleViewModel saleViewModel;

    /**
     * Empty-state layout shown in place of srHasData when the first page has no rows; it has its
     * own pull-to-refresh so the user can retry.
     */
    private SmartRefreshLayout srNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    /**
     * Read again from the "location_sp" preferences on every fetch (null when nothing is stored)
     * and passed through to the request.
     */
    private String province;
    private String city;
    private String area;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_storewholelist;
    }

    /**
     * 1-based page index. Example: load-more from page 1 sets it to 2; if page 2 comes back empty
     * the observer sets it back to 1, so the next load-more asks for page 2 again.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    public void initView() {
        etName = this.findViewById(R.id.et_name);
        tvCancel = this.findViewById(R.id.tv_cancel);
        srHasData = this.findViewById(R.id.sr_has_data);
        recyclerView = this.findViewById(R.id.recyclerView);
        srNoData = this.findViewById(R.id.sr_no_data);
        ivNoData = this.findViewById(R.id.iv_no_data);
        tvNoData = this.findViewById(R.id.tv_no_data);
        datas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StoreHoleAdapter(this, datas, this);
        recyclerView.setAdapter(adapter);
        // Login types 1 and 6 get the store hint and type 2 the service-provider hint; any other
        // type, or no login, keeps the layout's default hint.
        if (EmptyUtils.isNotEmpty(getLoginDto())) {
            if (getLoginDto().getType() == 1 || getLoginDto().getType() == 6) {
                etName.setHint("点击输入门店");
            } else if (getLoginDto().getType() == 2) {
                etName.setHint("点击输入服务商");
            }
        }
    }

    @Override
    public void initData() {
        // The first load uses whatever text the field holds at start-up.
        storeOrWholesalerList(etName.getText().toString());
    }

    private void storeOrWholesalerList(String name) {
        province = SPUtil.getData("location_sp", "province", String.class, null);
        city = SPUtil.getData("location_sp", "city", String.class, null);
        area = SPUtil.getData("location_sp", "area", String.class, null);
        if (EmptyUtils.isNotEmpty(getLoginDto())) {
            Log.e(TAG, "storeOrWholesalerList: " + getLoginDto().getType());
            // The login type picks the first request argument: types 1 and 6 send "2" and type 2
            // sends "3". For any other type no request is sent, but the observer below is still
            // registered.
            if (getLoginDto().getType() == 1 || getLoginDto().getType() == 6) {
                saleViewModel.storeOrWholesalerList("2", name, String.valueOf(pageNo), String.valueOf(pageSize), province, city, area);
            } else if (getLoginDto().getType() == 2) {
                saleViewModel.storeOrWholesalerList("3", name, String.valueOf(pageNo), String.valueOf(pageSize), province, city, area);
            }
            if (EmptyUtils.isNotEmpty(saleViewModel.storeList)) {
                // The observer is bound to this activity's lifecycle, so it only receives updates
                // while the activity is started.
                saleViewModel.storeList.observe(this, new Observer<BaseDto<List<StoreOrWholesalerListDto>>>() {
                    @Override
                    public void onChanged(@Nullable BaseDto<List<StoreOrWholesalerListDto>> listBaseDto) {
                        // Every response, empty or not, ends the loading dialog and all refresh
                        // and load-more animations, so no spinner is left running.
                        getLoadingDialog().dismiss();
                        srNoData.finishRefresh();
                        srHasData.finishRefresh();
                        srHasData.finishLoadMore();
                        if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {
                            srNoData.setVisibility(View.GONE);
                            srHasData.setVisibility(View.VISIBLE);
                            // Page 1 replaces the old rows, which covers both refresh and a new
                            // search; later pages are appended.
                            if (pageNo == 1) {
                                datas.clear();
                            }
                            datas.addAll(listBaseDto.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page keeps the rows already shown and only rolls the
                            // page back.
                            if (pageNo > 1) {
                                // no more pages: undo the page increment
                                pageNo--;
                            } else {
                                // An empty first page hides the list and shows the no-data layout.
                                srNoData.setVisibility(View.VISIBLE);
                                srHasData.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }

    }

    @Override
    public void initListener() {
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging with the current search text.
                pageNo = 1;
                storeOrWholesalerList(etName.getText().toString());
            }
        });
        srHasData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; the observer undoes this if the page is empty.
                pageNo++;
                storeOrWholesalerList(etName.getText().toString());
            }
        });
        srNoData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                storeOrWholesalerList(etName.getText().toString());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts at page 1 and sends the whole current text, so each
                // keystroke triggers a fetch.
                pageNo = 1;
                storeOrWholesalerList(etName.getText().toString());
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Without a login the user is sent to the login screen and the tapped row is not opened.
        if (PinziApplication.getInstance().getLoginDto() == null) {
            startActivity(new Intent(StoreWholeListActivity.this, LoginActivity.class));
            return;
        }
        // Passes the row's group id, its name and the whole row object to the next screen.
        Intent newIntent = new Intent(StoreWholeListActivity.this, MainTwoActivity.class);
        newIntent.putExtra("groupId", datas.get(position).getGroupId());
        newIntent.putExtra("groupName", datas.get(position).getName());
        newIntent.putExtra("storeOrWholesalerListDto", datas.get(position));
        startActivity(newIntent);
    }

}
