/*
 * Shows one sales task and, when the caller allows it, lets the user submit a written report,
 * camera photos and the device position for it. The "status" extra chooses between an editable
 * photo grid with a submit button and a read-only horizontal list of the task's saved images. On
 * start the location client begins requesting fixes while the task details load through
 * SaleViewModel and fill the form. Submitting runs through a set of checks, an optional distance
 * confirmation, then uploadFile sends the photos through UserViewModel and passes the returned url
 * to commitTask, which closes the screen once the server accepts it.
 */
package com.zallavio.pinzi.ui.sales;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.ShopPhotoAdapter;
import com.zallavio.pinzi.adapter.four.SignPhotoAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.TaskDetailDto;
import com.zallavio.pinzi.dialog.BaseNiceDialog;
import com.zallavio.pinzi.dialog.NiceDialog;
import com.zallavio.pinzi.dialog.ViewConvertListener;
import com.zallavio.pinzi.dialog.ViewHolder;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.listener.CustomOneItemClickListener;
import com.zallavio.pinzi.ui.main.ViewPhotosActivity;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.ui.viewmodel.UserViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.NumberUtils;
import com.zallavio.pinzi.utils.PinziDialogUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.CustomerGridLayManager;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TResult;

/**
 * Acts as its own listener for photo-grid clicks, photo removal, read-only image clicks and
 * location updates, so all of these callbacks share the fields below.
 */
public class TaskDetailActivity extends BaseActivity implements CustomItemClickListener, AMapLocationListener, CustomOneItemClickListener, ShopPhotoAdapter.CloseOnePhotonListener, SignPhotoAdapter.PhotoClickListener {
    private LinearLayout llAdress;
    private TextView tvTaskName;
    private TextView tvName;
    private TextView tvDate;
    private TextView tvContent;
    private TextView tvMap;
    private TextView tvLocation;
    private LinearLayout llOne;
    private EditText etContent;
    private LinearLayout llTwo;
    private RecyclerView rvOne;
    private TextView tvOk;
    /**
     * Read once in initView; 0 and 2 enable editing and submitting, 1 is view-only, and the rest
     * of the class branches on it.
     */
    private int status;
    private SaleViewModel saleViewModel;
    private TaskDetailDto dto;

    public AMapLocationClient mlocationClient;                                           //定位
    public AMapLocationClientOption mLocationOption = null;                              //设置定位参数

    private CustomerGridLayManager photoGridManager;
    private ShopPhotoAdapter oneAdapter;
    /**
     * Photo paths for the editable grid, with an empty-string entry kept as the last element; real
     * photos are inserted in front of it.
     */
    private List<String> oneDatas;                  //任务图片

    private SignPhotoAdapter adapter;
    /**
     * Image urls shown in read-only mode, filled from the comma-separated image field of the task.
     */
    private List<String> datas;

    private TakePhoto takePhoto;                    //图片
    private String path;
    private UserViewModel userViewModel;
    /**
     * Latitude and longitude of the latest successful fix; they stay 0.0 until onLocationChanged
     * gets one, and both are sent with the task.
     */
    private double latitude;
    private double longitude;
    /**
     * Sent with the task: set to 1 when the fix is within 100 m of the task position and 2 when
     * the user confirms an out-of-range submission; when the task has no coordinates it keeps its
     * current value, 0 by default.
     */
    private int isTaskNear;

    @Override
    public int intiLayout() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @Override
    public void initView() {
        setNormalTitle("任务详情", view -> finish());
        llAdress = findViewById(R.id.ll_adress);
        tvTaskName = findViewById(R.id.tv_task_name);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_date);
        tvContent = findViewById(R.id.tv_content);
        tvMap = findViewById(R.id.tv_map);
        tvLocation = findViewById(R.id.tv_location);
        llOne = findViewById(R.id.ll_one);
        etContent = findViewById(R.id.et_content);
        llTwo = findViewById(R.id.ll_two);
        rvOne = findViewById(R.id.rv_one);
        tvOk = findViewById(R.id.tv_ok);

