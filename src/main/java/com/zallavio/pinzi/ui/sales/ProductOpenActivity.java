/*
 * Add-or-edit form for a store goods record, with six text fields and a list of product rows shown
 * through ProductOpenAddAdapter. initView picks the mode from the serializable "dto" extra. With a
 * record, it fills the fields and rows from it, and a submit calls editProductOpenCargo with its
 * id. Without one, it shows a single blank row, and a submit calls addProductOpenCargo. A submit
 * needs all six fields filled and at least one complete row, and only complete rows are sent. The
 * result arrives through saleViewModel.addProduct. On success a RefreshMessage is posted on
 * EventBus and the screen closes.
 */
package com.zallavio.pinzi.ui.sales;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.ProductOpenItemDto;
import com.zallavio.pinzi.adapter.four.ProductOpenAddAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.visirecord.ProductOpenDto;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.common.msg.RefreshMessage;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 进店货物
 */
public class ProductOpenActivity extends BaseActivity {

    private EditText terName;
    private EditText salesReturnEd;
    private EditText unGetGoods;
    private EditText havePromotion;
    private EditText promotionWay;
    private EditText remark;
    private TextView tvOk;
    private RecyclerView recyclerView;
    private ProductOpenAddAdapter productOpenAddAdapter;
    /**
     * This is the same list instance the adapter was given, so rows appended here appear after
     * notifyDataSetChanged. Assigning a new list to this field would leave the adapter showing the
     * old one.
     */
    List<ProductOpenItemDto> replenishProductList;
    private SaleViewModel saleViewModel;
    private ProductOpenDto dto;
    private ImageView ivAdd;
    private long time;

