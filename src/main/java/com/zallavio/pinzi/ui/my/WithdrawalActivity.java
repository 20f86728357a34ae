/*
 * Withdrawal screen: the title and the amount come from the intent's "type" and "currency" extras.
 * Tapping the confirm button sends both, with the user id, through LiveViewModel.userWithdraw. The
 * server message is then shown, and the screen closes only when the reply succeeds.
 */
package com.zallavio.pinzi.ui.my;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.utils.ToastUitl;

/**
 * 提现：type 3 为心币提现，currency 为要提现的金额（元）；确认后提交，成功即关闭
 */
public class WithdrawalActivity extends BaseActivity {

    private LiveViewModel viewModel;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initView() {
        // Type 3 gets the special title. Any other value gets the plain one, including a missing
        // extra, which is read as 0.
        setNormalTitle(getIntent().getIntExtra("type", 0) == 3 ? "心币提现" : "提现", v -> finish());
        ((TextView) findViewById(R.id.tv_money)).setText(getIntent().getStringExtra("currency") + "元");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The type is sent as its decimal string, so 3 becomes "3"; the amount string goes
            // unchanged.
            viewModel.userWithdraw(getUserId_2(), String.valueOf(getIntent().getIntExtra("type", 0)), getIntent().getStringExtra("currency"));
            // Starts observing userWithdrawData after each request. The toast shows the server
            // message for success and failure alike, and only success closes the screen.
            viewModel.userWithdrawData.observe(this, new Observer<BaseDto<String>>() {
                @Override
                public void onChanged(@Nullable BaseDto<String> dto) {
                    ToastUitl.showImageToastSuccess(dto.getMsg());
                    if (dto.isSuccess()) {
                        finish();
                    }
                }
            });
        });
    }
}
