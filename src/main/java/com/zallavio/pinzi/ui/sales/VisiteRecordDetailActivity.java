/*
 * Shows one visit record, identified by the "id" extra, with its text fields, three horizontal
 * photo strips and up to three product lists. initView builds one photo strip per String list,
 * each with its own SignPhotoAdapter tagged 1, 2 or 3. signInDetails requests the record from
 * SaleViewModel; on success, initDetailView fills the text fields, splits the comma-separated
 * photo URL strings into those lists, and builds product adapters for the other sections. A photo
 * tap returns its tag and position, and onItemClick uses them to pick the matching list and open
 * the photo viewer with that URL.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.ProductAcountAdapter;
import com.zallavio.pinzi.adapter.four.SignPhotoAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.VisirecordDetailDto;
import com.zallavio.pinzi.ui.main.ViewPhotosActivity;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 到访记录详情
 */
public class VisiteRecordDetailActivity extends BaseActivity implements SignPhotoAdapter.PhotoClickListener {
    private LinearLayout llOne;
    private RecyclerView rvOne;
    private LinearLayout llTwo;
    private RecyclerView rvTwo;
    private LinearLayout llThree;
    private RecyclerView rvThree;
    private SaleViewModel saleViewModel;
    private TextView tvLocation;
    private TextView tvStoreName;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvDate;
    private TextView tvContent;
    private LinearLayout llFour;
    private RecyclerView rvFour;
    /**
     * Each adapter renders the list in the same position on the next line; the lists are refilled
     * in place so the adapters see the changes.
     */
    private SignPhotoAdapter shopPhotoAdapter, shelfPhotoAdapter, licensePhotoAdapter;
    private List<String> shopPhotos, shelfPhotos, licensePhotos;

