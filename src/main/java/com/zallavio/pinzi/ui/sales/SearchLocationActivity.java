/*
 * Search screen with two modes, chosen by the int extra "isFirst". In mode 0, each text edit runs
 * an AMap keyword POI search in the "city" extra and shows PoiItems through SearchAdressAdapter.
 * In mode 1, each edit asks SaleViewModel for nearby stores around the "lat"/"lng" extras,
 * filtered by the typed name, and shows SaleShopDtos through SearchShopAdapter. Nothing is
 * searched until the text first changes, because initData only reads the mode. A tap posts the
 * matching PoiItem or SaleShopDto in a MessageEvent and closes the screen. The mode also decides
 * which list the tapped position is read from.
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

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.SearchAdressAdapter;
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
 * 搜索商铺
 */
public class SearchLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, CustomItemClickListener {


    private ImageView ivLeftText;
    private RecyclerView rvResult;

    PoiSearch poiSearch;//Poi搜索

    private List<PoiItem> list;
    private SearchAdressAdapter adressAdapter;
    private EditText etName;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Read once in initData. Any value other than 0 or 1 makes both text edits and taps do
     * nothing.
     */
    private int isFirst;//0--POI关键字搜索，1--按经纬度搜索附近门店
    /**
     * Results for mode 1. Kept apart from the POI list so each mode's adapter indexes its own
     * data.
     */
    private List<SaleShopDto> shopDtoList;
    private SaleViewModel saleViewModel;
    private SearchShopAdapter searchShopAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PinziApplication.addActivity(SearchLocationActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PinziApplication.removeActivity(SearchLocationActivity.this);
    }

    @Override
    protected void createViewModel() {
        // ViewModelProviders ties the view model to this activity's lifecycle, so LiveData
        // observers registered here stop when it is destroyed.
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_search_location;
    }

    @Override
    public void initView() {

        ivLeftText = findViewById(R.id.iv_left_text);
        rvResult = findViewById(R.id.rv_result);
        etName = findViewById(R.id.et_name);

        //纵向线性布局
        linearLayoutManager = new LinearLayoutManager(this);
        rvResult.setLayoutManager(linearLayoutManager);

        list = new ArrayList<>();
        shopDtoList = new ArrayList<>();


    }

    @Override
    public void initData() {
        // The extra defaults to 0, so a caller that omits it gets the POI keyword search.
        isFirst = getIntent().getIntExtra("isFirst", 0);

    }

    @Override
    public void initListener() {

        ivLeftText.setOnClickListener(new View.OnClickListener() {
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
                // Two separate checks rather than if/else, so only the exact values 0 and 1 start
                // a search.
                if (isFirst == 0) {
                    Log.e(TAG, "afterTextChanged: " + etName.getText().toString());

                    //检索参数为城市和检索内容。
                    PoiSearch.Query query = new PoiSearch.Query(etName.getText().toString(), "", getIntent().getStringExtra("city"));
                    //keyword表示搜索字符串，
                    //第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码（而非文字）
                    //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
                    query.setPageSize(20);// 设置每页最多返回多少条poiitem
                    // Only the first page of up to 20 POIs is fetched.
                    query.setPageNum(1);//设置查询页码

                    poiSearch = new PoiSearch(SearchLocationActivity.this, query);
                    poiSearch.setOnPoiSearchListener(SearchLocationActivity.this);
                    // The result comes back asynchronously through onPoiSearched.
                    poiSearch.searchPOIAsyn();//开始搜索
                }
                if (isFirst == 1) {
                    positioningNearSignInfo(etName.getText().toString());

                }

            }
        });

    }

    //根据商铺经纬度拉取附近门店
    private void positioningNearSignInfo(String storeName) {
        // Here the typed name goes in the last argument, with null before it. SearchShopActivity's
        // nearby call fills the fourth argument instead.
        saleViewModel.positioningNearSignInfo(getUserId_2(), getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0), null, storeName);

        // Each keystroke adds another observer to shopList. Each of them does the same
        // replace-and-show work whenever a new value is posted.
        saleViewModel.shopList.observe(this, new Observer<BaseDto<List<SaleShopDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<SaleShopDto>> listBaseDto) {
                // The delivered value is used without a null check, so it must never be null.
                if (listBaseDto.isSuccess()) {
                    // An empty or missing data list only logs, so the previous results stay on
                    // screen.
                    if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {

                        shopDtoList.clear();
                        shopDtoList.addAll(listBaseDto.getData());

                        // A new adapter over the same shopDtoList is attached each time, so taps
                        // in mode 1 index the list just filled.
                        searchShopAdapter = new SearchShopAdapter(SearchLocationActivity.this, shopDtoList, SearchLocationActivity.this);

                        rvResult.setAdapter(searchShopAdapter);


                    } else {
                        Log.e(TAG, "onChanged: 查询数据为空");
                    }

                } else {
                    Log.e(TAG, "onChanged: " + listBaseDto.getMsg());
                    // A failed response shows the server message in a toast and leaves the list
                    // unchanged.
                    ToastUitl.showImageToastSuccess(listBaseDto.getMsg());
                }
            }
        });
    }

    /**
     * 返回查询result
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // 1000 is the SDK's success code; a failed search brings no result and leaves the list as it is.
        if (code != 1000) {
            return;
        }

        // Clearing first replaces the previous POI results instead of appending.
        list.clear();
        list.addAll(poiResult.getPois());

        adressAdapter = new SearchAdressAdapter(this, list, this);

        rvResult.setAdapter(adressAdapter);

        Log.e(TAG, "onPoiSearched: " + poiResult);
    }

    /**
     * Single-POI lookups are never started, so nothing arrives here.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position must index the list that belongs to the current mode, because that
        // list backs the adapter on screen.
        if (isFirst == 0) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setPoiItem(list.get(position));
            EventBus.getDefault().post(messageEvent);
            finish();
        }
        if (isFirst == 1) {
            MessageEvent messageEvent = new MessageEvent();
            // In mode 1 the full SaleShopDto from the nearby search is handed to subscribers.
            messageEvent.setSaleShopDto(shopDtoList.get(position));
            EventBus.getDefault().post(messageEvent);
            finish();
        }

    }
}
