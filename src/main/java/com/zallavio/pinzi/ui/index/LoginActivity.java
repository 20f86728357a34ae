/*
 * Signs the user in with phone number and password through UserViewModel. On success it stores the
 * returned LoginDto in shared preferences and closes. On failure it shows the server's message and
 * stays open. Screens such as FriendTwoFragment send the user here when getLoginDto returns null.
 */
package com.zallavio.pinzi.ui.index;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.zallavio.pinzi.Constant;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.ui.viewmodel.UserViewModel;
import com.zallavio.pinzi.utils.SPUtil;
import com.zallavio.pinzi.utils.ToastUitl;

/**
 * 登录：手机号+密码，成功后把LoginDto存在 "sp"/Constant.SP_VALUE.LOGIN_DTO
 */
public class LoginActivity extends BaseActivity {

    private UserViewModel viewModel;
    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        setNormalTitle("登录", v -> finish());
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    private void login() {
        showLoadingDialog();
        // The phone number is trimmed but the password is sent exactly as typed, so leading or
        // trailing spaces count as password characters.
        viewModel.login(etPhone.getText().toString().trim(), etPassword.getText().toString());
        // Each tap adds another observer on the same LiveData, and all of them react to the latest
        // login result.
        viewModel.getLoginliveData().observe(this, new Observer<BaseDto<LoginDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<LoginDto> dto) {
                hideLoadingDialog();
                if (dto.isSuccess()) {
                    // Saved under the "sp" file and the LOGIN_DTO key. finish then returns to the
                    // screen that opened login.
                    SPUtil.putData("sp", Constant.SP_VALUE.LOGIN_DTO, dto.getData());
                    finish();
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }
}