    @Override
    protected void createViewModel() {
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    /**
     * Sections five and six hold product lists; their layout managers and adapters are set only
     * when the data arrives.
     */
    private LinearLayout llFive;
    private RecyclerView rvFive;
    private LinearLayout llSix;
    private RecyclerView rvSix;

    @Override
    public void initView() {
        setNormalTitle("到访记录详情", v -> finish());
        llFour = findViewById(R.id.ll_four);
        rvFour = findViewById(R.id.rv_four);
        tvLocation = findViewById(R.id.tv_location);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvDate = findViewById(R.id.tv_date);
        tvContent = findViewById(R.id.tv_content);
        rvOne = findViewById(R.id.rv_one);
        rvTwo = findViewById(R.id.rv_two);
        rvThree = findViewById(R.id.rv_three);
        llOne = findViewById(R.id.ll_one);
        llTwo = findViewById(R.id.ll_two);
        llThree = findViewById(R.id.ll_three);

        llFive = findViewById(R.id.ll_five);
        rvFive = findViewById(R.id.rv_five);
        llSix = findViewById(R.id.ll_six);
        rvSix = findViewById(R.id.rv_six);
        // Each photo strip scrolls horizontally.
        rvOne.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTwo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvThree.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // One map is shared by all three decorations, giving each photo a 15dp left gap.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("left_decoration", DisplayUtil.dip2px(this, 15));
        rvOne.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        rvTwo.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        rvThree.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        shopPhotos = new ArrayList<>();
        shelfPhotos = new ArrayList<>();
        licensePhotos = new ArrayList<>();
        // The last argument is the type tag passed back to onItemClick: 1 for store photos, 2 for
        // product images, 3 for licence photos.
        shopPhotoAdapter = new SignPhotoAdapter(this, shopPhotos, this, 1);
        shelfPhotoAdapter = new SignPhotoAdapter(this, shelfPhotos, this, 2);
        licensePhotoAdapter = new SignPhotoAdapter(this, licensePhotos, this, 3);
        rvOne.setAdapter(shopPhotoAdapter);
        rvTwo.setAdapter(shelfPhotoAdapter);
        rvThree.setAdapter(licensePhotoAdapter);
    }

    @Override
    public void initData() {
        signInDetails();
    }

    private void signInDetails() {
        // The dialog is dismissed in onChanged whether the request succeeds or fails.
        getLoadingDialog().showDialog();
        saleViewModel.signInDetails(getIntent().getStringExtra("id"));
        saleViewModel.visiteRecordDetail.observe(this, new Observer<BaseDto<VisirecordDetailDto>>() {
            @Override
            public void onChanged(@Nullable final BaseDto<VisirecordDetailDto> dto) {
                getLoadingDialog().dismiss();
                // On failure the server's message is shown as a toast. A success with empty data
                // leaves the views as the layout defines them.
                if (dto.isSuccess()) {
                    //请求成功
                    if (EmptyUtils.isNotEmpty(dto.getData())) {
                        initDetailView(dto.getData());
                    }
                } else {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });
    }

    private void initDetailView(VisirecordDetailDto dto) {
        tvLocation.setText(dto.getStoresAddress());
        tvStoreName.setText(dto.getStoresName());
        tvName.setText(dto.getStoresHead());
        tvPhone.setText(dto.getContactPhone());
        tvDate.setText(dto.getArrivalTime());
        tvContent.setText(dto.getMatter());
        // An empty string hides the section. Otherwise the list is cleared first so a repeated
        // callback does not duplicate entries. For example, "a.jpg,b.jpg" gives two entries and
        // "a.jpg" gives one. split drops trailing empty pieces, so "a,b," gives two, but "a,,b"
        // keeps an empty middle entry.
        if (TextUtils.isEmpty(dto.getStoresPhoto())) {
            llOne.setVisibility(View.GONE);
        } else {
            llOne.setVisibility(View.VISIBLE);
            this.shopPhotos.clear();
            if (dto.getStoresPhoto().contains(",")) {
                shopPhotos.addAll(Arrays.asList(dto.getStoresPhoto().split(",")));
            } else {
                shopPhotos.add(dto.getStoresPhoto());
            }
            shopPhotoAdapter.notifyDataSetChanged();
        }
        // Product images fill the second strip, using the same clear, split and notify steps.
        if (TextUtils.isEmpty(dto.getProductImg())) {
            llTwo.setVisibility(View.GONE);
        } else {
            llTwo.setVisibility(View.VISIBLE);
            shelfPhotos.clear();
            if (dto.getProductImg().contains(",")) {
                shelfPhotos.addAll(Arrays.asList(dto.getProductImg().split(",")));
            } else {
                shelfPhotos.add(dto.getProductImg());
            }
            shelfPhotoAdapter.notifyDataSetChanged();
        }

        // Licence photos fill the third strip in the same way.
        if (TextUtils.isEmpty(dto.getStoresLicense())) {
            llThree.setVisibility(View.GONE);
        } else {
            llThree.setVisibility(View.VISIBLE);
            licensePhotos.clear();
            if (dto.getStoresLicense().contains(",")) {
                licensePhotos.addAll(Arrays.asList(dto.getStoresLicense().split(",")));
            } else {
                licensePhotos.add(dto.getStoresLicense());
            }
            licensePhotoAdapter.notifyDataSetChanged();
        }
        // Each product section gets a new vertical layout manager and a new ProductAcountAdapter
        // every time details arrive.
        if (EmptyUtils.isNotEmpty(dto.getPinDetailsJson())) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            ProductAcountAdapter productAdapter = new ProductAcountAdapter(this, dto.getPinDetailsJson());
            llFive.setVisibility(View.VISIBLE);
            rvFive.setLayoutManager(linearLayoutManager);
            rvFive.setAdapter(productAdapter);
            llThree.setVisibility(View.GONE);
        } else {
            llFive.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(dto.getReplenishDetailsJson())) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            ProductAcountAdapter productAdapter = new ProductAcountAdapter(this, dto.getReplenishDetailsJson());
            llSix.setVisibility(View.VISIBLE);
            rvSix.setLayoutManager(linearLayoutManager);
            rvSix.setAdapter(productAdapter);
            llThree.setVisibility(View.GONE);
        } else {
            llSix.setVisibility(View.GONE);
        }
        // The product inventory list goes into section four.
        if (EmptyUtils.isNotEmpty(dto.getProductInventory())) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            ProductAcountAdapter productAdapter = new ProductAcountAdapter(this, dto.getProductInventory());
            llFour.setVisibility(View.VISIBLE);
            rvFour.setLayoutManager(linearLayoutManager);
            rvFour.setAdapter(productAdapter);
            llThree.setVisibility(View.GONE);
        } else {
            llFour.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_visiterecord_detail;
    }

    @Override
    public void onItemClick(View view, int position, int type) {
        Intent intent = new Intent(this, ViewPhotosActivity.class);
        if (type == 1) {
            intent.putExtra("url", shopPhotos.get(position));
        }
        if (type == 2) {
            intent.putExtra("url", shelfPhotos.get(position));
        }
        if (type == 3) {
            intent.putExtra("url", licensePhotos.get(position));
        }
        intent.putExtra("position", 0);
        startActivity(intent);
    }
}