        //0 可以填写 1 只能查看   2 可以修改
        status = getIntent().getIntExtra("status", 0);
        // Only these modes create oneDatas and oneAdapter, which the submit handler, closeOne and
        // takeSuccess rely on.
        if (status == 0 || status == 2) {
            photoGridManager = new CustomerGridLayManager(this, 3);
            photoGridManager.setCanScrollVertically(false);
            photoGridManager.setSmoothScrollbarEnabled(true);
            photoGridManager.setAutoMeasureEnabled(true);
            rvOne.setHasFixedSize(true);
            rvOne.setNestedScrollingEnabled(false);
            HashMap<String, Integer> map = new HashMap<>();
            map.put("right_decoration", DisplayUtil.dip2px(this, 10));
            map.put("bottom_decoration", DisplayUtil.dip2px(this, 10));
            rvOne.addItemDecoration(new RecyclerViewSpacesItemDecoration(map)); //布局的间隔
            rvOne.setLayoutManager(photoGridManager);
            oneDatas = new ArrayList<>();
            // Seeds the list with one empty entry, so a new form holds one element and zero
            // photos.
            oneDatas.add("");
            oneAdapter = new ShopPhotoAdapter(this, oneDatas, this, this);
            rvOne.setAdapter(oneAdapter);

            etContent.setEnabled(true);
            tvOk.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            tvOk.setVisibility(View.GONE);
            rvOne.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            HashMap<String, Integer> map = new HashMap<>();
            map.put("left_decoration", DisplayUtil.dip2px(this, 15));
            rvOne.addItemDecoration(new RecyclerViewSpacesItemDecoration(map)); //布局的间隔
            datas = new ArrayList<>();
            adapter = new SignPhotoAdapter(this, datas,this,1);
            rvOne.setAdapter(adapter);
            etContent.setEnabled(false);
            tvOk.setVisibility(View.GONE);

        }

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Releases the location client created in initGaode; the null check covers a destroy before
     * initData ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void initData() {
        initGaode();
        // initGaode must run first because it creates the client this call uses.
        mlocationClient.startLocation();
        taskDetails();
    }

    private void taskDetails() {
        showLoadingDialog();
        saleViewModel.taskDetails(getIntent().getStringExtra("taskId"));
        // Each call adds an observer on the shared LiveData; a failed response shows the server
        // message, and a successful one with no data leaves the form blank.
        saleViewModel.taskDetail.observe(this, new Observer<BaseDto<TaskDetailDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<TaskDetailDto> dto) {
                hideLoadingDialog();
                if (dto.isSuccess()) {
                    if (EmptyUtils.isNotEmpty(dto.getData()))
                        init(dto.getData());

                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });
    }

    /**
     * Keeps the task in a field so the map button and the distance check on submit can use it;
     * before this runs, dto is null and submit is refused.
     */
    private void init(TaskDetailDto dto) {
        this.dto = dto;
        tvTaskName.setText(dto.getTaskName());
        tvName.setText(dto.getCreateUserName());
        tvDate.setText(dto.getExpireTime());
        tvContent.setText(dto.getTaskDescribe());
        etContent.setText(dto.getSituation());

        // The address row is shown only when the task has both coordinates, the same condition the
        // submit handler uses to decide whether to check distance.
        if (dto.getLongitude()!=null&&dto.getLatitude()!=null){
            llAdress.setVisibility(View.VISIBLE);
        }else {
            llAdress.setVisibility(View.GONE);
        }

        // In read-only mode the saved images replace the list; for example "a.jpg,b.jpg" becomes
        // two entries, while a value with no comma is added as one entry.
        if (status == 1) {
            if (!TextUtils.isEmpty(dto.getTsakImg())) {
                datas.clear();
                if (dto.getTsakImg().contains(",")) {
                    datas.addAll(Arrays.asList(dto.getTsakImg().split(",")));
                } else {
                    datas.add(dto.getTsakImg());
                }
                adapter.notifyDataSetChanged();
            }

            // Read-only mode shows the stored task address here, since onLocationChanged only
            // writes the live address in editable modes.
            tvLocation.setText(dto.getTaskAddress());
        }
    }

