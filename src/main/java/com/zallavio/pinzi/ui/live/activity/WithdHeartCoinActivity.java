/*
 * Withdrawal entry screen for heart coins. It loads the profile through MyViewModel, and the coin
 * balance and exchange rate through LiveViewModel. The balance response sets currency and score,
 * and the all button uses them to fill the amount. The confirm button is enabled only when the
 * amount is non-empty and the agreement is ticked; this is re-checked on each text change and each
 * tap of the tick box. Confirm hands the typed amount to WithdrawalActivity with type 3, and
 * onRestart reloads the balance.
 */
package com.zallavio.pinzi.ui.live.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.PersonalDto;
import com.zallavio.pinzi.common.dto.live.WithdrawInfoDto;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.ui.my.WithdrawalActivity;
import com.zallavio.pinzi.ui.my.viewmdel.MyViewModel;
import com.zallavio.pinzi.utils.NumberUtils;
import com.zallavio.pinzi.views.CircularImageView;

/**
 *
 * 心币提现页面
 */
public class WithdHeartCoinActivity extends BaseActivity{

    private MyViewModel viewModel;
    private LiveViewModel liveViewModel;
    private TextView tvIsValue,tvValue,tvName,tvNumber,tvCount,tvAll,tvAgree,tvCanGet;
    private CircularImageView ivHead;
    private EditText etMoney;
    private ImageView ivChecked;
    /**
     * Agreement tick state. It starts false and is toggled by ivChecked.
     */
    private boolean checked;
    private TextView tvOk;
    /**
     * Coin balance from the last response with code 200. It stays 0 until one arrives.
     */
    private double currency;
    private double score;//1心币=多少价值

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PinziApplication.addActivity(this);
    }

    /*提现返回后显示新的余额*/
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserWithdrawInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PinziApplication.removeActivity(this);
    }

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(MyViewModel.class);
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    public void initView() {
        setNormalTitle("提现", view -> finish());
        tvIsValue = findViewById(R.id.tv_is_value);
        tvValue = findViewById(R.id.tv_value);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvNumber = findViewById(R.id.tv_number);
        tvCount = findViewById(R.id.tv_count);
        etMoney = findViewById(R.id.et_money);
        tvAll = findViewById(R.id.tv_all);
        ivChecked = findViewById(R.id.iv_checked);
        tvAgree = findViewById(R.id.tv_agree);
        tvOk = findViewById(R.id.tv_ok);
        tvCanGet = findViewById(R.id.tv_can_get);
        // Numeric keyboard that allows a decimal point.
        etMoney.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);
        // A '.' typed into an empty field becomes '0.'. Once the text holds a dot followed by two
        // characters, any further inserted text is dropped; with 12.34 typed, a 5 is rejected.
        // Returning null keeps the input as typed.
        etMoney.setFilters(new InputFilter[]{new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if ((source.equals(".")) && (dest.toString().length() == 0)) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int length = dest.toString().substring(index).length();
                    if (length == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});

    }

    @Override
    public void initData() {
        getMyInfoData();
        getUserWithdrawInfo();

    }

    private void getUserWithdrawInfo() {
        // Requests withdraw info for the logged-in user's id. The observer acts only on code 200
        // and ignores every other response.
        liveViewModel.getUserWithdrawInfo(getLoginDto().getId());
        liveViewModel.withdrawData.observe(this, new Observer<BaseDto<WithdrawInfoDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<WithdrawInfoDto> withdrawInfoDtoBaseDto) {
                if(withdrawInfoDtoBaseDto.getCode() == 200){
                    currency = withdrawInfoDtoBaseDto.getData().getCurrency();
                    tvCount.setText(""+ withdrawInfoDtoBaseDto.getData().getCurrency());
                    tvCanGet.setText("当前可提现" + NumberUtils.forMatNumber(withdrawInfoDtoBaseDto.getData().getMoney()) + "元,");
                    tvIsValue.setText("("+withdrawInfoDtoBaseDto.getData().getScoreRMB() +"="
                            +withdrawInfoDtoBaseDto.getData().getScoreCurrency()+"心币)");
                    double scoreRmb = withdrawInfoDtoBaseDto.getData().getScoreRMB();
                    double scoreCurrency = withdrawInfoDtoBaseDto.getData().getScoreCurrency();
                    // score is the yuan value of one coin. For example, scoreRMB 1 and
                    // scoreCurrency 10 give 0.1, so a balance of 250 coins is shown as worth 25
                    // yuan.
                    score = scoreRmb/scoreCurrency;
                    Log.e(TAG, "onChanged: score"+score);
                    // The worth line changes only for a positive balance. With 0 coins, tvValue
                    // keeps whatever text it had.
                    if(withdrawInfoDtoBaseDto.getData().getCurrency() > 0){
                        tvValue.setText("心币余额（价值"+ NumberUtils.forMatNumber(
                                withdrawInfoDtoBaseDto.getData().getCurrency()*score)+"元）");
                    }
                }
            }
        });

    }

    private void getMyInfoData() {
        // Fills the avatar, name and phone from the profile, but only when the response code is
        // 200.
        viewModel.queryMyInfo(getLoginDto().getId());
        viewModel.getPersonalliveData().observe(this, new Observer<BaseDto<PersonalDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<PersonalDto> personalDtoBaseDto) {
                if(personalDtoBaseDto.getCode() == 200){
                    Glide.with(WithdHeartCoinActivity.this).load(personalDtoBaseDto.getData().getHeadImg()).into(ivHead);
                    tvName.setText(personalDtoBaseDto.getData().getName());
                    tvNumber.setText(personalDtoBaseDto.getData().getPhone());
                }
            }
        });
    }

    @Override
    public void initListener() {
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WithdHeartCoinActivity.this, WithCoinAgreeActivity.class));
            }
        });
        // Fills the amount with the whole balance converted by score; for example, 250 coins at
        // 0.1 gives the formatted value of 25. Nothing happens until both the balance and the rate
        // are non-zero, and both start at 0.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currency == 0){
                    return;
                }
                if(score == 0){
                    return;
                }
                etMoney.setText(NumberUtils.forMatNumber(currency*score));
            }
        });

        // Every edit, including one made by the all button, re-evaluates the confirm button.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initBtnStatus();
            }
        });
        ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the agreement state, swaps the tick image, then re-evaluates the confirm
                // button so it follows the new state at once.
                checked = !checked;
                if(checked){
                    ivChecked.setImageResource(R.drawable.image_checked);
                }else{
                    ivChecked.setImageResource(R.drawable.image_uncheck);
                }
                initBtnStatus();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entered text unparsed under the currency key, together with type 3.
                Intent intent = new Intent(WithdHeartCoinActivity.this, WithdrawalActivity.class);
                intent.putExtra("type",3);
                intent.putExtra("currency",etMoney.getText().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * Confirm is enabled with the normal background only when the amount text is non-empty and the
     * agreement is ticked. Every other case disables it and uses the dark background.
     */
    private void initBtnStatus() {
        if(TextUtils.isEmpty(etMoney.getText().toString())){
            tvOk.setEnabled(false);
            tvOk.setBackgroundResource(R.drawable.shape_btn_login_dark);
        }else{
           if(checked){
               tvOk.setEnabled(true);
               tvOk.setBackgroundResource(R.drawable.shape_btn_login_normal);
           }else{
               tvOk.setEnabled(false);
               tvOk.setBackgroundResource(R.drawable.shape_btn_login_dark);
           }
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_with_heratcoin;
    }
}
