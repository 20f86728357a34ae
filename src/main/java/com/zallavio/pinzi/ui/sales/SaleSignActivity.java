/*
 * Sales sign-in form for a first visit or a return visit, chosen by the "isFirst" extra. The place
 * arrives as a MessageEvent while the page is registered on EventBus: a shop fills id, name, head,
 * phone and place, and a POI fills city, place and an empty name. Photos go into a grid whose last
 * entry is the add cell. Confirm checks place, name and at least one photo, uploads the photos
 * with UserViewModel, then sends the returned photo string with the form to
 * SaleViewModel.addSignInLog and closes on success.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.ShopPhotoAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.SaleShopDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.listener.CustomOneItemClickListener;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.ui.viewmodel.UserViewModel;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.ToastUitl;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 打卡（isFirst 0 首次签到，1 回访签到）：在地图（MapActivity）与搜索页选门店或地点，可在附近地点中调整地址
 * （SearchAdrressActivity），拍门头照，上传后 addSignInLog
 */
public class SaleSignActivity extends BaseActivity implements CustomOneItemClickListener, ShopPhotoAdapter.CloseOnePhotonListener {

    private SaleViewModel saleViewModel;
    private UserViewModel userViewModel;
    private TextView tvLocation, tvAddress;
    private EditText etStoreName, etStoreHead, etContactPhone, etMatter;
    private RecyclerView rvOne;
    /**
     * Photo paths come first, and the add cell, an empty string, is always the last element; the
     * size check and the upload both rely on that order.
     */
    private List<String> photos;
    private int isFirst;
    /**
     * Set only when a shop event arrives; a sign-in made from a POI alone sends null.
     */
    private String storesId;
    private String city;
    /**
     * Boxed so that null can mean no place has been chosen yet, which the confirm check tests.
     */
    private Double latitude, longitude;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_sale_sign;
    }

    @Override
    public void initView() {
        isFirst = getIntent().getIntExtra("isFirst", 0);
        setNormalTitle(isFirst == 0 ? "首次签到" : "回访签到", view -> finish());
        tvLocation = findViewById(R.id.tv_location);
        tvAddress = findViewById(R.id.tv_address);
        etStoreName = findViewById(R.id.et_store_name);
        etStoreHead = findViewById(R.id.et_store_head);
        etContactPhone = findViewById(R.id.et_contact_phone);
        etMatter = findViewById(R.id.et_matter);
        rvOne = findViewById(R.id.rv_one);
        rvOne.setLayoutManager(new GridLayoutManager(this, 3));
        photos = new ArrayList<>();
        // 空字符串为“添加”格，总在最后
        photos.add("");
        rvOne.setAdapter(new ShopPhotoAdapter(this, photos, this, this));
        // Registered here and unregistered in onDestroy, so onEvent only fires in between.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        tvLocation.setOnClickListener(v -> startActivity(new Intent(this, MapActivity.class).putExtra("isFirst", isFirst)));
        // Passes the current city and coordinates to the address search; before any choice has
        // been made these extras are null.
        tvAddress.setOnClickListener(v -> startActivity(new Intent(this, SearchAdrressActivity.class)
                .putExtra("city", city).putExtra("lat", latitude).putExtra("lng", longitude)));
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (latitude == null || longitude == null) {
                ToastUitl.showImageToastFail("请选择门店位置");
            } else if (TextUtils.isEmpty(etStoreName.getText().toString())) {
                ToastUitl.showImageToastFail("请填写门店名称");
            } else if (photos.size() < 2) {
                ToastUitl.showImageToastFail("请选择照片上传");
            } else {
                upload();
            }
        });
    }

    /*地图与搜索页选中的门店（回访）或地点（首次；调整地址时只换地址与坐标）*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        SaleShopDto shop = event.getSaleShopDto();
        PoiItem poi = event.getPoiItem();
        // A shop wins over a POI when an event carries both; an event with neither changes
        // nothing.
        if (shop != null) {
            storesId = shop.getId();
            etStoreName.setText(shop.getStoresName());
            etStoreHead.setText(shop.getStoresHead());
            etContactPhone.setText(shop.getContactPhone());
            showPlace(shop.getStoresAddress(), shop.getLatitude(), shop.getLongitude());
        } else if (poi != null) {
            city = poi.getCityName();
            // A POI fills the name only while it is still empty, so a name that was typed or came
            // from a shop survives a later address change. The city is set only in this branch.
            if (TextUtils.isEmpty(etStoreName.getText().toString())) {
                etStoreName.setText(poi.getTitle());
            }
            showPlace(poi.getSnippet(), poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
        }
    }

    private void showPlace(String address, Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // The location label copies the store name as it is at this moment, so in the shop branch
        // it picks up the name set just before.
        tvLocation.setText(etStoreName.getText());
        tvAddress.setText(address);
    }

    @Override
    public void onItemOneClick(View view, int position) {
        // Each capture writes to a new file in the external cache directory, named after the
        // current time in milliseconds.
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Inserting at index 0 keeps the add cell last; for example, [""] becomes [a, ""] and then
        // [b, a, ""].
        photos.add(0, result.getImage().getOriginalPath());
        rvOne.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void closeOne(int position) {
        photos.remove(position);
        rvOne.getAdapter().notifyDataSetChanged();
    }

    private void upload() {
        List<File> files = new ArrayList<>();
        // subList(0, size - 1) drops the trailing add cell; for example, [b, a, ""] uploads b and
        // a.
        for (String path : photos.subList(0, photos.size() - 1)) {
            files.add(new File(path));
        }
        showLoadingDialog();
        userViewModel.photoImg(1, files);
        userViewModel.getPhotoImageliveData().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                // On success the dialog stays up while addSignInLog continues the chain; only a
                // failed upload hides it here.
                if (dto.isSuccess()) {
                    addSignInLog(dto.getData());
                } else {
                    hideLoadingDialog();
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    private void addSignInLog(String storesPhoto) {
        // Nulls fill the parameters this form does not collect. Longitude comes before latitude,
        // and the sign-in time is the device clock formatted as yyyy-MM-dd HH:mm:ss.
        saleViewModel.addSignInLog(getUserId_2(), storesId, etStoreName.getText().toString(), storesPhoto, null, longitude, latitude,
                tvAddress.getText().toString(), etStoreHead.getText().toString(), etContactPhone.getText().toString(),
                etMatter.getText().toString(), DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date()), null,
                null, isFirst, null, null, null, null, null, null, null);
        saleViewModel.sign.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                hideLoadingDialog();
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("签到成功");
                    finish();
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }
}
