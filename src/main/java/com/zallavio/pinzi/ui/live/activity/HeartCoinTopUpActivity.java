/*
 * Tops up the user's heart coins: it loads the balance and the available packages, lets the user
 * pick one package in a three-column grid, and places a payment order for it. coins is shared with
 * the adapter and refreshed in place, while selected holds the chosen package until pay uses it.
 * After each payment reply the balance is requested again so the label shows the new total.
 */
package com.zallavio.pinzi.ui.live.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.live.AddCoinAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.live.CoinDto;
import com.zallavio.pinzi.common.dto.live.CoinInfo;
import com.zallavio.pinzi.common.dto.live.WithdrawInfoDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * 心币充值：选一个充值套餐，下单支付；支付完成后心币到账
 */
public class HeartCoinTopUpActivity extends BaseActivity implements CustomItemClickListener {

    private LiveViewModel viewModel;
    private TextView tvBalance;
    private AddCoinAdapter adapter;
    /**
     * The same list instance handed to the adapter; it is mutated, never reassigned, and each
     * change is followed by notifyDataSetChanged.
     */
    private final List<CoinDto> coins = new ArrayList<>();
    /**
     * Null until an item is tapped; pay refuses to go on while it is null.
     */
    private CoinDto selected;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_heart_coin_top_up;
    }

    @Override
    public void initView() {
        setNormalTitle("心币充值", v -> finish());
        tvBalance = findViewById(R.id.tv_balance);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddCoinAdapter(this, coins, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getBalance();
        viewModel.getCurrencyComboInfo();
        viewModel.coinInfo.observe(this, new Observer<BaseDto<CoinInfo>>() {
            @Override
            public void onChanged(@Nullable BaseDto<CoinInfo> dto) {
                // A successful reply with an empty package list leaves the grid as it was; only a
                // failed reply shows a toast.
                if (dto.isSuccess() && EmptyUtils.isNotEmpty(dto.getData().getCurrencyCombo())) {
                    // Cleared before adding so a repeated reply does not duplicate packages.
                    coins.clear();
                    coins.addAll(dto.getData().getCurrencyCombo());
                    adapter.notifyDataSetChanged();
                } else if (!dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                }
            }
        });
    }

    /*心币余额*/
    private void getBalance() {
        viewModel.getUserWithdrawInfo(getUserId_2());
        viewModel.withdrawData.observe(this, new Observer<BaseDto<WithdrawInfoDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<WithdrawInfoDto> dto) {
                if (dto.isSuccess()) {
                    // Updated only on success; a failed balance request leaves the previous text.
                    tvBalance.setText("心币余额：" + dto.getData().getCurrency());
                }
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_ok).setOnClickListener(v -> pay());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Marks exactly one package as selected; e.g. tapping position 2 of four sets items 0, 1
        // and 3 to false and item 2 to true.
        for (int i = 0; i < coins.size(); i++) {
            coins.get(i).setSelected(i == position);
        }
        selected = coins.get(position);
        adapter.notifyDataSetChanged();
    }

    /*type 1 微信支付*/
    private void pay() {
        // Without a chosen package no order is sent.
        if (selected == null) {
            ToastUitl.showImageToastSuccess("请选择充值套餐");
            return;
        }
        // The observer hides the loading dialog whatever the outcome.
        showLoadingDialog();
        // The amount sent is the package's getScoreRMB value, and the package id is sent with it.
        viewModel.payCurrency(getUserId_2(), selected.getScoreRMB(), "1", "android", selected.getId());
        viewModel.payCurrencyliveData.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                hideLoadingDialog();
                ToastUitl.showImageToastSuccess(dto.isSuccess() ? "充值成功" : dto.getMsg());
                // Reloads the balance after success and after failure alike.
                getBalance();
            }
        });
    }
}
