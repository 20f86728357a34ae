/*
 * Store-search screen that returns a SaleShopDto to subscribers through EventBus. The int extra
 * "isFirst" picks the mode. With 0 (or the extra missing), text edits call SaleViewModel's name
 * search and an OK button is shown. Any other value runs a nearby search and hides the button. One
 * adapter is built up front over one shared list. Both observers refill that list in place and
 * notify the adapter, so taps always index the rows shown. OK posts a new SaleShopDto holding only
 * the typed name; tapping a row posts that row's SaleShopDto.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zallavio.pinzi.adapter.four.SearchShopAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.SaleShopDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * search shops
 */
public class SearchShopActivity extends BaseActivity implements CustomItemClickListener {


    private ImageView ivLeftText;
    private RecyclerView rvResult;

    /**
     * Shared by the adapter and onItemClick. It is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing current data.
     */
    private List<SaleShopDto> list;
    private EditText etName;
    private LinearLayoutManager linearLayoutManager;

    private SaleViewModel saleViewModel;
    private SearchShopAdapter searchShopAdapter;
    /**
     * Lets the user submit a name that is not in the results; shown only in name-search mode.
     */
    private TextView tvOk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PinziApplication.addActivity(SearchShopActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PinziApplication.removeActivity(SearchShopActivity.this);
    }

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_search_location;
    }

    @Override
    public void initView() {

        ivLeftText = findViewById(R.id.iv_left_text);
        tvOk = findViewById(R.id.tv_ok);
        rvResult = findViewById(R.id.rv_result);
        etName = findViewById(R.id.et_name);

        //纵向线性布局
        linearLayoutManager = new LinearLayoutManager(this);
        rvResult.setLayoutManager(linearLayoutManager);

        list = new ArrayList<>();

        // Created once, before any results exist. Later updates rely on notifyDataSetChanged over
        // this same list instance.
        searchShopAdapter = new SearchShopAdapter(this, list, this);
        rvResult.setAdapter(searchShopAdapter);
        etName.setHint("请输入搜索门店名称");

        // The extra is read from the intent each time rather than stored. A missing extra counts
        // as 0, so OK is visible.
        if (getIntent().getIntExtra("isFirst", 0) == 0) {
            tvOk.setVisibility(View.VISIBLE);
        } else {
            tvOk.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        ivLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                SaleShopDto saleShopDto = new SaleShopDto();
                // Only the store name is set; the other fields keep whatever a new SaleShopDto
                // starts with.
                saleShopDto.setStoresName(etName.getText().toString());
                messageEvent.setSaleShopDto(saleShopDto);
                EventBus.getDefault().post(messageEvent);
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
                Log.e(TAG, "afterTextChanged: " + etName.getText().toString());

                // Unlike SearchLocationActivity, every value other than 0 falls through to the
                // nearby search.
                if (getIntent().getIntExtra("isFirst", 0) == 0) {
                    signInInfoByStoreName(etName.getText().toString());
                } else {
                    positioningNearSignInfo(etName.getText().toString());
                }


            }
        });

    }

    //根据商铺名称拉取门店
    private void signInInfoByStoreName(String storeName) {
        // Coordinates default to 0 when the "lat"/"lng" extras are missing.
        saleViewModel.signInInfoByStoreName(getUserId_2(), getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0),
                storeName);

        // Name searches report through shopListByName and nearby searches through shopList, so the two
        // result streams stay separate.
        saleViewModel.shopListByName.observe(this, new Observer<BaseDto<List<SaleShopDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<SaleShopDto>> listBaseDto) {
                // The value is used without a null check, so the view model must always post a
                // non-null result.
                if (listBaseDto.isSuccess()) {
                    // Empty results only log, so the previous rows stay visible.
                    if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {

                        list.clear();
                        list.addAll(listBaseDto.getData());


                        // The list is changed in place, so notifying the adapter created in
                        // initView is enough.
                        searchShopAdapter.notifyDataSetChanged();


                    } else {
                        Log.e(TAG, "onChanged: 查询数据为空");
                    }

                } else {
                    Log.e(TAG, "onChanged: " + listBaseDto.getMsg());
                    // Failures show the server message in a toast and keep the current rows.
                    ToastUitl.showImageToastSuccess(listBaseDto.getMsg());
                }
            }
        });
    }

    //根据经纬度拉取附近门店
    private void positioningNearSignInfo(String storeName) {
        // The typed name goes in the fourth argument with null last, the reverse of
        // SearchLocationActivity's call.
        saleViewModel.positioningNearSignInfo(getUserId_2(), getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0),
                storeName, null);

        // Another observer is added on each edit. All of them refill the same list and notify the
        // same adapter.
        saleViewModel.shopList.observe(this, new Observer<BaseDto<List<SaleShopDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<SaleShopDto>> listBaseDto) {
                if (listBaseDto.isSuccess()) {
                    if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {

                        list.clear();
                        list.addAll(listBaseDto.getData());


                        searchShopAdapter.notifyDataSetChanged();


                    } else {
                        Log.e(TAG, "onChanged: 查询数据为空");
                    }

                } else {
                    Log.e(TAG, "onChanged: " + listBaseDto.getMsg());
                    ToastUitl.showImageToastSuccess(listBaseDto.getMsg());
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        MessageEvent messageEvent = new MessageEvent();
        // The position comes from the shared list, so the posted DTO is the row that was tapped.
        messageEvent.setSaleShopDto(list.get(position));
        EventBus.getDefault().post(messageEvent);
        finish();
    }
}
