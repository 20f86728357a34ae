/*
 * Builds a shopping home screen and fills it from two view models: a banner carousel shown in
 * three pagers, a five-entry shortcut grid, a flash-sale strip with a countdown, and a tabbed
 * product list. initView must run before initData, because the LiveData observers that initData
 * registers write into the lists and views that initView creates. Each loader sends a request,
 * then observes the view model's LiveData and rebuilds or refreshes an adapter when a response
 * arrives. The tab loaders share goodsData and the single rvFive list, so the last response that
 * arrives decides what is shown and what item clicks index. Two timers are kept: RxTimerUtil turns
 * the banner and MainRxTimerUtil drives the flash-sale countdown, and each is cancelled before it
 * is restarted.
 */
package com.zallavio.pinzi.ui.index;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.KillGoodsAdapter;
import com.zallavio.pinzi.adapter.MainPagerAdapter;
import com.zallavio.pinzi.adapter.SevenAdapter;
import com.zallavio.pinzi.adapter.ViewPagerIndicator;
import com.zallavio.pinzi.adapter.common.four.MainFuctionData;
import com.zallavio.pinzi.adapter.common.four.MainTypeData;
import com.zallavio.pinzi.adapter.four.MainFuctionAdapter;
import com.zallavio.pinzi.adapter.four.MainShopAdapter;
import com.zallavio.pinzi.adapter.four.MainTypeAdapter;
import com.zallavio.pinzi.adapter.four.NewsGoodAdapter;
import com.zallavio.pinzi.adapter.four.RerurnMoneyAdapter;
import com.zallavio.pinzi.adapter.four.SentimentRecommendedAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.MainRecommendDto;
import com.zallavio.pinzi.common.dto.SeckillDto;
import com.zallavio.pinzi.common.dto.SeckillPrefectureDto;
import com.zallavio.pinzi.common.dto.StartPageDto;
import com.zallavio.pinzi.common.dto.live.LiveDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.listener.ViewPagerItemClickListener;
import com.zallavio.pinzi.ui.live.activity.LiveListActivity;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.ui.main.GetCardCenterActivity;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.ui.main.IntegralMallActivity;
import com.zallavio.pinzi.ui.main.LotteryCenterActivity;
import com.zallavio.pinzi.ui.main.SecondsKillZoneActivity;
import com.zallavio.pinzi.ui.main.WebViewActivity;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.MainRxTimerUtil;
import com.zallavio.pinzi.utils.PinziDialogUtils;
import com.zallavio.pinzi.utils.RxTimerUtil;
import com.zallavio.pinzi.utils.ToastUitl;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OneNewActivity extends BaseActivity
        implements ViewPagerItemClickListener, CustomItemClickListener,
        KillGoodsAdapter.OneListener,
        MainTypeAdapter.MainTypeListener,
        SentimentRecommendedAdapter.SentimentRecommended,
        NewsGoodAdapter.NewsGoodAListener,
        RerurnMoneyAdapter.RerurnMoneyListener,
        SevenAdapter.SevenListener,
        MainFuctionAdapter.MainFuctionListener,
        MainShopAdapter.ShopClickListener {

    private ImageView ivShop;
    private RelativeLayout rlMsg;
    private RelativeLayout rlSearch;
    private ImageView ivHomeSign;
    private ViewPager viewPager;
    private LinearLayout llIndcator;

    private ViewPager vOne;
    private ViewPager vTwo;
    private LinearLayout llOne;
    private LinearLayout llTwo;

    private List<View> advertiseViews;
    /**
     * One list backs all three product tabs: the popular, new and rebate loaders each clear it and
     * refill it, so click handlers that index it see whichever tab loaded last.
     */
    private List<MainRecommendDto> goodsData;//精选商品
    private List<MainFuctionData> mainFuctionDataList;
    private List<StartPageDto> bannerList;
    private List<MainFuctionData> mainShopDataList;
    /**
     * Created once in initView and handed to killGoodsAdapter; later responses replace its
     * contents in place, so the adapter keeps the same list object and only needs
     * notifyDataSetChanged.
     */
    private List<SeckillPrefectureDto> timeKillGoods;//秒杀专区商品
    private List<MainTypeData> mainTypeData;
    private List<LiveDto> liveDtoList;
    private ImageView ivOne;
    private ImageView ivTwo;
    private View framelayout_one;
    private View framelayout_two;

    private RelativeLayout rlOne;
    private RelativeLayout rlTwo;
    private RecyclerView rvOne;
    private RecyclerView rvTwo;
    private RecyclerView rvThree;
    private RecyclerView rvFour;
    private RecyclerView rvFive;
    private ImageView ivTop;
    private NestedScrollView nestedScrollView;
    private TextView tvHour;
    private TextView tvMin;
    private TextView tvSecond;
    private MainViewModel viewModel;
    /**
     * Reassigned for each of the three pagers, so after a banner response it holds vTwo's adapter;
     * all three are built from the same bannerList.
     */
    private MainPagerAdapter commonPagerAdapter;
    private GridLayoutManager gv_one;//领券中心 直播 积分商城 活动中心 抽奖中心
    private LinearLayoutManager lm_two;//品牌馆
    private LinearLayoutManager lm_three;//秒杀专区
    private LinearLayoutManager lm_four;//精选推荐分类
    private GridLayoutManager lm_five;//精选推荐商品
    private KillGoodsAdapter killGoodsAdapter;
    private MainTypeAdapter mainTypeAdapter;
    private SentimentRecommendedAdapter sentimentRecommendedAdapter;
    private NewsGoodAdapter newsGoodAdapter;
    private RerurnMoneyAdapter rerurnMoneyAdapter;
    private TextView tvOnemore;
    private LinearLayout llKillGoods;
    private LiveViewModel liveViewModel;
    private SevenAdapter sevenAdapter;
    private MainShopAdapter mainShopAdapter;
    private MainFuctionAdapter mainFuctionAdapter;

    /**
     * Index of the page the banner timer will show next; reset to 0 whenever the timer restarts.
     */
    private int mPosition = 0;
    private int classes = 1;
    private int visiable = 1;

    @Override
    public int intiLayout() {
        return R.layout.activity_onenew;
    }

    /**
     * Auto-advances the main banner every 4000 ms, but only when there are at least two pages.
     * With 3 pages the timer shows pages 1, 2, 0, 1 and so on, because reaching getCount() wraps
     * back to 0. The previous timer is cancelled first so that a second banner response does not
     * leave two timers turning the same pager.
     */
    private void startTimeTaskForBanner() {
        if (commonPagerAdapter != null && commonPagerAdapter.getCount() > 1) {
            mPosition = 0;
            RxTimerUtil.cancel();
            RxTimerUtil.interval(4000, new RxTimerUtil.IRxNext() {

                @Override
                public void doNext() {
                    mPosition++;
                    if (mPosition == commonPagerAdapter.getCount()) {
                        mPosition = 0;
                    }
                    viewPager.setCurrentItem(mPosition);
                }
            });
        }
    }

    /**
     * Requests the banner pages and, on each response, builds a fresh indicator listener and
     * adapter for viewPager, vOne and vTwo from the same bannerList.
     */
    private void getStartPage() {
        viewModel.StartPage(3, null, null, null, null);
        viewModel.getStartPageliveData().observe(this, new Observer<BaseDto<List<StartPageDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<StartPageDto>> dto) {
                advertiseViews.clear();
                // An empty response leaves the pagers and bannerList as they were, so an earlier
                // banner stays on screen.
                if (EmptyUtils.isNotEmpty(dto.getData())) {
                    bannerList = dto.getData();

                    viewPager.addOnPageChangeListener(new ViewPagerIndicator(OneNewActivity.this, viewPager, llIndcator, bannerList.size()));
                    commonPagerAdapter = new MainPagerAdapter(bannerList, OneNewActivity.this, OneNewActivity.this);
                    viewPager.setAdapter(commonPagerAdapter);

                    // Started while commonPagerAdapter still points to viewPager's adapter; the
                    // timer reads getCount() from the field each tick, which is unaffected by the
                    // later reassignments because every adapter uses the same bannerList.
                    startTimeTaskForBanner();

                    vOne.addOnPageChangeListener(new ViewPagerIndicator(OneNewActivity.this, vOne, llOne, bannerList.size()));
                    commonPagerAdapter = new MainPagerAdapter(bannerList, OneNewActivity.this, OneNewActivity.this);
                    vOne.setAdapter(commonPagerAdapter);

                    vTwo.addOnPageChangeListener(new ViewPagerIndicator(OneNewActivity.this, vTwo, llTwo, bannerList.size()));
                    commonPagerAdapter = new MainPagerAdapter(bannerList, OneNewActivity.this, OneNewActivity.this);
                    vTwo.setAdapter(commonPagerAdapter);

                }
            }
        });
    }

    /**
     * 获取秒杀专区的活动
     */
    private void getSeckillPrefectureData() {
        viewModel.SeckillPrefecture(1, 100, null, null, null, null);
        viewModel.getSeckillPrefectureliveData().observe(this, new Observer<BaseDto<SeckillDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<SeckillDto> dto) {
                // Any exception thrown while reading the response, including one from a null dto
                // or null data, is caught and logged, and the section keeps its previous
                // visibility and items.
                try {
                    // The section is shown only when both the response data and its item list are
                    // non-empty; otherwise the whole block is hidden.
                    if (EmptyUtils.isNotEmpty(dto.getData()) && EmptyUtils.isNotEmpty(dto.getData().getTimeKillGoods())) {
                        llKillGoods.setVisibility(View.VISIBLE);

                        timeKillGoods.clear();
                        timeKillGoods.addAll(dto.getData().getTimeKillGoods());
                        killGoodsAdapter.notifyDataSetChanged();
                        // Without an endTime the items are shown but no countdown starts, so the
                        // hour, minute and second labels keep whatever they last showed.
                        if (EmptyUtils.isNotEmpty(dto.getData().getEndTime())) {
                            initTimeTask(dto.getData().getEndTime());
                        }
                    } else {
                        llKillGoods.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getSeckillPrefectureData: {}" + e);
                }

            }
        });
    }

    /**
     * Counts down to the flash-sale endTime once a second and shows the rest as hours, minutes and
     * seconds. When the time runs out it stops, reloads the flash-sale section and shows 00:00:00;
     * the reload may start a new countdown with the next endTime. An endTime already past stops at
     * 00:00:00 without a reload, so the same past endTime is not asked for again every second.
     */
    private void initTimeTask(long endTime) {

        // Cancelling first keeps a reload that calls this again from running two countdowns that
        // write the same labels.
        MainRxTimerUtil.cancel();
        MainRxTimerUtil.interval(1000, new MainRxTimerUtil.IRxNext() {
            private boolean counted;

            @Override
            public void doNext() {
                long curTime = 0;
                try {
                    // Formatting now with HH:mm:ss and parsing it back keeps only the clock time,
                    // so endTime is compared against a time-of-day value; if parsing fails curTime
                    // stays 0 and the whole endTime counts as remaining.
                    curTime = DateUtil.stringToDate("HH:mm:ss", DateUtil.dateToString("HH:mm:ss", new Date())).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                long time = endTime - curTime;
                if (time <= 0) {
                    MainRxTimerUtil.cancel();

                    if (counted) {
                        getSeckillPrefectureData();
                    }
                    tvHour.setText("00");
                    tvMin.setText(":00");
                    tvSecond.setText(":00");

                } else {
                    counted = true;
                    // The formatted remainder is split on colons into three parts, so a string
                    // such as 01:02:03 shows as 01, :02 and :03 in the three labels.
                    String hms = DateUtil.timeToHms(time);
                    tvHour.setText(hms.split(":")[0]);
                    tvMin.setText(":" + hms.split(":")[1]);
                    tvSecond.setText(":" + hms.split(":")[2]);
                }
            }
        });
    }

    @Override
    protected void createViewModel() {
        // Both view models are scoped to this activity, so they outlive configuration changes
        // together with the LiveData observed below.
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        //直播
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    public void initView() {
        // Binds every view and sets up the five RecyclerViews with their layout managers, spacing
        // decorations and starting data; the lists created here are the ones the loaders later
        // fill.
        framelayout_one = findViewById(R.id.framelayout_one);
        framelayout_two = findViewById(R.id.framelayout_two);
        rlOne = findViewById(R.id.rl_one);
        rlTwo = findViewById(R.id.rl_two);
        ivOne = findViewById(R.id.iv_one);
        ivTwo = findViewById(R.id.iv_two);
        rlMsg = this.findViewById(R.id.rl_msg);
        ivShop = this.findViewById(R.id.iv_shop);
        rlSearch = this.findViewById(R.id.rl_search);
        ivHomeSign = this.findViewById(R.id.iv_home_sign);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        ivTop = findViewById(R.id.iv_top);
        tvOnemore = findViewById(R.id.tv_onemore);
        rvOne = findViewById(R.id.rv_one);
        viewPager = findViewById(R.id.viewPager);
        llIndcator = findViewById(R.id.ll_indcator);
        // Five columns for the five shortcut entries below, so they fit in one row; their order
        // must match classesList, which onMainFuctionClick indexes by the same position.
        gv_one = new GridLayoutManager(this, 5);
        rvOne.setLayoutManager(gv_one);
        mainFuctionDataList = new ArrayList<>();
        mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_one, "领券中心"));
        mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_two, "直播"));
        mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_three, "积分商城"));
        mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_four, "活动中心"));
        mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_five, "抽奖中心"));
        mainFuctionAdapter = new MainFuctionAdapter(this, mainFuctionDataList, this);
        rvOne.setAdapter(mainFuctionAdapter);
        mainShopDataList = new ArrayList<>();
        mainShopDataList.add(new MainFuctionData(R.drawable.image_good_test, "张家店"));
        mainShopDataList.add(new MainFuctionData(R.drawable.image_good_test, "张家店"));
        mainShopDataList.add(new MainFuctionData(R.drawable.image_good_test, "张家店"));
        mainShopDataList.add(new MainFuctionData(R.drawable.image_good_test, "张家店"));
        mainShopDataList.add(new MainFuctionData(R.drawable.image_good_test, "张家店"));
        mainShopDataList.add(new MainFuctionData(R.drawable.image_good_test, "张家店"));
        mainShopDataList.add(new MainFuctionData(R.drawable.image_good_test, "张家店"));
        mainShopDataList.add(new MainFuctionData(R.drawable.image_good_test, "张家店"));
        mainShopDataList.add(new MainFuctionData(R.drawable.image_good_test, "张家店"));
        mainShopDataList.add(new MainFuctionData(R.drawable.image_good_test, "张家店"));
        rvTwo = findViewById(R.id.rv_two);
        lm_two = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTwo.setLayoutManager(lm_two);
        // Each horizontal strip gets its spacing from a map keyed by side; here every item is
        // given a left gap of 15 dp converted to pixels.
        HashMap<String, Integer> map2 = new HashMap<>();
        map2.put("left_decoration", DisplayUtil.dip2px(this, 15));
        rvTwo.addItemDecoration(new RecyclerViewSpacesItemDecoration(map2));
        mainShopAdapter = new MainShopAdapter(this, null, this);
        rvTwo.setAdapter(mainShopAdapter);

        vOne = findViewById(R.id.v_one);
        llOne = findViewById(R.id.ll_one);

        vTwo = findViewById(R.id.v_two);
        llTwo = findViewById(R.id.ll_two);
        // The shared sections' "more" links of activities and news open nothing from this page.
        findViewById(R.id.tv_more_activity).setVisibility(View.GONE);
        findViewById(R.id.tv_more_news).setVisibility(View.GONE);

        rvThree = findViewById(R.id.rv_three);
        tvHour = findViewById(R.id.tv_hour);
        tvMin = findViewById(R.id.tv_min);
        tvSecond = findViewById(R.id.tv_second);
        llKillGoods = findViewById(R.id.ll_kill_goods);
        lm_three = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvThree.setLayoutManager(lm_three);
        HashMap<String, Integer> map1 = new HashMap<>();
        map1.put("left_decoration", DisplayUtil.dip2px(this, 15));
        rvThree.addItemDecoration(new RecyclerViewSpacesItemDecoration(map1));
        timeKillGoods = new ArrayList<>();
        // The adapter is given timeKillGoods itself, which is why the seckill loader refills this
        // list instead of replacing it.
        killGoodsAdapter = new KillGoodsAdapter(this, timeKillGoods, this, classes);
        rvThree.setAdapter(killGoodsAdapter);


        rvFour = findViewById(R.id.rv_four);
        lm_four = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvFour.setLayoutManager(lm_four);
        HashMap<String, Integer> map4 = new HashMap<>();
        map4.put("right_decoration", DisplayUtil.dip2px(this, 10));
        rvFour.addItemDecoration(new RecyclerViewSpacesItemDecoration(map4));
        // Five tabs with the first one selected; their positions 0 to 4 are the cases handled in
        // onItemMainTypeClick, where position 3 opens a separate screen instead of loading a list.
        mainTypeData = new ArrayList<>();
        mainTypeData.add(new MainTypeData(true, "人气推荐"));
        mainTypeData.add(new MainTypeData(false, "返佣金专区"));
        mainTypeData.add(new MainTypeData(false, "新品推荐"));
        mainTypeData.add(new MainTypeData(false, "秒杀专区"));
        mainTypeData.add(new MainTypeData(false, "直播"));

        mainTypeAdapter = new MainTypeAdapter(this, mainTypeData, this);
        rvFour.setAdapter(mainTypeAdapter);
        rvFive = findViewById(R.id.rv_five);
        // Two-column grid for the tab content; rvFive has no adapter until the first tab loader
        // gets a non-empty response.
        lm_five = new GridLayoutManager(this, 2);
        lm_five.setSmoothScrollbarEnabled(true);
        lm_five.setAutoMeasureEnabled(true);
        rvFive.setLayoutManager(lm_five);
        rvFive.setHasFixedSize(true);
        // With nested scrolling off, the product grid scrolls together with the outer
        // NestedScrollView instead of on its own.
        rvFive.setNestedScrollingEnabled(false);
        HashMap<String, Integer> map5 = new HashMap<>();
        map5.put("right_decoration", DisplayUtil.dip2px(this, 15));
        rvFive.addItemDecoration(new RecyclerViewSpacesItemDecoration(map5));
        goodsData = new ArrayList<>();

        // Keeping the lists unfocusable prevents a RecyclerView from taking focus when it is laid
        // out and pulling the outer scroll view away from the top.
        rvOne.setFocusable(false);
        rvTwo.setFocusable(false);
        rvThree.setFocusable(false);
        rvFour.setFocusable(false);
        rvFive.setFocusable(false);
    }


    @Override
    public void initData() {
        // These two lists must exist before the loaders start, since the banner and live observers
        // use them.
        advertiseViews = new ArrayList<>();
        liveDtoList = new ArrayList<>();
        getStartPage();
        getSeckillPrefectureData();
        getRecommendPersonData();
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, which is why this method is marked
     * for Android M.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initListener() {

        // The two header tabs switch between framelayout_one and framelayout_two, showing one and
        // hiding the other, and swap the two icons between selected and unselected.
        rlOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                framelayout_one.setVisibility(View.VISIBLE);
                framelayout_two.setVisibility(View.GONE);
                ivOne.setImageResource(R.drawable.image_two_home_index_selected);
                ivTwo.setImageResource(R.drawable.image_two_home_type_unselect);
            }
        });
        rlTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                framelayout_one.setVisibility(View.GONE);
                framelayout_two.setVisibility(View.VISIBLE);
                ivOne.setImageResource(R.drawable.image_two_home_index_unselect);
                ivTwo.setImageResource(R.drawable.image_two_home_type_selected);
            }
        });
        // The shop and message buttons accept clicks but do nothing.
        ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ivHomeSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //签到
                sign();
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入搜索
                startActivity(new Intent(OneNewActivity.this, SearchActivity.class));
            }
        });
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(TAG, "onScrollChange: " + scrollX + ":" + oldScrollX);
                // The back-to-top button shows once the page is scrolled 2000 px or more down and
                // hides again above that.
                if (scrollY >= 2000) {
                    ivTop.setVisibility(View.VISIBLE);
                } else {
                    ivTop.setVisibility(View.GONE);
                }
            }
        });
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero-velocity fling replaces any fling still running, so the jump to the top
                // is not carried on by the old one.
                nestedScrollView.fling(0);
                nestedScrollView.scrollTo(0, 0);
            }
        });
        tvOnemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OneNewActivity.this, SecondsKillZoneActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onViewPageItemClick(View view, int position) {
        // The position indexes bannerList, the same list the banner adapters were built from.
        viewModel.ClickByPageId(bannerList.get(position).getId());
        // The click is reported before the page opens; the observer only logs whether the report
        // succeeded and does not affect the navigation below.
        viewModel.getClickData().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                if (dto.isSuccess()) {
                    Log.e(TAG, "onChanged: 点击成功");
                } else {
                    Log.e(TAG, "onChanged: 点击失败");
                }
            }
        });
        // jumpType 1 opens the banner's linkUrl in the web view and 2 opens the goods detail for
        // its goodId; any other value only reports the click.
        if (bannerList.get(position).getJumpType() == 1) {
            String linkUrl = bannerList.get(position).getLinkUrl();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("linkUrl", linkUrl);
            startActivity(intent);
        }
        if (bannerList.get(position).getJumpType() == 2) {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("goodsId", bannerList.get(position).getGoodId());
            startActivity(intent);
        }
    }

    @Override
    public void clickShop(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemOneClick(View view, int position) {
        // timeKillGoods is the list killGoodsAdapter draws from, so position maps straight to the
        // tapped flash-sale item.
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("goodsId", timeKillGoods.get(position).getId());
        // Unlike the new-product click, this detail launch also passes type 2.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void onItemMainTypeClick(View view, int position) {
        // The flash-sale tab opens its own screen and returns early, so the selected tab, the
        // scroll position and rvFive's content stay as they were.
        if (position == 3) {
            startActivity(new Intent(this, SecondsKillZoneActivity.class));
            return;
        }
        // Marks only the tapped tab as selected, so exactly one tab stays highlighted after each
        // click.
        for (int i = 0; i < mainTypeData.size(); i++) {
            if (position == i) {
                mainTypeData.get(i).isSelected = true;
            } else {
                mainTypeData.get(i).isSelected = false;
            }
        }

        // From position 2 on, the strip scrolls one place past the tapped tab so the next one
        // comes into view, except for the last tab. With five tabs, tapping 2 scrolls to 3,
        // tapping 4 scrolls to 4, and 0 or 1 scroll to themselves.
        if (position >= 2 && position != mainTypeData.size() - 1) {
            rvFour.scrollToPosition(position + 1);
        } else {
            rvFour.scrollToPosition(position);
        }
        mainTypeAdapter.notifyDataSetChanged();
        // Each case requests its list and swaps rvFive's adapter when the response comes; position
        // 3 never reaches this switch because of the early return above.
        switch (position) {
            case 0:
                getRecommendPersonData();
                break;
            case 1:
                getReturnCommissionData();
                break;
            case 2:
                getRecommendNewData();
                break;
            case 4:
                getRecommendLiveList(0, 100);
                break;
        }

    }

    /**
     * Loads up to pageSize live rooms starting at pageNum; a non-empty result replaces liveDtoList
     * and installs a new SevenAdapter in rvFive, and an empty one leaves the current tab content
     * in place.
     */
    private void getRecommendLiveList(int pageNum, int pageSize) {
        liveViewModel.getRecommendLiveList(pageNum, pageSize);
        liveViewModel.liveListData.observe(this, new Observer<BaseDto<List<LiveDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<LiveDto>> dto) {
                if (EmptyUtils.isNotEmpty(dto.getData())) {
                    liveDtoList.clear();
                    liveDtoList.addAll(dto.getData());
                    sevenAdapter = new SevenAdapter(OneNewActivity.this, liveDtoList, OneNewActivity.this);
                    rvFive.setAdapter(sevenAdapter);
                }
            }
        });
    }

    /**
     * Also called from initData, so the popular tab fills rvFive when the page first opens.
     */
    private void getRecommendPersonData() {
        viewModel.Recommend(1, null, null, null, null, 1, 100, 1);
        viewModel.getRecommendPersonliveData().observe(this, new Observer<BaseDto<List<MainRecommendDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<MainRecommendDto>> dto) {
                if (EmptyUtils.isNotEmpty(dto.getData())) {
                    // Refilling goodsData before creating the adapter keeps click positions from
                    // the new adapter in step with the list that onINewsGoodAClick and
                    // onRerurnMoneyClick read.
                    goodsData.clear();
                    goodsData.addAll(dto.getData());
                    sentimentRecommendedAdapter = new SentimentRecommendedAdapter(OneNewActivity.this, goodsData, OneNewActivity.this, 1);
                    rvFive.setAdapter(sentimentRecommendedAdapter);
                }
            }
        });
    }

    /**
     * 获取新品推荐接口
     */
    private void getRecommendNewData() {
        viewModel.RecommendNews(1, 100);
        viewModel.getRecommendNewliveData().observe(this, new Observer<BaseDto<List<MainRecommendDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<MainRecommendDto>> dto) {
                if (EmptyUtils.isNotEmpty(dto.getData())) {
                    goodsData.clear();
                    goodsData.addAll(dto.getData());
                    newsGoodAdapter = new NewsGoodAdapter(OneNewActivity.this, goodsData, OneNewActivity.this);
                    rvFive.setAdapter(newsGoodAdapter);
                }
            }
        });
    }

    /**
     * Same flow as the new-product loader, but the response is shown with RerurnMoneyAdapter,
     * whose clicks go to onRerurnMoneyClick.
     */
    private void getReturnCommissionData() {
        viewModel.ReturnCommission(1, 100);
        viewModel.getReturnCommissionliveData().observe(this, new Observer<BaseDto<List<MainRecommendDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<MainRecommendDto>> dto) {
                if (EmptyUtils.isNotEmpty(dto.getData())) {
                    goodsData.clear();
                    goodsData.addAll(dto.getData());
                    rerurnMoneyAdapter = new RerurnMoneyAdapter(OneNewActivity.this, goodsData, OneNewActivity.this);
                    rvFive.setAdapter(rerurnMoneyAdapter);
                }
            }
        });
    }

    @Override
    public void onSentimentRecommendedClick(MainRecommendDto dto) {

    }

    @Override
    public void onINewsGoodAClick(View v, int position) {
        // position indexes goodsData, which at this point holds the new-product list this adapter
        // was built with.
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsData.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onRerurnMoneyClick(View v, int position) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsData.get(position).getId());
        // Alongside goodsId, this launch adds return 2, which the other product clicks do not
        // send.
        intent.putExtra("return", 2);
        startActivity(intent);
    }

    @Override
    public void onItemSevenClick(LiveDto dto) {
    }

    @Override
    public void onMainFuctionClick(View v, int position) {


        // position 0 to 4 picks the screen in the same order as the shortcut entries built in
        // initView.
        startActivity(new Intent(this, classesList[position]));
    }

    /**
     * Five target screens, one for each shortcut entry and in the same order.
     */
    private Class[] classesList = {GetCardCenterActivity.class, LiveListActivity.class,
            IntegralMallActivity.class, MainActivityActivity.class,
            LotteryCenterActivity.class};

    private void sign() {
        // Uses the id of the logged-in user; logged out, the login screen opens instead.
        if (getLoginDto() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The user id is read from the application instance, while the guard above checks
        // getLoginDto on this activity.
        viewModel.ClockIn(PinziApplication.getInstance().getLoginDto().getId());
        viewModel.getClockInliveData().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                // Only a response code of 200 counts as a successful sign-in; any other code shows
                // the server's message in a failure toast.
                if (dto.getCode() == 200) {
                    showSignSuccessDialog();
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    private void showSignSuccessDialog() {
        // The dialog is built from its layout and shown, and its OK button is then wired to
        // dismiss it.
        final Dialog dialog = PinziDialogUtils.getDialogNotTouchOutside(this, R.layout.dialog_showsignsuccess);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        dialog.show();

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
