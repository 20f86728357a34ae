/*
 * Shows a daily check-in screen with today's date, the user's name and avatar, a seven-column grid
 * of this week's check-in records with the consecutive-day count, and a two-column grid of
 * recommended goods. initView builds the views, the adapters and the lists behind them. initData
 * reads the group from the intent and the location from shared preferences, then starts three
 * requests whose LiveData observers copy results into those lists and text views. The check-in
 * button sends a clock-in request, and every reply triggers a refresh of the week records.
 */
package com.zallavio.pinzi.ui.index;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.DaySignAdapter;
import com.zallavio.pinzi.adapter.four.PersonGoosAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.MainRecommendDto;
import com.zallavio.pinzi.common.dto.PersonalDto;
import com.zallavio.pinzi.common.dto.WeeksClockInfo;
import com.zallavio.pinzi.common.dto.WeeksClockInfoDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;
import com.zallavio.pinzi.ui.my.viewmdel.MyViewModel;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.PinziDialogUtils;
import com.zallavio.pinzi.utils.SPUtil;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.CircularImageView;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 每日签到
 */

public class DaySignActivity extends BaseActivity implements CustomItemClickListener, PersonGoosAdapter.SentimentRecommended {

    /**
     * Three view models scoped to this activity: viewModel handles clock-in and recommendations,
     * myViewModel the profile, and saleViewModel the week records.
     */
    private MainViewModel viewModel;
    private MyViewModel myViewModel;
    private SaleViewModel saleViewModel;

    private DaySignAdapter daySignAdapter;

    private PersonGoosAdapter personGoosAdapter;

    //总的商品
    private List<MainRecommendDto> personGoodsDatas;

    private GridLayoutManager gridLayoutManager;

    private CircularImageView ivHead;

    private TextView tvName;

    private TextView tvSignDays;

    private TextView tvDay;

    private TextView tvWeek;

    private TextView tvMonthYear;

    private RecyclerView recyclerView;

    private TextView tvOk;
    private RecyclerView rvGoods;

    /**
     * Backing list of DaySignAdapter; weeksClockInfo clears and refills it in place, so the
     * adapter keeps the same list reference.
     */
    private List<WeeksClockInfo> datas;

    /**
     * Weekday labels indexed from 0 for 周日 to 6 for 周六; the index from DateUtil.getWeekOfDateIndex
     * must fall in 0–6 or the lookup in initView throws ArrayIndexOutOfBoundsException.
     */
    private String weeks[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private GridLayoutManager gv_goods;

    /**
     * Group and location values are only forwarded, to the recommendation request and to
     * GoodsDetailActivity; location fields stay null when nothing is stored.
     */
    private String groupId;
    private String groupName;
    private String province;
    private String city;
    private String area;
    /**
     * Passed as both the first and the last argument of viewModel.Recommend.
     */
    private int queryType = 1;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        myViewModel = ViewModelProviders.of(this).get(MyViewModel.class);
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_daysign;
    }

