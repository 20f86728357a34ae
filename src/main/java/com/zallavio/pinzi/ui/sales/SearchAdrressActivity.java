/*
 * Lets the user pick a place from AMap POI search results and hands the choice back through
 * EventBus. initData starts one search with no keyword, in the city given by the "city" extra and
 * within 5000 m of the "lat"/"lng" extras. After that, every edit of the name field starts a new
 * keyword search in the same city. onPoiSearched copies each successful result into the shared
 * list and attaches a new adapter. onItemClick reads the tapped PoiItem from that same list, posts
 * it in a MessageEvent and closes the screen. The list must exist, which initView ensures, before
 * any result arrives.
 */
package com.zallavio.pinzi.ui.sales;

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

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.SearchAdressAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchAdrressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, CustomItemClickListener {


    private ImageView ivLeftText;
    private RecyclerView rvResult;

    /**
     * Replaced on every text edit. Every search created here reports to this activity's
     * onPoiSearched, so the list shows whichever result arrives last.
     */
    PoiSearch poiSearch;//Poi搜索

    /**
     * Holds the shown results. Adapter rows and onItemClick positions index into it directly, so
     * it is cleared and refilled in place.
     */
    private List<PoiItem> list;
    private SearchAdressAdapter adressAdapter;
    private EditText etName;
    private LinearLayoutManager linearLayoutManager;


    /**
     * No view model is used; the screen talks to the POI SDK directly.
     */
    @Override
    protected void createViewModel() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the application on creation; onDestroy removes it again, so the two calls
        // stay paired.
        PinziApplication.addActivity(SearchAdrressActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PinziApplication.removeActivity(SearchAdrressActivity.this);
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


    }

    @Override
    public void initData() {


        //检索参数为城市和检索内容。
        PoiSearch.Query query = new PoiSearch.Query(null, "", getIntent().getStringExtra("city"));
        //keyword表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码（而非文字）
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        // Only page 1 is ever requested, so at most 20 places are shown for any search.
        query.setPageNum(1);//设置查询页码

        // The listener must be set before searchPOIAsyn, or the asynchronous result would not
        // reach onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Missing extras default to 0, giving a centre of (0, 0) for the radius bound.
        LatLonPoint center = new LatLonPoint(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));

        // 设置搜索区域为以center点为圆心，其周围5000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(center, 5000));
        // Initial search with no keyword, limited to 5000 m around center and to the first 20 results.
        // Results arrive in onPoiSearched.
        poiSearch.searchPOIAsyn();//开始搜索


    }

    @Override
    public void initListener() {

        // Going back posts no event, so the caller gets no selection.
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

                Log.e(TAG, "afterTextChanged: " + etName.getText().toString());

                //检索参数为城市和检索内容。
                PoiSearch.Query query = new PoiSearch.Query(etName.getText().toString(), "", getIntent().getStringExtra("city"));
                //keyword表示搜索字符串，
                //第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码（而非文字）
                //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
                query.setPageSize(20);// 设置每页最多返回多少条poiitem
                query.setPageNum(1);//设置查询页码

                // No bound is set on this search, so keyword results are limited only by the city
                // in the query, not by the 5000 m radius of the first search.
                poiSearch = new PoiSearch(SearchAdrressActivity.this, query);
                poiSearch.setOnPoiSearchListener(SearchAdrressActivity.this);
                // Runs on every edit, including when the field is cleared, which gives an empty
                // keyword.
                poiSearch.searchPOIAsyn();//开始搜索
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

        // Clearing first replaces the old results instead of appending to them.
        list.clear();
        list.addAll(poiResult.getPois());

        // A new adapter is built for each result set instead of notifying the old one. It shares
        // the same list, so positions still match.
        adressAdapter = new SearchAdressAdapter(this, list, this);

        rvResult.setAdapter(adressAdapter);

        Log.e(TAG, "onPoiSearched: " + poiResult);
    }

    /**
     * Single-POI lookups are never started here, so this callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    @Override
    public void onItemClick(View view, int position) {
        MessageEvent messageEvent = new MessageEvent();
        // The position comes from the adapter built over this list, so it indexes the same entries
        // that are on screen.
        messageEvent.setPoiItem(list.get(position));
        EventBus.getDefault().post(messageEvent);
        finish();
    }
}
