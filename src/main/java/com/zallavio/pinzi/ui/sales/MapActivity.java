/*
 * Shows the user's position on a map, takes one successful location fix, then asks SaleViewModel
 * for nearby shops and puts a marker on each. onCreate builds the map and location client and
 * starts locating. onLocationChanged stores the coordinates and city in fields, stops locating and
 * starts the shop query. The query's LiveData result flows through initMapPointView into
 * showPointsOnMap. The two search buttons pass the stored city, coordinates and isFirst to the
 * search screens, and any non-empty MessageEvent posted on EventBus closes this screen.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.poisearch.PoiSearch;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.SaleShopDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe ：界面描述：地图-显示
 */

public class MapActivity extends BaseActivity implements AMapLocationListener {

    private MapView mapView;
    private AMap aMap;
    private TextView tvSearchLocation;
    private TextView tvSearchShopName;
    private PoiSearch query;
    /**
     * Mode read from the intent extra "isFirst": 0 hides the shop-search entry, 1 shows it, and
     * any other value leaves the layout's own visibility. The value is passed on unchanged to both
     * search screens.
     */
    private int isFirst;
    /**
     * These are boxed, so they stay null until the first successful fix; a search tap before that
     * forwards null coordinates and a null city.
     */
    private Double longitude;//经纬度
    private Double latitude;
    private String city;