    @Override
    protected void createViewModel() {
        // The model is scoped to this activity, so the request calls and the addProduct observer
        // work on the same instance.
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public void initView() {
        setNormalTitle("添加门店货物", v -> finish());
        terName = findViewById(R.id.terName);
        salesReturnEd = findViewById(R.id.salesReturnEd);
        unGetGoods = findViewById(R.id.unGetGoods);
        havePromotion = findViewById(R.id.havePromotion);
        promotionWay = findViewById(R.id.promotionWay);
        remark = findViewById(R.id.remark);
        tvOk = findViewById(R.id.tv_ok);
        ivAdd = findViewById(R.id.tv_add);
        recyclerView = findViewById(R.id.recyclerView);
        replenishProductList = new ArrayList<>();
        HashMap<String, Integer> map = new HashMap<>();
        // The spacing below each product row is 10dp, converted to pixels for the current screen
        // density.
        map.put("bottom_decoration", DisplayUtil.dip2px(this, 10));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        productOpenAddAdapter = new ProductOpenAddAdapter(this, replenishProductList);
        recyclerView.setAdapter(productOpenAddAdapter);
        // A null extra means add mode. Any record passed in switches the screen to edit mode, and
        // the field dto is later used for its id and edit flag.
        dto = (ProductOpenDto) getIntent().getSerializableExtra("dto");
        if (dto != null) {
            setNormalTitle("编辑门店货物", v -> finish());
            initDtoView();
        } else {
            // Add mode starts with one empty row so the user can type a product without tapping
            // ivAdd first.
            replenishProductList.add(new ProductOpenItemDto());
            productOpenAddAdapter.notifyDataSetChanged();
        }
    }

    private void initDtoView() {
        terName.setText(dto.terName);
        salesReturnEd.setText(dto.salesReturnEd);
        unGetGoods.setText(dto.unGetGoods);
        havePromotion.setText(dto.havePromotion);
        promotionWay.setText(dto.promotionWay);
        remark.setText(dto.remark);
        // In edit mode the rows come only from dto. No blank row is added, so an empty list shows
        // no rows until ivAdd is tapped.
        replenishProductList.addAll(dto.getReplenishProductList());
        productOpenAddAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends an empty row. Rows left incomplete are not rejected; getDatas
                // simply drops them at submit time.
                replenishProductList.add(new ProductOpenItemDto());
                productOpenAddAdapter.notifyDataSetChanged();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This lock applies only to an existing record whose getCanEdit() returns 1. In
                // add mode dto is null, so the check never blocks.
                if (dto != null && dto.getCanEdit() == 1) {
                    ToastUitl.showImageToastSuccess("超过可编辑时间，不能再提交");
                    return;
                }
                addProductOpenCargo();
            }
        });
    }

    /**
     * 提交进店货物
     */
    private void addProductOpenCargo() {
        // All six fields must be non-empty. TextUtils.isEmpty only tests for null or zero length,
        // so a field holding just spaces passes.
        if (!TextUtils.isEmpty(terName.getText().toString()) &&
                !TextUtils.isEmpty(salesReturnEd.getText().toString()) &&
                !TextUtils.isEmpty(unGetGoods.getText().toString()) &&
                !TextUtils.isEmpty(havePromotion.getText().toString()) &&
                !TextUtils.isEmpty(promotionWay.getText().toString()) &&
                !TextUtils.isEmpty(remark.getText().toString())) {
            // The rows are filtered first. If not one row has all four product values, the request
            // is not sent and the form stays open.
            if (!EmptyUtils.isNotEmpty(getDatas(productOpenAddAdapter.getDatas()))) {
                ToastUitl.showImageToastSuccess("请完善进货产品信息");
                return;
            }
            // The loading dialog stays up until the addProduct observer below calls
            // hideLoadingDialog.
            getLoadingDialog().showDialog();
            if (dto == null) {
                saleViewModel.addProductOpenCargo(terName.getText().toString(), salesReturnEd.getText().toString(),
                        unGetGoods.getText().toString(), havePromotion.getText().toString(), promotionWay.getText().toString(),
                        remark.getText().toString(), getUserId_2(), getDatas(productOpenAddAdapter.getDatas()));
            } else {
                // Edit mode sends the id of the record it was opened with, along with the same
                // fields and filtered rows as add mode.
                saleViewModel.editProductOpenCargo(dto.getId(), terName.getText().toString(), salesReturnEd.getText().toString(),
                        unGetGoods.getText().toString(), havePromotion.getText().toString(), promotionWay.getText().toString(),
                        remark.getText().toString(), getUserId_2(), getDatas(productOpenAddAdapter.getDatas()));

            }
            // Both the add and the edit paths report back through this one addProduct LiveData.
            // The observer is tied to this activity's lifecycle.
            saleViewModel.addProduct.observe(this, new Observer<BaseDto<String>>() {
                @Override
                public void onChanged(@Nullable BaseDto<String> dto) {
                    hideLoadingDialog();
                    if (dto.isSuccess()) {
                        ToastUitl.showImageToastSuccess("提交成功");
                        // Any RefreshMessage makes ProductOpenListActivity reload with its current
                        // filters from page 1. The code value 200 is not checked there.
                        MessageEvent event = new MessageEvent();
                        RefreshMessage refreshMessage = new RefreshMessage();
                        refreshMessage.setCode(200);
                        event.setRefreshMessage(refreshMessage);
                        EventBus.getDefault().post(event);
                        // The event is posted before finish so the list screen reloads while this
                        // form closes.
                        finish();
                    } else {
                        // On failure the server's message is shown, and the form and its rows are
                        // kept for another try.
                        ToastUitl.showImageToastSuccess(dto.getMsg());
                    }
                }
            });
        } else {
            ToastUitl.showImageToastSuccess("请输入信息完整再提交");
        }
    }

    /**
     * 获取要提交的item数据
     */
    private List<ProductOpenItemDto> getDatas(List<ProductOpenItemDto> itemDtos) {
        // Builds a new list holding only the rows where money, productGauge, num and
        // replenishProduct are all non-empty. For example, three rows where the second lacks num
        // give a list of two. The kept entries are the adapter's own row objects.
        List<ProductOpenItemDto> list = new ArrayList<>();
        for (int i = 0; i < itemDtos.size(); i++) {
            if (TextUtils.isEmpty(itemDtos.get(i).money) ||
                    TextUtils.isEmpty(itemDtos.get(i).productGauge) ||
                    TextUtils.isEmpty(itemDtos.get(i).num) ||
                    TextUtils.isEmpty(itemDtos.get(i).replenishProduct)) {
            } else {
                list.add(itemDtos.get(i));
            }
        }
        return list;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_productopen;
    }

}