    @Override
    public void initView() {
        setNormalTitle("每日签到", v -> finish());
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvSignDays = findViewById(R.id.tv_sign_days);
        tvDay = findViewById(R.id.tv_day);
        tvWeek = findViewById(R.id.tv_week);
        tvMonthYear = findViewById(R.id.tv_month_year);
        recyclerView = findViewById(R.id.recyclerView);
        tvOk = findViewById(R.id.tv_ok);
        rvGoods = findViewById(R.id.rv_goods);

        // Seven columns, one per weekday cell of the check-in grid.
        gridLayoutManager = new GridLayoutManager(this, 7);
        recyclerView.setLayoutManager(gridLayoutManager);
        gv_goods = new GridLayoutManager(this, 2);


        datas = new ArrayList<>();

        // The adapter shares the datas list that the week observer refills, so it must exist
        // before that observer fires.
        daySignAdapter = new DaySignAdapter(this, datas);
        recyclerView.setAdapter(daySignAdapter);

        // Keys read by RecyclerViewSpacesItemDecoration: 10dp of right and top spacing, converted
        // to pixels for this screen.
        HashMap<String, Integer> spaceValues = new HashMap<>();
        spaceValues.put("right_decoration", DisplayUtil.dip2px(this, 10.0F));
        spaceValues.put("top_decoration", DisplayUtil.dip2px(this, 10.0F));
        rvGoods.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceValues));
        rvGoods.setLayoutManager(gv_goods);

        personGoodsDatas = new ArrayList<>();
        //个性化推荐
        personGoosAdapter = new PersonGoosAdapter(this, personGoodsDatas, this);
        rvGoods.setAdapter(personGoosAdapter);

        //当前时间
        Calendar calendar = Calendar.getInstance();
        //获取当前年份
        int year = calendar.get(Calendar.YEAR);
        //获取当前月份
        int month = calendar.get(Calendar.MONTH) + 1;
        //获取当前日期
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1 above: in March MONTH is 2 and this shows "3月
        // " followed by the year.
        tvMonthYear.setText(month + "月 " + year);
        tvDay.setText(dayOfMonth + "");
        int weekOfDateIndex = DateUtil.getWeekOfDateIndex(new Date());
        tvWeek.setText(weeks[weekOfDateIndex]);
    }

    @Override
    public void initData() {
        // Both extras are null when the launching intent lacks them; they are passed on unchanged.
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        province = SPUtil.getData("location_sp", "province", String.class, null);
        city = SPUtil.getData("location_sp", "city", String.class, null);
        area = SPUtil.getData("location_sp", "area", String.class, null);
        getMyInfoData();
        // Asks for page 1 with at most 30 items, using query type 1.
        Recommend(queryType, groupId, province, city, area, 1, 30);
        weeksClockInfo();
    }

    /**
     * 几天已经签到
     */
    private void weeksClockInfo() {
        saleViewModel.weeksClockInfo(getUserId_2());
        saleViewModel.weeksClockInfoDto.observe(this, new Observer<BaseDto<WeeksClockInfoDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<WeeksClockInfoDto> dto) {
                // A failed or data-less reply leaves the grid and the day count unchanged.
                if (dto.isSuccess() && EmptyUtils.isNotEmpty(dto.getData())) {
                    WeeksClockInfoDto data = dto.getData();
                    // An empty record list keeps the previous grid, while the count below is still
                    // updated, e.g. continuousDays 3 shows 已连续签到3天.
                    if (EmptyUtils.isNotEmpty(data.getWeeksClockInfo())) {
                        datas.clear();
                        datas.addAll(data.getWeeksClockInfo());
                        daySignAdapter.notifyDataSetChanged();
                    }
                    tvSignDays.setText("已连续签到" + data.getContinuousDays() + "天");
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void initListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });
    }

    /**
     * 签到
     */
    private void sign() {
        // The user id here comes from the login DTO, while the other requests use getUserId_2.
        viewModel.ClockIn(PinziApplication.getInstance().getLoginDto().getId());
        viewModel.getClockInliveData().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                // Week records are requested again on every reply, success or not, so the grid and
                // the consecutive count follow the server's state after the attempt.
                weeksClockInfo();
                // Code 200 shows the server message in a dialog; any other code shows that message
                // as a failure toast.
                if (dto.getCode() == 200) {
                    showSignSuccessDialog(dto.getMsg());
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    //显示 ----签到 ---消息
    private void showSignSuccessDialog(String msg) {
        Dialog dialog = PinziDialogUtils.getDialogNotTouchOutside(this, R.layout.dialog_showsignsuccess);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_content.setText(msg);
        dialog.show();
        // The OK button only dismisses the dialog; the listener is attached after show.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 查询个人信息
     */
    private void getMyInfoData() {
        myViewModel.queryMyInfo(getUserId_2());
        myViewModel.getPersonalliveData().observe(this, new Observer<BaseDto<PersonalDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<PersonalDto> dto) {
                // Name and avatar change only for code 200 with non-empty profile data.
                if (dto.getCode() == 200) {
                    PersonalDto personalDto = dto.getData();
                    if (EmptyUtils.isNotEmpty(personalDto)) {
                        tvName.setText(personalDto.getName());
                        // The default head image covers the loading state, a null image address
                        // and a failed load.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.image_default_head)//加载成功之前占位图
                                .fallback(R.drawable.image_default_head)//图片地址为空时的图

                                .error(R.drawable.image_default_head);//加载错误之后的错误图
                        Glide.with(DaySignActivity.this)
                                .load(dto.getData().getHeadImg())
                                .apply(options)
                                .into(ivHead);
                    }
                }
            }
        });
    }

    // 获取推荐商品
    private void Recommend(int type, String groupId, String province, String city, String area, int page, int limit) {
        // type is sent twice, filling two parameters of the view model call.
        viewModel.Recommend(type, groupId, province, city, area, page, limit, type);
        viewModel.getRecommendPersonliveData().observe(this, new Observer<BaseDto<List<MainRecommendDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<MainRecommendDto>> data) {
                // An empty result keeps the goods already shown.
                if (EmptyUtils.isNotEmpty(data.getData())) {
                    personGoodsDatas.clear();
                    personGoodsDatas.addAll(data.getData());
                    personGoosAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    @Override
    public void onSentimentRecommendedClick(MainRecommendDto recommendDto) {
        // A null login DTO means nobody is logged in, so the login screen opens instead of the
        // detail.
        if (PinziApplication.getInstance().getLoginDto() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            //跳转到详情
            Intent intent = new Intent(DaySignActivity.this, GoodsDetailActivity.class);
            // Passes the goods id plus this screen's group and location context to the detail
            // screen.
            intent.putExtra("goodsId", recommendDto.getId());
            intent.putExtra("groupId", groupId);
            intent.putExtra("province", province);
            intent.putExtra("groupName", groupName);
            intent.putExtra("city", city);
            intent.putExtra("area", area);
            startActivity(intent);
        }
    }
}
