/*
 * Shows one task location from the intent as a marker on a map at zoom level 10, with the map's
 * own location dot turned on. onCreate reads the TaskDetailDto and builds a one-point list when
 * both of its coordinates are present. It then sets up the map and location client in initGaode
 * and draws the marker. EventBus registration lasts from onCreate to onDestroy.
 */
package com.zallavio.pinzi.ui.sales;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;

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
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.common.dto.visirecord.TaskDetailDto;
import com.zallavio.pinzi.common.msg.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe ：界面描述：地图任务-显示
 */

public class MapTaskActivity extends BaseActivity implements AMapLocationListener {

    private MapView mapView;
    private AMap aMap;
    private TaskDetailDto dto;

    public AMapLocationClient mlocationClient;//定位
    public AMapLocationClientOption mLocationOption = null;


    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        // EventBus registration needs at least one @Subscribe method on this class, which onEvent
        // provides; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The caller must supply a TaskDetailDto under "dto", because its coordinates are read
        // without a null check on the object itself.
        dto = (TaskDetailDto) getIntent().getSerializableExtra("dto");
        List<LatLng> listPoints = new ArrayList<>();
        // A task missing either coordinate gives an empty list, so no marker is drawn.
        if (dto.getLatitude() != null && dto.getLongitude() != null) {
            listPoints.add(new LatLng(dto.getLatitude(), dto.getLongitude()));
        }
        // 初始化定位
        initGaode();
        //在地图上标出任务位置
        showPointsOnMap(listPoints);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_map_task;
    }

    @Override
    public void initView() {
        setNormalTitle("定位", v -> finish());
    }

    /**
     * @Description 初始化地图与定位
     */
    private void initGaode() {
        // aMap is assigned here, so showPointsOnMap, which adds markers to it, has to run after
        // this method.
        aMap = mapView.getMap();
        //设置地图级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
        //初始化高德地图定位
        mlocationClient = new AMapLocationClient(MapTaskActivity.this);
        //初始化高德地图定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听,相当于onLocationChanged
        mlocationClient.setLocationListener(MapTaskActivity.this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        mLocationOption.setInterval(2 * 1000);
        // Applies the options set above to the client: high-accuracy mode with a fix every 2 *
        // 1000 = 2000 ms, delivered to this activity as listener.
        mlocationClient.setLocationOption(mLocationOption);
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //设置定位蓝点类型
        myLocationStyle.myLocationType(4);
        myLocationStyle.interval(2000000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

    }

    /**
     * No listeners are set; the only action is the title's back button, which initView wires to
     * finish.
     */
    @Override
    public void initListener() {

    }

    // 将位置点显示到地图上
    private void showPointsOnMap(List<LatLng> listPoints) {
        // Adds one marker per point with the shared drawable icon. With zero points the map stays
        // unmarked.
        MarkerOptions markerOptions;
        for (int i = 0; i < listPoints.size(); i++) {
            // 构建Marker图标 位置信息点
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.image_map_location));
            markerOptions = new MarkerOptions().icon(bitmap).position(listPoints.get(i));
            aMap.addMarker(markerOptions);
        }
    }

    /**
     * @Param : 接收的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

    }

    //获取定位
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

}