    /**
     * Created in initGaode during onCreate, with this activity as its listener, and destroyed in
     * onDestroy.
     */
    public AMapLocationClient mlocationClient;//定位
    public AMapLocationClientOption mLocationOption = null;
    private SaleViewModel saleViewModel;


    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // aMap has to be taken from the MapView before initGaode runs, because initGaode sets the
        // location style on it. The MapView must get onCreate with the saved state before it is
        // used.
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // 初始化定位
        initGaode();
        // 开始定位
        mlocationClient.startLocation();
        //设置地图级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        // Registered here and unregistered in onDestroy, so onEvent can close the screen while it
        // is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Locating may still run when no usable fix has come yet.
        mlocationClient.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void initView() {
        setNormalTitle("定位", v -> finish());
        tvSearchLocation = findViewById(R.id.tv_search_location);
        tvSearchShopName = findViewById(R.id.tv_search_shop_name);
        // 获取意图
        isFirst = getIntent().getIntExtra("isFirst", 0);
        //isFirst 为 1 时显示搜索店铺
        if (isFirst == 0) {
            tvSearchShopName.setVisibility(View.GONE);
        }
        if (isFirst == 1) {
            tvSearchShopName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @Description 初始化定位
     */
    private void initGaode() {
        //初始化高德地图定位
        mlocationClient = new AMapLocationClient(MapActivity.this);
        //初始化高德地图定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听,相当于onLocationChanged
        mlocationClient.setLocationListener(MapActivity.this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        mLocationOption.setInterval(2*1000);
        // 2 * 1000 requests a fix every 2000 ms in high-accuracy mode, until onLocationChanged
        // calls stopLocation; the options only apply once handed to the client here.
        mlocationClient.setLocationOption(mLocationOption);
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //设置定位蓝点类型
        myLocationStyle.myLocationType(4);
        myLocationStyle.interval(2000000);
        aMap.setMyLocationStyle(myLocationStyle);
        // Turns on the map's own location dot, which runs apart from the fixes that
        // mlocationClient delivers to onLocationChanged.
        aMap.setMyLocationEnabled(true);

    }
    @Override
    public void initListener() {
        tvSearchLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the city and coordinates from the last stored fix, plus the current
                // isFirst mode, to the location search.
                Intent intent = new Intent(MapActivity.this, SearchLocationActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("isFirst", isFirst);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                startActivity(intent);

            }
        });
        //搜索店铺信息
        tvSearchShopName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The shop search gets the same coordinates and mode but no city.
                Intent intent = new Intent(MapActivity.this, SearchShopActivity.class);
                intent.putExtra("isFirst", isFirst);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                startActivity(intent);

            }
        });
    }

    //获取定位
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix (error code other than 0) has no position: locating goes on until one comes.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            //获取定位类型、经度、纬度、精度、定位时间、地址、国家、省、市、城区、街道、街道门牌号、城市编码、区域编码
            //定位类型
            int locationType = aMapLocation.getLocationType();
            //纬度
            double latitude = aMapLocation.getLatitude();
            //经度
            double longitude = aMapLocation.getLongitude();
            //精度
            float accuracy = aMapLocation.getAccuracy();
            //定位时间
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(aMapLocation.getTime());
            String time = formatter.format(date);
            //地址
            String address = aMapLocation.getAddress();
            //国家
            String country = aMapLocation.getCountry();
            //省
            String province = aMapLocation.getProvince();
            //市
            String city = aMapLocation.getCity();
            //城区
            String district = aMapLocation.getDistrict();
            //街道
            String street = aMapLocation.getStreet();
            //街道门牌号
            String streetNum = aMapLocation.getStreetNum();
            //城市编码
            String cityCode = aMapLocation.getCityCode();
            //区域编码
            String adCode = aMapLocation.getAdCode();

            Log.e(TAG, "onLocationChanged: "+aMapLocation.getAddress() );

            // The locals shadow the fields, so this. is needed to store the fix. Of all the values
            // read above, only latitude, longitude and city are kept.
            this.longitude = longitude;
            this.latitude = latitude;
            this.city = aMapLocation.getCity();
            // Once both coordinates are set, locating stops so the 2-second updates don't rerun
            // the shop query. For example, a first fix at 30.2, 120.1 triggers one query with
            // exactly those values.
            if (EmptyUtils.isNotEmpty(this.longitude)&& EmptyUtils.isNotEmpty(this.latitude)) {
                // 停止定位
                mlocationClient.stopLocation();
                //定位成功后查询附近店面信息并显示
                positioningNearSignInfo();
            }

            Log.e(TAG, "onLocationChanged: "+this.longitude );
            Log.e(TAG, "onLocationChanged: "+this.latitude );
            Log.e(TAG, "onLocationChanged: ---------------");

        } else {
            Log.e(TAG, "onLocationChanged: 定位失败");
        }

    }

    private void positioningNearSignInfo() {
        // Sends the user id and the stored latitude and longitude; the last two arguments are
        // null. The observer is bound to this activity's lifecycle, so results arrive only while
        // it is active.
        saleViewModel.positioningNearSignInfo(getUserId_2(),latitude,longitude,null,null);
        saleViewModel.shopList.observe(this, new Observer<BaseDto<List<SaleShopDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<SaleShopDto>> listBaseDto) {

                // A failed response shows its message as a toast. A successful response with empty
                // data is only logged, which leaves the map without shop markers.
                if (listBaseDto.isSuccess()){
                    if (EmptyUtils.isNotEmpty(listBaseDto.getData())){

                        //在地图上标出查询到的店铺
                       initMapPointView(listBaseDto.getData());
                    }else {
                        Log.e(TAG, "onChanged: 查询数据为空");
                    }
                }else {
                    Log.e(TAG, "onChanged: "+listBaseDto.getMsg() );
                    ToastUitl.showImageToastSuccess(listBaseDto.getMsg());
                }
            }
        });
    }

    /**
     * Turns each shop's latitude and longitude into a LatLng, keeping the same order and count as
     * data.
     */
    private void initMapPointView(List<SaleShopDto> data) {

        List<LatLng> listPoints = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            listPoints.add(new LatLng(data.get(i).getLatitude(),data.get(i).getLongitude()));
        }
        //显示到地图
        showPointsOnMap(listPoints);
    }
    // 将位置点显示到地图上
    private void showPointsOnMap(List<LatLng> listPoints) {
        MarkerOptions markerOptions;
        // Adds one marker per point, each with the same drawable icon decoded again on every pass.
        // An empty list adds nothing, and the camera is not moved to the points.
        for (int i = 0; i < listPoints.size(); i++) {
            // 构建Marker图标 位置信息点
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.image_map_location));
            markerOptions = new MarkerOptions().icon(bitmap).position(listPoints.get(i));
            aMap.addMarker(markerOptions);
        }


    }

    /**
     * @Describe : 收到消息后关闭界面
     * @Param : 接收的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Any non-empty MessageEvent closes the screen, whatever it carries; ThreadMode.MAIN
        // delivers it on the main thread.
        if (EmptyUtils.isNotEmpty(event)) {
            // 消息的处理
            finish();
        }
    }
}