    @Override
    public void onItemClick(View view, int position, int index) {
        // Opens the tapped image from the read-only list; position is always passed as 0 because
        // only one url is handed over.
        Intent intent=new Intent(this,ViewPhotosActivity.class);
        intent.putExtra("url",datas.get(position));
        intent.putExtra("position",0);
        startActivity(intent);

    }

    @Override
    public void initListener() {
        tvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskDetailActivity.this, MapTaskActivity.class);
                intent.putExtra("dto", dto);
                startActivity(intent);
            }
        });

        // Checks run in this order and stop at the first failure: a resolved address, report text,
        // at least one photo, loaded task details, then the distance rule.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(tvLocation.getText().toString())){
                    ToastUitl.showImageToastSuccess("未获取到当前位置信息");
                }else if (TextUtils.isEmpty(etContent.getText().toString())){
                    ToastUitl.showImageToastSuccess("请填写任务情况");
                }else if (oneDatas.size()<2){
                    ToastUitl.showImageToastSuccess("请选择照片上传");
                }else if (dto==null){
                    ToastUitl.showImageToastSuccess("未获取到任务详情信息");
                }else {
                    if (dto.getLongitude()!=null&&dto.getLatitude()!=null){
                        //超出任务位置100米需确认后再提交
                        float distance = AMapUtils.calculateLineDistance(new LatLng(latitude,longitude), new LatLng(dto.getLatitude(),dto.getLongitude()));
                        // Anything beyond 100 m needs confirmation; for example a distance of
                        // 135.4 m shows the excess 35.4 (as formatted by NumberUtils) in the
                        // dialog instead of uploading.
                        if (distance>100){
                            showDialog(NumberUtils.forMatNumber(distance-100));
                        }else {
                            // Marks the submission as within range before the upload chain reaches
                            // commitTask, which sends this flag.
                            isTaskNear = 1;
                            showLoadingDialog();
                            uploadFile();
                        }
                    }else {
                        showLoadingDialog();
                        uploadFile();
                    }


                }
            }

        });
    }

    /**
     * distance is already the amount beyond the 100 m limit, inserted into the confirmation text.
     */
    private void showDialog(String distance){
        final Dialog dialog = PinziDialogUtils.getDialogNotTouchOutside(this, R.layout.dialog_confirm_tips);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText("当前位置超出任务范围"+distance+"米，是否继续提交？");

        TextView tvNo = dialog.findViewById(R.id.tv_no);
        // Confirming starts the same upload as an in-range submission and flags the task as out of
        // range with 2; cancelling only closes the dialog and leaves the form as it was.
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoadingDialog();
                uploadFile();
                isTaskNear = 2;
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 提交任务
     */
    private void commitTask(String url) {
        // Called only from the upload observer, with the url the upload returned; the same taskId
        // extra used to load the details identifies the task.
        showLoadingDialog();
        saleViewModel.commitTask(getIntent().getStringExtra("taskId"), latitude, longitude, etContent.getText().toString(), url,isTaskNear);
        // On success the activity finishes; on failure it stays open with the server message so
        // the user can retry.
        saleViewModel.commitTask.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                hideLoadingDialog();
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("提交成功");
                    finish();
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });

    }

    /**
     * 初始化定位
     */
    private void initGaode() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // With the 2000 ms interval the client keeps reporting fixes until onLocationChanged stops
        // it after an address arrives.
        mlocationClient.setLocationOption(mLocationOption);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);

        //定位间隔时间
        myLocationStyle.interval(2000000);
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means a successful fix; anything else goes to the failure branch.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息
                amapLocation.getLocationType();
                amapLocation.getLatitude();   // 获取纬度
                amapLocation.getLongitude();   // 获取经度
                amapLocation.getAccuracy();   //获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());

                df.format(date);   //定位时间
                amapLocation.getAddress();  //地址
                amapLocation.getCountry();  //国家信息
                amapLocation.getProvince();  //省信息
                amapLocation.getCity();    // 城市信息
                amapLocation.getDistrict();  //城区信息
                amapLocation.getStreet();     //街道信息
                amapLocation.getStreetNum(); //街道门牌号信息
                amapLocation.getCityCode();  //城市编码
                //地区编码
                amapLocation.getAdCode();

                Log.e(TAG, "onLocationChanged: " + amapLocation.getAddress());
                // Coordinates are stored on every successful fix, even before an address resolves,
                // so submit uses the most recent position.
                this.longitude = amapLocation.getLongitude();
                this.latitude = amapLocation.getLatitude();

                Log.e(TAG, "onLocationChanged: " + this.longitude);
                Log.e(TAG, "onLocationChanged: " + this.latitude);
                Log.e(TAG, "onLocationChanged: ---------------");
                // Location keeps running until a fix carries an address; that address fills
                // tvLocation, whose text is the first thing submit checks.
                if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                    //获取到位置不再继续定位
                    if (status == 0 || status == 2) {
                        tvLocation.setText(amapLocation.getAddress());
                    }
                    mlocationClient.stopLocation();
                }

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                Log.e(TAG, "onLocationChanged: " + "定位失败");
                // Only the hint changes, so the text stays empty and submit keeps showing the "no
                // location" message until a later fix succeeds.
                tvLocation.setHint("定位失败");

            }
        }
    }

    /**
     * Removes the photo and rebuilds the adapter on the same list; the placeholder remains last
     * because only real photo positions are removed through this callback.
     */
    @Override
    public void closeOne(int position) {
        oneDatas.remove(position);
        oneAdapter = new ShopPhotoAdapter(this, oneDatas, this, this);
        rvOne.setAdapter(oneAdapter);
    }

    @Override
    public void onItemOneClick(View view, int position) {
        //拍照
        showSelectPhotoTypeDialog();

    }

    /**
     * Each captured photo is inserted at index 0, keeping the empty placeholder as the last
     * element that uploadFile skips.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Log.e(TAG, "takeSuccess: " + result.getImage().getOriginalPath());
        path = result.getImage().getOriginalPath();
        oneDatas.add(0, path);
        oneAdapter.notifyDataSetChanged();
    }


    /**
     * 选择图片方式
     */
    private void showSelectPhotoTypeDialog() {
        // The album button is hidden, so photos come only from the camera.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_photo_select)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        dialog.setOutCancel(false);
                        Button btnPhotograph = holder.getView(R.id.btn_taking_pictures);
                        Button btnAlbum = holder.getView(R.id.btn_photo_album);
                        btnAlbum.setVisibility(View.GONE);
                        Button btnCancel = holder.getView(R.id.btn_cancel);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        btnPhotograph.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                takePhoto = getTakePhoto();
                                // A timestamped name such as 20240101_093000.jpg under a temp
                                // folder on external storage keeps each capture in its own file.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                                String time = dateFormat.format(new Date());
                                File file = new File(Environment.getExternalStorageDirectory() + "/temp/" + time + ".jpg");
                                setFileName(time);//文件名字
                                // Creates the temp folder when missing; a failed mkdirs is only
                                // logged and the capture is still started.
                                if (!file.getParentFile().exists()) {
                                    boolean mkdirs = file.getParentFile().mkdirs();
                                    if (!mkdirs) {
                                        Log.e(TAG, "onClick: 创建目录失败");
                                    }
                                }
                                takePhoto.onPickFromCapture(Uri.fromFile(file));
                            }
                        });

                        btnAlbum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                takePhoto = getTakePhoto();
                                takePhoto.onPickMultiple(1);
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }


    /**
     * Turns every entry except the last one, the placeholder, into a File; for example
     * ["p2","p1",""] uploads p2 and p1.
     */
    private void uploadFile() {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < oneDatas.size() - 1; i++) {
            files.add(new File(oneDatas.get(i)));
        }

        getLoadingDialog().showDialog();
        // Uploads the files through UserViewModel and waits on its LiveData; each call adds
        // another observer.
        userViewModel.photoImg(1, files);
        userViewModel.getPhotoImageliveData().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> baseDto) {
                getLoadingDialog().dismiss();
                // A code of 200 passes the returned data, used as the image url, to commitTask,
                // which sends the report; any other code shows the error and keeps the form.
                if (baseDto.getCode() == 200) {
                    Log.e(TAG, "onChanged: " + baseDto.getData());
                    commitTask(baseDto.getData());
                } else {
                    ToastUitl.showImageToastFail(baseDto.getMsg());
                }
            }
        });
    }

}
