package com.zallavio.pinzi.ui.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.MainRecommendDto;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;
import com.zallavio.pinzi.utils.NumberUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.utils.UrlUtils;

/**
 * 商品详情：商城商品由goodsId打开；classes（价格类别，1 个人价）有的页面以int传、有的以String传
 */
public class GoodsDetailActivity extends BaseActivity {

    private MainViewModel viewModel;
    private ImageView ivGoods;
    private TextView tvName;
    private TextView tvPrice;
    private String classes;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView() {
        setNormalTitle("商品详情", v -> finish());
        ivGoods = findViewById(R.id.iv_goods);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
    }

    @Override
    public void initData() {
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("classes");
        classes = extra == null ? String.valueOf(getMyClasses()) : String.valueOf(extra);
        viewModel.GoodsDetail(getIntent().getStringExtra("goodsId"), classes, getIntent().getStringExtra("groupId"),
                getIntent().getStringExtra("province"), getIntent().getStringExtra("city"), getIntent().getStringExtra("area"));
        viewModel.getGoodsDetailliveData().observe(this, new Observer<BaseDto<MainRecommendDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<MainRecommendDto> dto) {
                if (dto.isSuccess() && dto.getData() != null) {
                    MainRecommendDto goods = dto.getData();
                    tvName.setText(goods.getName());
                    tvPrice.setText("￥" + NumberUtils.forMatNumber("1".equals(classes) ? goods.getPersonBuy() : goods.getTerminalBuy()));
                    Glide.with(GoodsDetailActivity.this).load(UrlUtils.getUrl(goods.getFile())).into(ivGoods);
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    @Override
    public void initListener() {

    }
}
