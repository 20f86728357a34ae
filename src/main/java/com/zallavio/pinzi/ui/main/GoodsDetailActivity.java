/*
 * Shows one product's name, price and picture. initData chooses the source by the intent: a
 * live-room product through LiveViewModel, or otherwise a mall product through MainViewModel with
 * goodsId, classes and the group and region extras. Each observer picks a price tier with byType
 * and hands name, price and file to show. A failed or empty response shows the server message as a
 * toast. Each request is made before its LiveData is observed, because the ViewModel creates that
 * LiveData per request.
 */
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
import com.zallavio.pinzi.common.dto.GoodsDetailDto;
import com.zallavio.pinzi.common.dto.MainRecommendDto;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;
import com.zallavio.pinzi.utils.NumberUtils;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.utils.UrlUtils;

/**
 * 商品详情：商城商品由goodsId打开，直播商品由agId、uId打开（LiveViewModel.getGoodsDetailLive）；
 * 价格同列表：按登录用户类型取，type为2（秒杀）时取秒杀价；classes有的页面以int传、有的以String传
 */
public class GoodsDetailActivity extends BaseActivity {

    private MainViewModel viewModel;
    private LiveViewModel liveViewModel;
    private ImageView ivGoods;
    private TextView tvName;
    private TextView tvPrice;
    /**
     * Always a string for the request, whatever type the caller put into the intent.
     */
    private String classes;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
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
        // Read through getExtras().get so that any extra type is accepted; String.valueOf then
        // maps both int 3 and "3" to the same "3".
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("classes");
        // Without the extra, the current user's own classes value is used.
        classes = extra == null ? String.valueOf(getMyClasses()) : String.valueOf(extra);
        // This branch returns early, so the mall request is never made for a live product.
        if (getIntent().hasExtra("agId")) {
            getGoodsDetailLive();
            return;
        }
        viewModel.GoodsDetail(getIntent().getStringExtra("goodsId"), classes, getIntent().getStringExtra("groupId"),
                getIntent().getStringExtra("province"), getIntent().getStringExtra("city"), getIntent().getStringExtra("area"));
        viewModel.getGoodsDetailliveData().observe(this, new Observer<BaseDto<MainRecommendDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<MainRecommendDto> dto) {
                if (dto.isSuccess() && dto.getData() != null) {
                    MainRecommendDto goods = dto.getData();
                    // A missing type extra defaults to 0 and so uses the login-type tier. Only
                    // this mall branch passes the price through NumberUtils.forMatNumber.
                    show(goods.getName(), NumberUtils.forMatNumber(getIntent().getIntExtra("type", 0) == 2 ? goods.getSeckillPrice()
                            : byType(goods.getPersonBuy(), goods.getTerminalBuy(), goods.getChannelBuy(), goods.getFranchiseeBuy())), goods.getFile());
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    private void getGoodsDetailLive() {
        liveViewModel.getGoodsDetailLive(getIntent().getStringExtra("agId"), getIntent().getStringExtra("uId"));
        liveViewModel.goodsDetailData.observe(this, new Observer<BaseDto<GoodsDetailDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<GoodsDetailDto> dto) {
                if (dto.isSuccess() && dto.getData() != null) {
                    GoodsDetailDto goods = dto.getData();
                    // Live prices come from the live-specific fields and reach show unformatted.
                    show(goods.getgName(), byType(goods.getLivePersonBuy(), goods.getLiveTerminalBuy(), goods.getLiveChannelBuy(), goods.getLiveFranchiseeBuy()), goods.getFile());
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    /** The list adapters' price: 2 terminal, 3 channel, 4 franchisee, else (and with no login) personal. */
    private <T> T byType(T person, T terminal, T channel, T franchisee) {
        int type = getLoginDto() == null ? 1 : getLoginDto().getType();
        return type == 2 ? terminal : type == 3 ? channel : type == 4 ? franchisee : person;
    }

    private void show(String name, String price, String file) {
        tvName.setText(name);
        // The price is shown after a ￥ sign; the file path goes through UrlUtils.getUrl before
        // Glide loads it.
        tvPrice.setText("￥" + price);
        Glide.with(this).load(UrlUtils.getUrl(file)).into(ivGoods);
    }

    @Override
    public void initListener() {

    }
}
