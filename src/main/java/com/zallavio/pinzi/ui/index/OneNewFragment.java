/*
 * Builds a home screen from server data: a rotating banner, carousels for activities and news, a
 * flash-sale strip, a store row, a grid of function shortcuts and a two-column recommendation
 * feed. It routes taps on each section to the matching screen. Each getX method sends a request
 * through one of three ViewModels and observes the matching LiveData; the callback refills the
 * section and ends the pull-to-refresh spinner. The same reload batch runs from onResume, from
 * pull-to-refresh, and from a code-200 EventBus message that onLocationChanged posts once the AMap
 * client resolves province, city and district. Most tap handlers send users without a login to the
 * login screen instead.
 */
package com.zallavio.pinzi.ui.index;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.MyLocationStyle;
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.KillGoodsAdapter;
import com.zallavio.pinzi.adapter.MainNewsActvityAdapter;
import com.zallavio.pinzi.adapter.MainPagerActvityAdapter;
import com.zallavio.pinzi.adapter.MainPagerAdapter;
import com.zallavio.pinzi.adapter.SevenAdapter;
import com.zallavio.pinzi.adapter.SevenTwoAdapter;
import com.zallavio.pinzi.adapter.ViewPagerIndicator;
import com.zallavio.pinzi.adapter.common.four.MainFuctionData;
import com.zallavio.pinzi.adapter.common.four.MainTypeData;
import com.zallavio.pinzi.adapter.four.MainFuctionAdapter;
import com.zallavio.pinzi.adapter.four.MainShopAdapter;
import com.zallavio.pinzi.adapter.four.MainTypeAdapter;
import com.zallavio.pinzi.adapter.four.SentimentRecommendedAdapter;
import com.zallavio.pinzi.adapter.four.SentimentRecommendedTwoAdapter;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.BaseFragment;
import com.zallavio.pinzi.common.dto.ActivityDto;
import com.zallavio.pinzi.common.dto.InformationtDto;
import com.zallavio.pinzi.common.dto.MainRecommendDto;
import com.zallavio.pinzi.common.dto.MsgDto;
import com.zallavio.pinzi.common.dto.SeckillDto;
import com.zallavio.pinzi.common.dto.SeckillPrefectureDto;
import com.zallavio.pinzi.common.dto.StartPageDto;
import com.zallavio.pinzi.common.dto.live.LiveDto;
import com.zallavio.pinzi.common.dto.visirecord.StoreOrWholesalerListDto;
import com.zallavio.pinzi.common.msg.MainCreatMessage;
import com.zallavio.pinzi.common.msg.MessageEvent;
import com.zallavio.pinzi.dialog.BaseNiceDialog;
import com.zallavio.pinzi.dialog.NiceDialog;
import com.zallavio.pinzi.dialog.ViewConvertListener;
import com.zallavio.pinzi.dialog.ViewHolder;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.listener.ViewPagerItemClickListener;
import com.zallavio.pinzi.ui.live.activity.LiveListActivity;
import com.zallavio.pinzi.ui.live.activity.LivingAudienceActivity;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.ui.main.GetCardCenterActivity;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.ui.main.IntegralMallActivity;
import com.zallavio.pinzi.ui.main.LotteryCenterActivity;
import com.zallavio.pinzi.ui.main.SecondsKillZoneActivity;
import com.zallavio.pinzi.ui.main.WebViewActivity;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;
import com.zallavio.pinzi.ui.my.QrCodeActivity;
import com.zallavio.pinzi.ui.my.SystemMsgActivity;
import com.zallavio.pinzi.ui.sales.DayReportActivity;
import com.zallavio.pinzi.ui.sales.SaleSignActivity;
import com.zallavio.pinzi.ui.sales.StoreWholeListActivity;
import com.zallavio.pinzi.ui.sales.TaskListActivity;
import com.zallavio.pinzi.ui.sales.VisiteRecordActivity;
import com.zallavio.pinzi.ui.sales.viewmodel.SaleViewModel;
import com.zallavio.pinzi.utils.BadgeUtil;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.OneTimerUtil;
import com.zallavio.pinzi.utils.RxTimerUtil;
import com.zallavio.pinzi.utils.SPUtil;
import com.zallavio.pinzi.utils.TwoTimerUtil;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself is the callback target for every adapter it builds and for AMap location
 * updates, which is why adapters are constructed with this or OneNewFragment.this.
 */
public class OneNewFragment extends BaseFragment implements ViewPagerItemClickListener, CustomItemClickListener, KillGoodsAdapter.OneListener, MainTypeAdapter.MainTypeListener, SentimentRecommendedAdapter.SentimentRecommended,
        SevenAdapter.SevenListener, MainFuctionAdapter.MainFuctionListener, MainShopAdapter.ShopClickListener, AMapLocationListener, SentimentRecommendedTwoAdapter.SentimentRecommended, SevenTwoAdapter.SevenListener {

    /**
     * Page index that the banner auto-scroll timer last showed; reset to 0 each time
     * startTimeTaskForBanner restarts the timer.
     */
    private int mPosition = 0;
    private ViewPager viewPager;
    /**
     * Created in initData and cleared at the start of each banner response, so initData must run
     * before any getStartPage callback fires.
     */
    private List<View> advertiseViews;
    private TextView tvOnemore;
    private RecyclerView rvThree;
    private RecyclerView rvFour;
    private MainFuctionAdapter mainFuctionAdapter;
    private RecyclerView rvFive;
    private RecyclerView rvSix;
    private ImageView ivShop;
    private RecyclerView rvOne;
    private MainShopAdapter mainShopAdapter;
    private RecyclerView rvTwo;
    private LinearLayoutManager lm_two;
    private MainTypeAdapter mainTypeAdapter;
    private KillGoodsAdapter killGoodsAdapter;
    private NestedScrollView nestedScrollView;
    private ImageView ivTop;
    private RelativeLayout rlSearch;
    private RelativeLayout rlMsg;
    private TextView tvMoreNews;
    private TextView tvMoreActivity;
    /**
     * Pager for the activity carousel, filled by getActivityList; its dots go into llOne.
     */
    private ViewPager vOne;
    /**
     * Pager for the news carousel, filled by getInformationList; its dots go into llTwo.
     */
    private ViewPager vTwo;
    /**
     * Page indices driven by the activity (OneTimerUtil) and news (TwoTimerUtil) timers; each is
     * reset to 0 when its carousel is rebuilt.
     */
    private int onePosition = 0;
    private int twoPosition = 0;
    private MainViewModel viewModel;
    private LinearLayoutManager lm_three;
    private LinearLayoutManager lm_four;
    private LinearLayoutManager lm_five;
    private LinearLayoutManager lm_six;
    private TextView tvStoreTitle;
    private MainPagerAdapter commonPagerAdapter;
    private LinearLayout llIndcator;
    private LinearLayout llKillGoods;
    private LinearLayout llOne;
    private LinearLayout llTwo;
    private LinearLayout llStore;
    private View vLineOne;
    private View vLineTwo;
    private TextView tvMoreShop;
    private ImageView ivHomeSign;
    /**
     * Icons and labels for the shortcut grid in rvOne. This list is index-aligned with
     * classesList, so a tap at position N launches classesList[N].
     */
    private List<MainFuctionData> mainFuctionDataList;
    //消息
    private ImageView ivPoint;
    /**
     * Latest non-empty banner list. It stays null until the first banner response that has data.
     */
    private List<StartPageDto> bannerList;
    //地图定位
    public AMapLocationClient mlocationClient;
    private double latitude;
    private double longitude;
    /**
     * Province, city and district from the last successful fix. They are null until then, so
     * requests sent before a fix carry nulls for all three.
     */
    private String province;
    String city;
    String area;
    private TextView tvCity;
    private List<MainTypeData> mainTypeData;
    private List<StoreOrWholesalerListDto> mainShopDataList;
    /**
     * Passed unchanged to each KillGoodsAdapter that is built; nothing in this class reassigns it.
     */
    private int classes = 1;
    /**
     * Query type of the selected feed tab: 1, 2 and 3 for the three recommendation tabs, and 4 for
     * the live tab. Reloads from onResume, refresh and onEvent reuse it, so the chosen tab
     * survives a reload.
     */
    private int queryType = 1;
    /**
     * Group filter sent with most requests and passed as an extra to detail screens; the
     * getStartPage doc shows the same comma-separated form.
     */
    private String groupId = "0,1";
    private String groupName = "东汇易购";
    private SmartRefreshLayout srHasData;
    /**
     * Backing list for the flash-sale adapter. onItemOneClick indexes it by tap position, so it
     * must match what the adapter shows.
     */
    private List<SeckillPrefectureDto> timeKillGoods;
    /**
     * Target activities for the shortcut grid, in the same order as mainFuctionDataList;
     * initVisiable rebuilds both together.
     */
    private Class[] classesList;
    private GridLayoutManager gv_one;
    private LiveViewModel liveViewModel;
    private SentimentRecommendedAdapter sentimentRecommendedAdapter;
    private SevenAdapter sevenAdapter;
    /**
     * Holds the full recommendation list before it is split into the two columns.
     */
    private List<MainRecommendDto> goodsData;
    private SaleViewModel saleViewModel;
    private SentimentRecommendedTwoAdapter sentimentRecommendedTwoAdapter;
    private SevenTwoAdapter sevenTwoAdapter;

    @Override
    protected int getLayoutId() {
        // Supplies the layout resource for this screen's view.
        return R.layout.fragment_onenew;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus when the view goes away, so onEvent no longer touches views
        // that are gone. The location client stops reporting to it as well.
        EventBus.getDefault().unregister(this);
        // Releases the AMap client created in initData; initData must therefore have run for this
        // view before it is destroyed.
        mlocationClient.onDestroy();
    }

    @Override
    protected void loadData() {

    }


    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEvent(MessageEvent event) {
        // Reacts only to events that carry a MainCreatMessage with code 200, such as the one
        // onLocationChanged posts after a fix, and then reruns the onResume reload batch so every
        // section picks up the new location.
        if (EmptyUtils.isNotEmpty(event)&&EmptyUtils.isNotEmpty(event.getMainCreatMessage())) {
            MainCreatMessage message = event.getMainCreatMessage();
            if (message.getCode()==200){
                Log.e(TAG, "onEvent: 收到消息");
                 getActivityList(groupId);
                 getInformationList(null, groupId);
                 getSeckillPrefectureData(groupId, province, city, area);
                 Recommend(queryType, groupId, province, city, area, 1, 30);
                 getStartPage(3, groupId, province, city, area);
                 getMsgData();
                 getNewMsgData();
                 initVisiable();
                 storeOrWholesalerList();
            }
        }
    }

    /**
     * 轮播
     */
    private void startTimeTaskForBanner() {
        // Starts only when there are at least two banner pages; a single page never rotates.
        if (commonPagerAdapter != null && commonPagerAdapter.getCount() > 1) {
            mPosition = 0;
            // Any earlier banner interval is cancelled before a new one is scheduled, because each
            // banner response calls this method again.
            RxTimerUtil.cancel();
            // Advances one page every 4000 ms.
            RxTimerUtil.interval(4000, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext() {
                    mPosition++;
                    // Wraps back to page 0 after the last page. With 3 pages, mPosition goes 1,
                    // then 2, then reaches 3 and is reset to 0.
                    if (mPosition == commonPagerAdapter.getCount()) {
                        mPosition = 0;
                    }
                    viewPager.setCurrentItem(mPosition);
                }
            });
        }
    }

    @Override
    protected void createViewModel() {
        // ViewModelProviders.of(this) scopes all three ViewModels to this fragment, so repeated
        // lookups return the same instances and their LiveData.
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        saleViewModel = ViewModelProviders.of(this).get(SaleViewModel.class);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration pairs with the unregister call in onDestroyView, so onEvent receives events
        // only while the view exists.
        EventBus.getDefault().register(this);
        vLineOne = view.findViewById(R.id.v_line_one);
        vLineTwo = view.findViewById(R.id.v_line_two);
        tvMoreActivity = view.findViewById(R.id.tv_more_activity);
        tvMoreNews = view.findViewById(R.id.tv_more_news);
        rvSix = view.findViewById(R.id.rv_six);
        tvStoreTitle = view.findViewById(R.id.tv_store_title);
        ivPoint = view.findViewById(R.id.iv_point);
        tvCity = view.findViewById(R.id.tv_city);
        tvMoreShop = view.findViewById(R.id.tv_more_shop);
        srHasData = view.findViewById(R.id.sr_has_data);
        // Only pull-to-refresh is used; load-more is switched off because no section pages.
        srHasData.setEnableLoadMore(false);
        llStore = view.findViewById(R.id.ll_store);
        rlMsg = view.findViewById(R.id.rl_msg);
        ivShop = view.findViewById(R.id.iv_shop);
        rlSearch = view.findViewById(R.id.rl_search);
        ivHomeSign = view.findViewById(R.id.iv_home_sign);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        ivTop = view.findViewById(R.id.iv_top);
        tvOnemore = view.findViewById(R.id.tv_onemore);
        rvOne = view.findViewById(R.id.rv_one);
        HashMap<String, Integer> map = new HashMap<>();
        // Adds 20 dp of space under each shortcut item so the grid rows are separated.
        map.put("bottom_decoration", DisplayUtil.dip2px(getmActivity(), 20));
        rvOne.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        viewPager = view.findViewById(R.id.viewPager);
        llIndcator = view.findViewById(R.id.ll_indcator);
         // Five columns: the 5-entry shortcut list fills one row, and the 10-entry list for type-6
         // users fills two.
         gv_one = new GridLayoutManager(getmActivity(), 5);
        rvOne.setLayoutManager(gv_one);
        mainShopDataList = new ArrayList<>();
        //推荐商家
        rvTwo = view.findViewById(R.id.rv_two);
        // The store row scrolls horizontally.
        lm_two = new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvTwo.setLayoutManager(lm_two);
        //给recyclerview设置等距的item空白
        HashMap<String, Integer> map1 = new HashMap<>();
        // 15 dp left spacing per item; the same map is reused for the flash-sale row.
        map1.put("left_decoration", DisplayUtil.dip2px(getmActivity(), 15));
        rvTwo.addItemDecoration(new RecyclerViewSpacesItemDecoration(map1));
        //门店适配器
        mainShopAdapter = new MainShopAdapter(getmActivity(), mainShopDataList, this);
        rvTwo.setAdapter(mainShopAdapter);
        vOne = view.findViewById(R.id.v_one);
        llOne = view.findViewById(R.id.ll_one);
        vTwo = view.findViewById(R.id.v_two);
        llTwo = view.findViewById(R.id.ll_two);
        rvThree = view.findViewById(R.id.rv_three);
        llKillGoods = view.findViewById(R.id.ll_kill_goods);
        lm_three = new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvThree.setLayoutManager(lm_three);
        rvThree.addItemDecoration(new RecyclerViewSpacesItemDecoration(map1));
        timeKillGoods = new ArrayList<>();
        //秒杀单品分类
        killGoodsAdapter = new KillGoodsAdapter(getmActivity(), timeKillGoods, this, classes);
        rvThree.setAdapter(killGoodsAdapter);
        rvFour = view.findViewById(R.id.rv_four);
        // A 3-column grid, one cell per feed tab. It is assignable to the LinearLayoutManager
        // field because GridLayoutManager extends LinearLayoutManager.
        lm_four = new GridLayoutManager(getmActivity(), 3);
        rvFour.setLayoutManager(lm_four);
        mainTypeData = new ArrayList<>();
        // The first tab starts selected, which matches the initial queryType of 1.
        mainTypeData.add(new MainTypeData(true, "人气推荐"));
        mainTypeData.add(new MainTypeData(false, "返佣金专区"));
        mainTypeData.add(new MainTypeData(false, "新品推荐"));
        mainTypeAdapter = new MainTypeAdapter(getmActivity(), mainTypeData, this);
        rvFour.setAdapter(mainTypeAdapter);
        rvFive = view.findViewById(R.id.rv_five);
        // rvFive and rvSix are the left and right columns of the feed; each gets its own manager.
        lm_five = new LinearLayoutManager(getmActivity());
        lm_six = new LinearLayoutManager(getmActivity());

        lm_five.setSmoothScrollbarEnabled(true);
        lm_five.setAutoMeasureEnabled(true);
        rvFive.setLayoutManager(lm_five);
        rvFive.setHasFixedSize(true);
        // Nested scrolling is off in both columns so that the outer NestedScrollView does the
        // scrolling.
        rvFive.setNestedScrollingEnabled(false);

        lm_six.setSmoothScrollbarEnabled(true);
        lm_six.setAutoMeasureEnabled(true);
        rvSix.setLayoutManager(lm_six);
        rvSix.setHasFixedSize(true);
        rvSix.setNestedScrollingEnabled(false);

        HashMap<String, Integer> map2 = new HashMap<>();
        // 10 dp gap under each feed item in both columns.
        map2.put("bottom_decoration", DisplayUtil.dip2px(getmActivity(), 10));
        rvFive.addItemDecoration(new RecyclerViewSpacesItemDecoration(map2));
        rvSix.addItemDecoration(new RecyclerViewSpacesItemDecoration(map2));

        goodsData = new ArrayList<>();
        // Keeps these lists from taking focus when they fill, so a focused list does not scroll
        // the outer NestedScrollView.
        rvOne.setFocusable(false);
        rvTwo.setFocusable(false);
        rvThree.setFocusable(false);
        rvFour.setFocusable(false);
        rvFive.setFocusable(false);
        // Builds the shortcut grid now; onResume and refresh rebuild it again so it follows the
        // current login type.
        initVisiable();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 功能
     */
    private void initVisiable() {
        // Users of type 6 get ten shortcuts; everyone else, including users without a login, gets
        // the first five. Both branches rebuild classesList and mainFuctionDataList together so
        // their indices stay aligned. In the larger set, position 7 (SaleSignActivity) is handled
        // through the sign-type dialog in onMainFuctionClick.
        if (getLoginDto()==null|| getLoginDto().getType() !=6){
            classesList = new Class[]{GetCardCenterActivity.class,LiveListActivity.class, IntegralMallActivity.class, MainActivityActivity.class, LotteryCenterActivity.class};
            mainFuctionDataList = new ArrayList<>();
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_one, "领券中心"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_two, "直播"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_three, "积分商城"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_four, "活动中心"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_five, "抽奖中心"));
            mainFuctionAdapter = new MainFuctionAdapter(getmActivity(), mainFuctionDataList, this);
            rvOne.setAdapter(mainFuctionAdapter);
        }else {
            classesList = new Class[]{GetCardCenterActivity.class,LiveListActivity.class, IntegralMallActivity.class, MainActivityActivity.class, LotteryCenterActivity.class,
                    DayReportActivity.class, VisiteRecordActivity.class, SaleSignActivity.class, QrCodeActivity.class, TaskListActivity.class};
            mainFuctionDataList = new ArrayList<>();
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_one, "领券中心"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_two, "直播"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_three, "积分商城"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_four, "活动中心"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_five, "抽奖中心"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_six, "日报"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_seven, "到访记录"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_eight, "打卡"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_nine,"二维码"));
            mainFuctionDataList.add(new MainFuctionData(R.drawable.image_fuction_ten,"任务"));
            mainFuctionAdapter = new MainFuctionAdapter(getmActivity(), mainFuctionDataList, this);
            rvOne.setAdapter(mainFuctionAdapter);
        }

    }

    //活动和资讯
    @Override
    public void onResume() {
        super.onResume();
        // Reloads every section each time the screen returns to the foreground.
        getActivityList(groupId);
        getInformationList(null, groupId);
        getSeckillPrefectureData(groupId, province, city, area);
        Recommend(queryType, groupId, province, city, area, 1, 30);
        getStartPage(3, groupId, province, city, area);
        getMsgData();
        getNewMsgData();
        initVisiable();
        storeOrWholesalerList();
    }

    private void storeOrWholesalerList() {
        // The store section applies only to user types 1 and 2; any other user, or no login, hides
        // the section and both divider lines and returns before observing.
        if (EmptyUtils.isNotEmpty(getLoginDto())&&(getLoginDto().getType()==1||getLoginDto().getType()==2)){
            Log.e(TAG, "storeOrWholesalerList: "+getLoginDto().getType() );
            // Type 1 asks for list kind "2" under the title 门店列表, and type 2 asks for kind "3"
            // under 服务商中心; the same storeList LiveData serves both.
            if (getLoginDto().getType()==1){
                tvStoreTitle.setText("门店列表");
                saleViewModel.storeOrWholesalerList("2",null,null,null, province,city,area);
            }else if (getLoginDto().getType()==2){
                tvStoreTitle.setText("服务商中心");
                saleViewModel.storeOrWholesalerList("3",null,null,null, province,city,area);
            }
        }else {
            llStore.setVisibility(View.GONE);
            vLineOne.setVisibility(View.GONE);
            vLineTwo.setVisibility(View.GONE);
            return;
        }
        // The observer is attached after the request. The callback shows the section and dividers
        // only when the response holds a non-empty list and hides them otherwise.
        saleViewModel.storeList.observe(this, new Observer<BaseDto<List<StoreOrWholesalerListDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<StoreOrWholesalerListDto>> listBaseDto) {
                srHasData.finishRefresh();
                if (EmptyUtils.isNotEmpty(listBaseDto.getData())){
                    llStore.setVisibility(View.VISIBLE);
                    vLineOne.setVisibility(View.VISIBLE);
                    vLineTwo.setVisibility(View.VISIBLE);
                    // Cleared and refilled in place because mainShopAdapter holds this list.
                    mainShopDataList.clear();
                    mainShopDataList.addAll(listBaseDto.getData());
                    mainShopAdapter.notifyDataSetChanged();
                }else {
                    llStore.setVisibility(View.GONE);
                    vLineOne.setVisibility(View.GONE);
                    vLineTwo.setVisibility(View.GONE);
                }
            }
        });
    }




    private void getMsgData() {
        // Requests system messages with the user id, or null when there is no login.
        viewModel.SystemInformation(PinziApplication.getInstance().getLoginDto() == null ? null : PinziApplication.getInstance().getLoginDto().getId(), 1, 20, 1);
        viewModel.getMsgliveData().observe(this, new Observer<BaseDto<List<MsgDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<MsgDto>> listBaseDto) {
                srHasData.finishRefresh();
                // Reads the newest message's title; an exception from a null response or an empty
                // list is caught and ignored, so the callback only ends the refresh.
                try {
                    //获取最新的一条消息
                    String title = listBaseDto.getData().get(0).getTitle();
                } catch (Exception e) {
                }
            }
        });
    }
    //查询未读消息
    private void getNewMsgData() {
        // The unread count needs a user id, so without a login nothing is requested and the dot
        // keeps its current state.
        if (PinziApplication.getInstance().getLoginDto() == null) {
            return;
        } else {
            viewModel.MessageRead(2, PinziApplication.getInstance().getLoginDto().getId());
            viewModel.getMsgNewliveData().observe(this, new Observer<BaseDto<Integer>>() {
                @Override
                public void onChanged(@Nullable BaseDto<Integer> integerBaseDto) {
                    srHasData.finishRefresh();
                    // A successful response with a count of 1 or more stores the count under
                    // new_msg/count, shows the dot and sets the launcher badge. For example, a
                    // count of 3 gives a badge of 3. A null or zero count, or a non-200 code,
                    // hides the dot, resets the badge and stores 0.
                    if (integerBaseDto.getCode() == 200) {
                        if (integerBaseDto.getData() != null && integerBaseDto.getData() >= 1) {
                            Log.e(TAG, "onChanged: 查询未读消息数量" + String.valueOf(integerBaseDto.getData()));
                            SPUtil.putData("new_msg", "count", integerBaseDto.getData());
                            ivPoint.setVisibility(View.VISIBLE);
                            BadgeUtil.setBadgeCount(getmActivity(), integerBaseDto.getData(), R.drawable.image_yellow_point);
                        } else {
                            ivPoint.setVisibility(View.GONE);
                            BadgeUtil.resetBadgeCount(getmActivity(), R.drawable.image_yellow_point);
                            SPUtil.putData("new_msg", "count", 0);
                        }
                    } else {
                        ivPoint.setVisibility(View.GONE);
                        BadgeUtil.resetBadgeCount(getmActivity(), R.drawable.image_yellow_point);
                        SPUtil.putData("new_msg", "count", 0);
                    }

                }
            });
        }
    }

    /**
     * 轮播图数据获取
     *
     * @param state
     * @param groupId 如：0,1
     * @param province
     * @param city
     * @param area
     */
    private void getStartPage(Integer state, String groupId, String province, String city, String area) {
        // Requests banners with state 3 and the current location, then observes the result. An
        // empty response leaves the previous pager adapter and timer as they were.
        viewModel.StartPage(state, groupId, province, city, area);
        viewModel.getStartPageliveData().observe(this, new Observer<BaseDto<List<StartPageDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<StartPageDto>> listBaseDto) {
                srHasData.finishRefresh();
                advertiseViews.clear();
                if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {
                    bannerList = listBaseDto.getData();
                    // The indicator draws one dot per banner into llIndcator.
                    viewPager.addOnPageChangeListener(new ViewPagerIndicator(getmActivity(), viewPager, llIndcator, bannerList.size()));
                    // bannerList also backs onViewPageItemClick, which indexes into it by page position.
                    commonPagerAdapter = new MainPagerAdapter(bannerList, OneNewFragment.this, getmActivity());
                    viewPager.setAdapter(commonPagerAdapter);
                    // Restarts rotation for the new page set.
                    startTimeTaskForBanner();
                }
            }
        });
    }

    private void getActivityList(String groupId) {
        // Sends the user type as text. Without a login the ternary yields a null Integer, and
        // String.valueOf turns it into "null".
        viewModel.getActivityList(String.valueOf(getLoginDto()==null?null:getLoginDto().getType()), 0, 1, 5, groupId, "1");
        viewModel.getActivityListData().observe(this, new Observer<BaseDto<List<ActivityDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<ActivityDto>> listBaseDto) {
                srHasData.finishRefresh();
                // Dismisses the shared loading dialog as soon as activities arrive.
                getLoadingDialog().dismiss();
                Log.e(TAG, "活动: " +String.valueOf(listBaseDto.getData()) );
                if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {
                    vOne.addOnPageChangeListener(new ViewPagerIndicator(getmActivity(), vOne, llOne, listBaseDto.getData().size()));
                    // Each page tap opens the activity detail for the item at that position, or
                    // the login screen when there is no login.
                    final MainPagerActvityAdapter mainPagerActvityAdapter = new MainPagerActvityAdapter(listBaseDto.getData(), new ViewPagerItemClickListener() {
                        @Override
                        public void onViewPageItemClick(View view, int position) {
                            if (getLoginDto() == null) {
                                Intent intent = new Intent(getmActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getmActivity(), MainActivityDetailActivity.class);
                                intent.putExtra("id", listBaseDto.getData().get(position).getId());
                                startActivity(intent);
                            }
                        }
                    }, getmActivity());
                    vOne.setAdapter(mainPagerActvityAdapter);
                    // As with the banner, rotation runs only for two or more pages, on its own
                    // OneTimerUtil interval of 4000 ms that wraps to 0 after the last page.
                    if (mainPagerActvityAdapter != null && mainPagerActvityAdapter.getCount() > 1) {
                        onePosition = 0;
                        OneTimerUtil.cancel();
                        OneTimerUtil.interval(4000, new OneTimerUtil.IRxNext() {
                            @Override
                            public void doNext() {
                                onePosition++;
                                if (onePosition == mainPagerActvityAdapter.getCount()) {
                                    onePosition = 0;
                                }
                                vOne.setCurrentItem(onePosition);
                            }
                        });
                    }
                }
            }
        });
    }

    private void getInformationList(String infoType, String groupId) {
        // Every caller passes null for infoType, so news of all types is requested, five items per
        // page.
        viewModel.getInformationList(infoType, 1, 5, groupId, "1");
        viewModel.getInformationtData().observe(this, new Observer<BaseDto<List<InformationtDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<InformationtDto>> listBaseDto) {
                getLoadingDialog().dismiss();
                srHasData.finishRefresh();
                if (EmptyUtils.isNotEmpty(listBaseDto.getData())) {
                    vTwo.addOnPageChangeListener(new ViewPagerIndicator(getmActivity(), vTwo, llTwo, listBaseDto.getData().size()));
                    // A page tap opens the news detail for the item at that position, or the login
                    // screen when there is no login.
                    final MainNewsActvityAdapter mainNewsActvityAdapter = new MainNewsActvityAdapter(listBaseDto.getData(), new ViewPagerItemClickListener() {
                        @Override
                        public void onViewPageItemClick(View view, int position) {
                            if (getLoginDto() == null) {
                                Intent intent = new Intent(getmActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {

                                Intent intent = new Intent(getmActivity(), MainNewsDetailActivity.class);
                                intent.putExtra("id", listBaseDto.getData().get(position).getId());
                                startActivity(intent);
                            }

                        }
                    }, getmActivity());
                    vTwo.setAdapter(mainNewsActvityAdapter);
                    // Rotation uses TwoTimerUtil, separate from the banner and activity timers, so
                    // the three carousels advance independently.
                    if (mainNewsActvityAdapter != null && mainNewsActvityAdapter.getCount() > 1) {
                        twoPosition = 0;
                        TwoTimerUtil.cancel();
                        TwoTimerUtil.interval(4000, new TwoTimerUtil.IRxNext() {
                            @Override
                            public void doNext() {
                                twoPosition++;
                                if (twoPosition == mainNewsActvityAdapter.getCount()) {
                                    twoPosition = 0;
                                }
                                vTwo.setCurrentItem(twoPosition);
                            }
                        });
                    }

                }
            }
        });

    }

    /**
     * 秒杀专区数据
     */
    private void getSeckillPrefectureData(String groupId, String province, String city, String area) {
        // Requests flash-sale data for the current group and location.
        viewModel.SeckillPrefecture(1, 100, groupId, province, city, area);
        viewModel.getSeckillPrefectureliveData().observe(this, new Observer<BaseDto<SeckillDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<SeckillDto> seckillDtoBaseDto) {
                srHasData.finishRefresh();
                // The try block also catches a null response body; the error is logged and the
                // section keeps its previous visibility.
                try {
                    // The section is shown only when the response has data and its timed goods
                    // list is non-empty; otherwise it is hidden.
                    if (EmptyUtils.isNotEmpty(seckillDtoBaseDto.getData()) && EmptyUtils.isNotEmpty(seckillDtoBaseDto.getData().getTimeKillGoods())) {
                        llKillGoods.setVisibility(View.VISIBLE);
                        timeKillGoods.clear();
                        timeKillGoods.addAll(seckillDtoBaseDto.getData().getTimeKillGoods());
                        // A new adapter is built over the refilled timeKillGoods list, so tap
                        // positions keep indexing the same list.
                        killGoodsAdapter = new KillGoodsAdapter(getmActivity(), timeKillGoods, OneNewFragment.this, classes);
                        rvThree.setAdapter(killGoodsAdapter);
                        // The timer task runs only when the response carries an end time.
                        if (EmptyUtils.isNotEmpty(seckillDtoBaseDto.getData().getEndTime())) {
                            initTimeTask();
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

    @Override
    protected void initData() {
        // The client must exist before startLocation, and it reports through onLocationChanged.
        initGaode();
        mlocationClient.startLocation();
        // Must be created here before any banner callback clears it.
        advertiseViews = new ArrayList<>();
        // Only activities and news are requested here; onResume, which follows, loads the
        // location-dependent sections, and a location fix reloads them again.
        getActivityList(groupId);
        getInformationList(null, groupId);
    }

    /**
     * View.setOnScrollChangeListener, used below, exists only from API 23 (M).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initListener() {
        tvMoreNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getLoginDto() == null) {
                    Intent intent = new Intent(getmActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getmActivity(), MainNewsActivity.class);
                    intent.putExtra("groupId",groupId);
                    startActivity(intent);
                }

            }
        });
        tvMoreActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getLoginDto() == null) {
                    Intent intent = new Intent(getmActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getmActivity(), MainActivityActivity.class);
                    intent.putExtra("groupId",groupId);
                    startActivity(intent);
                }

            }
        });
        // Pull-to-refresh reruns the full reload batch; each response callback calls
        // finishRefresh, so the spinner stops on the first response that arrives.
        srHasData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                 getActivityList(groupId);
                 getInformationList(null, groupId);
                 getSeckillPrefectureData(groupId, province, city, area);
                 Recommend(queryType, groupId, province, city, area, 1, 30);
                 getStartPage(3, groupId, province, city, area);
                 getMsgData();
                 getNewMsgData();
                 initVisiable();
                 storeOrWholesalerList();
            }
        });
        ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PinziApplication.getInstance().getLoginDto() == null) {
                    Intent intent = new Intent(getmActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getmActivity(), MainActivity.class);
                    // Reopens MainActivity with index 3 in its extras; what that index selects is
                    // decided there.
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }

            }
        });
        rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getLoginDto() == null) {
                    Intent intent = new Intent(getmActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getmActivity(), SystemMsgActivity.class));
                }

            }
        });
        ivHomeSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getLoginDto() == null) {
                    Intent intent = new Intent(getmActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    sign();
                }

            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getLoginDto() == null) {
                    Intent intent = new Intent(getmActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getmActivity(), SearchActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("area", area);
                    startActivity(intent);
                }

            }
        });
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(TAG, "onScrollChange: " + scrollX + ":" + oldScrollX);
                // The back-to-top button appears once the page has scrolled 2000 px or more, and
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
            public void onClick(View view) {
                nestedScrollView.fling(0);
                nestedScrollView.scrollTo(0, 0);
            }
        });
        tvMoreShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getLoginDto() == null) {
                    Intent intent = new Intent(getmActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getmActivity(), StoreWholeListActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("area", area);
                    startActivity(intent);
                }
            }
        });
        tvOnemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PinziApplication.getInstance().getLoginDto() == null) {
                    Intent intent = new Intent(getmActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getmActivity(), SecondsKillZoneActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("area", area);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onViewPageItemClick(View view, int position) {
        if (getLoginDto() == null) {
            startActivity(new Intent(getmActivity(), LoginActivity.class));
            return;
        } else {
            viewModel.ClickByPageId(bannerList.get(position).getId());
            viewModel.getClickData().observe(this, new Observer<BaseDto<String>>() {
                @Override
                public void onChanged(@Nullable BaseDto<String> stringBaseDto) {
                    if (stringBaseDto.isSuccess()) {
                        Log.e(TAG, "onChanged: 点击成功");
                    } else {
                        Log.e(TAG, "onChanged: 点击失败");
                    }
                }
            });
        }
        // jumpType 1 opens linkUrl in the web view, and jumpType 2 opens the goods detail with the
        // group and location extras. Any other jump type only records the click.
        if (bannerList.get(position).getJumpType() == 1) {
            String linkUrl = bannerList.get(position).getLinkUrl();
            Intent intent = new Intent(getmActivity(), WebViewActivity.class);
            intent.putExtra("linkUrl", linkUrl);
            startActivity(intent);
        }if (bannerList.get(position).getJumpType() == 2) {
            if (PinziApplication.getInstance().getLoginDto() == null) {
                startActivity(new Intent(getmActivity(), LoginActivity.class));
                return;
            }else {
                Intent intent = new Intent(getmActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId", bannerList.get(position).getGoodId());
                intent.putExtra("groupId", groupId);
                intent.putExtra("province", province);
                intent.putExtra("groupName", groupName);
                intent.putExtra("city", city);
                intent.putExtra("area", area);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * 秒杀的单品单击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemOneClick(View view, int position) {
        // The tap position indexes timeKillGoods, the same list that backs the adapter, so the
        // goods id matches the tapped card.
        if (PinziApplication.getInstance().getLoginDto() == null) {
            startActivity(new Intent(getmActivity(), LoginActivity.class));
            return;
        } else {
            Intent intent = new Intent(getmActivity(), GoodsDetailActivity.class);
            intent.putExtra("goodsId", timeKillGoods.get(position).getId());
            intent.putExtra("type", 2);
            intent.putExtra("groupId", groupId);
            intent.putExtra("province", province);
            intent.putExtra("groupName", groupName);
            intent.putExtra("city", city);
            intent.putExtra("area", area);
            startActivity(intent);
        }
    }

    /**
     * 切换商品分类
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemMainTypeClick(View view, int position) {
        // Position 3 opens the flash-sale zone instead of switching the feed.
        if (position == 3) {
            Intent intent = new Intent(getmActivity(), SecondsKillZoneActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("groupName", groupName);
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("area", area);
            startActivity(intent);
        } else {
            // Marks only the tapped tab as selected and clears the others.
            for (int i = 0; i < mainTypeData.size(); i++) {
                if (position == i) {
                    mainTypeData.get(i).isSelected = true;
                } else {
                    mainTypeData.get(i).isSelected = false;
                }
            }
            // Scrolls so the tab after the selected one is visible, unless the selected tab is the
            // last one. With the three tabs here, size - 1 is 2, so tapping position 2 scrolls to
            // 2 itself.
            if (position >= 2 && position != mainTypeData.size() - 1) {
                rvFour.scrollToPosition(position + 1);//选中的置顶的下一条刷新显示
            } else {
                rvFour.scrollToPosition(position);//选中的置顶刷新显示
            }
            mainTypeAdapter.notifyDataSetChanged();
            // Positions 0, 1 and 2 map to query types 1, 2 and 3 and reload recommendations.
            // Position 4 sets type 4 and loads the live list into the same two columns.
            switch (position) {
                case 0:
                    queryType = 1;
                    Recommend(queryType, groupId, province, city, area, 1, 30);
                    break;
                case 1:
                    queryType = 2;
                    Recommend(queryType, groupId, province, city, area, 1, 30);
                    break;
                case 2:
                    queryType = 3;
                    Recommend(queryType, groupId, province, city, area, 1, 30);
                    break;
                case 4:
                    queryType = 4;
                    getRecommendLiveList(0, 20);
                    break;
            }
        }

    }

    private void getRecommendLiveList(int pageNo, int pageSize) {
        // Requests page 0 with 20 live rooms and observes liveListData.
        liveViewModel.getRecommendLiveList(pageNo, pageSize);
        liveViewModel.liveListData.observe(this, new Observer<BaseDto<List<LiveDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<LiveDto>> listBaseDto) {
                if (EmptyUtils.isNotEmpty(listBaseDto.getData())){
                    List<LiveDto> leftList = new ArrayList<>();
                    List<LiveDto> rightList = new ArrayList<>();
                    // Splits the list by index parity into two columns. For 5 rooms, the left
                    // column gets indices 0, 2 and 4, and the right column gets 1 and 3.
                    for (int i = 0; i< listBaseDto.getData().size(); i++) {
                        if (i%2==0){
                            leftList.add(listBaseDto.getData().get(i));
                        }else {
                            rightList.add(listBaseDto.getData().get(i));
                        }
                    }
                    sevenAdapter = new SevenAdapter(getmActivity(), leftList, OneNewFragment.this);
                    sevenTwoAdapter = new SevenTwoAdapter(getmActivity(), rightList, OneNewFragment.this);
                    rvFive.setAdapter(sevenAdapter);
                    rvSix.setAdapter(sevenTwoAdapter);
                }else {
                    // An empty or missing list still installs empty adapters, so the columns clear
                    // instead of keeping the previous tab's items.
                    ArrayList<LiveDto> leftList = new ArrayList<>();
                    ArrayList<LiveDto> rightList = new ArrayList<>();
                    sevenAdapter = new SevenAdapter(getmActivity(), leftList, OneNewFragment.this);
                    sevenTwoAdapter = new SevenTwoAdapter(getmActivity(), rightList, OneNewFragment.this);
                    rvFive.setAdapter(sevenAdapter);
                    rvSix.setAdapter(sevenTwoAdapter);
                }
            }
        });
    }

    /**
     * 推荐
     *
     * @param type
     * @param groupId   如：0,1
     * @param province
     * @param city
     * @param area
     * @param pageNo
     * @param pageSize
     */
    private void Recommend(final int type, String groupId, String province, String city, String area, int pageNo, int pageSize) {
        // Sends type both as the query type and as the final argument.
        viewModel.Recommend(type, groupId, province, city, area, pageNo, pageSize, type);
        viewModel.getRecommendPersonliveData().observe(this, new Observer<BaseDto<List<MainRecommendDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<MainRecommendDto>> listBaseDto) {
                srHasData.finishRefresh();
                // Uses the same even/odd split as the live list. For example, 30 items give 15 per
                // column, with index 0 at the top left and index 1 at the top right.
                if (EmptyUtils.isNotEmpty(listBaseDto.getData())){
                    goodsData.clear();
                    goodsData.addAll(listBaseDto.getData());
                    List<MainRecommendDto> leftList = new ArrayList<>();
                    List<MainRecommendDto> rightList = new ArrayList<>();
                    for (int i = 0; i< listBaseDto.getData().size(); i++) {
                        if (i%2==0){
                            leftList.add(listBaseDto.getData().get(i));
                        }else {
                            rightList.add(listBaseDto.getData().get(i));
                        }
                    }
                    // The adapters also receive the type, and each new pair replaces whatever the
                    // columns showed before, including live rooms.
                    sentimentRecommendedAdapter = new SentimentRecommendedAdapter(getmActivity(), leftList, OneNewFragment.this,type);
                    sentimentRecommendedTwoAdapter = new SentimentRecommendedTwoAdapter(getmActivity(), rightList, OneNewFragment.this,type);
                    rvFive.setAdapter(sentimentRecommendedAdapter);
                    rvSix.setAdapter(sentimentRecommendedTwoAdapter);
                }else {
                    ArrayList<MainRecommendDto> leftList = new ArrayList<>();
                    ArrayList<MainRecommendDto> rightList = new ArrayList<>();
                    sentimentRecommendedAdapter = new SentimentRecommendedAdapter(getmActivity(), leftList, OneNewFragment.this,type);
                    sentimentRecommendedTwoAdapter = new SentimentRecommendedTwoAdapter(getmActivity(), rightList, OneNewFragment.this,type);
                    rvFive.setAdapter(sentimentRecommendedAdapter);
                    rvSix.setAdapter(sentimentRecommendedTwoAdapter);
                }
            }
        });
    }

    @Override
    public void onMainFuctionClick(View view, int position) {
        // The login check comes first because every shortcut leads to a screen for a logged-in
        // user.
        if (PinziApplication.getInstance().getLoginDto() == null) {
            startActivity(new Intent(getmActivity(), LoginActivity.class));
            return;
        } else {
            // Position 7 exists only in the ten-entry list for type-6 users; it maps to
            // SaleSignActivity and first asks which kind of sign-in is meant.
            if (position == 7) {
                showSignTypeDialog(position);
            } else {
                // The tap position indexes classesList, which initVisiable keeps aligned with the
                // displayed entries. Every target receives the same extras, including the title
                // 日报.
                Intent intent = new Intent(getmActivity(),classesList[position]);
                intent.putExtra("groupId", groupId);
                intent.putExtra("province", province);
                intent.putExtra("groupName", groupName);
                intent.putExtra("city", city);
                intent.putExtra("area", area);
                intent.putExtra("title","日报");
                startActivity(intent);
            }
        }
    }

    private void showSignTypeDialog(final int position) {
        // Reuses the photo-select bottom-sheet layout and relabels its two buttons. 首次签到 sends
        // isFirst 0 and 回访签到 sends isFirst 1, both to classesList[position]; cancel only
        // dismisses.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_photo_select)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        dialog.setOutCancel(false);
                        Button firstSignButton = holder.getView(R.id.btn_taking_pictures);
                        Button returnSignButton = holder.getView(R.id.btn_photo_album);
                        Button btnCancel = holder.getView(R.id.btn_cancel);

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        firstSignButton.setText("首次签到");
                        returnSignButton.setText("回访签到");
                        firstSignButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getmActivity(), classesList[position]);
                                intent.putExtra("isFirst", 0);
                                startActivity(intent);
                                dialog.dismiss();

                            }
                        });

                        returnSignButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getmActivity(), classesList[position]);
                                intent.putExtra("isFirst", 1);
                                startActivity(intent);
                                dialog.dismiss();

                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(((MainActivity) getmActivity()).getSupportFragmentManager());
    }


    /**
     * 跳转到签到activity
     */
    private void sign() {
        // Opens the daily sign-in screen with only the group id and name; no location extras are
        // sent.
        Intent intent = new Intent(getmActivity(), DaySignActivity.class);
        intent.putExtra("groupId",groupId);
        intent.putExtra("groupName",groupName);
        startActivity(intent);
    }

    @Override
    public void clickShop(int position) {
        if (PinziApplication.getInstance().getLoginDto() == null) {
            startActivity(new Intent(getmActivity(), LoginActivity.class));
            return;
        } else {
            Intent intent = new Intent(getmActivity(), MainTwoActivity.class);
            intent.putExtra("groupId",mainShopDataList.get(position).getGroupId());
            intent.putExtra("groupName",mainShopDataList.get(position).getName());
            intent.putExtra("storeOrWholesalerListDto",mainShopDataList.get(position));
            startActivity(intent);
        }
    }

    private void initGaode() {
        // Configures the AMap client without starting it; initData calls startLocation right
        // after.
        mlocationClient = new AMapLocationClient(getmActivity());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);
        myLocationStyle.interval(2*1000*1000);
    }

    /**
     * Location options, created in initGaode and handed to the client there.
     */
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // AMap reports success with error code 0; any other code falls through to the failure
            // branch, which shows 定位失败 in the city label.
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();
                aMapLocation.getLatitude();
                aMapLocation.getLongitude();
                aMapLocation.getAccuracy();
                //定位时间
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);
                aMapLocation.getAddress();
                aMapLocation.getCountry();
                aMapLocation.getProvince();
                aMapLocation.getCity();
                aMapLocation.getDistrict();
                aMapLocation.getStreet();
                aMapLocation.getStreetNum();
                aMapLocation.getCityCode();
                aMapLocation.getAdCode();
                // The coordinates and the province, city and district are kept in fields for later
                // requests and extras, and the last three are also persisted under location_sp.
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                area = aMapLocation.getDistrict();
                SPUtil.putData("location_sp", "province", province);
                SPUtil.putData("location_sp", "city", city);
                SPUtil.putData("location_sp", "area", area);
                Log.e(TAG, "onLocationChanged: " + aMapLocation.getAddress());
                Log.e(TAG, "onLocationChanged: " + longitude);
                Log.e(TAG, "onLocationChanged: " + latitude);
                Log.e(TAG, "onLocationChanged: ---------------");
                // Stops updates after the first successful fix, so each startLocation yields one
                // accepted location.
                mlocationClient.stopLocation();
                // Only a fix with province, city and district all non-empty triggers the reload.
                // Location-dependent sections are requested directly, then a code-200 event is
                // posted, which this fragment's own onEvent receives to run the full batch.
                if (EmptyUtils.isNotEmpty(province)&&EmptyUtils.isNotEmpty(city)&&EmptyUtils.isNotEmpty(area)){
                    getSeckillPrefectureData(groupId, province, city, area);
                    Recommend(queryType, groupId, province, city, area, 1, 30);
                    getStartPage(3, groupId, province, city, area);
                    storeOrWholesalerList();
                    MessageEvent event =new MessageEvent();
                    MainCreatMessage message = new MainCreatMessage();
                    message.setCode(200);
                    event.setMainCreatMessage(message);
                    EventBus.getDefault().post(event);
                    mlocationClient.stopLocation();
                }

                // The city label changes only when the fix includes a city name; otherwise it
                // keeps its previous text.
                if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                    tvCity.setText(aMapLocation.getCity());
                }

            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                Log.e(TAG, "onLocationChanged: 定位失败");
                tvCity.setText("定位失败");

            }
        }
    }

    @Override
    public void onSentimentRecommendedClick(MainRecommendDto dto) {
        if (PinziApplication.getInstance().getLoginDto()==null) {
            startActivity(new Intent(getmActivity(), LoginActivity.class));
            return;
        }else {
            Intent intent = new Intent(getmActivity(), GoodsDetailActivity.class);
            intent.putExtra("goodsId", dto.getId());
            intent.putExtra("groupId", groupId);
            intent.putExtra("province", province);
            intent.putExtra("groupName", groupName);
            intent.putExtra("city", city);
            intent.putExtra("area", area);
            startActivity(intent);
        }
    }

    @Override
    public void onSentimentRecommendedClickTwo(MainRecommendDto dto) {
        if (PinziApplication.getInstance().getLoginDto()==null) {
            startActivity(new Intent(getmActivity(), LoginActivity.class));
            return;
        }else {
            Intent intent = new Intent(getmActivity(), GoodsDetailActivity.class);
            intent.putExtra("goodsId", dto.getId());
            intent.putExtra("groupId", groupId);
            intent.putExtra("province", province);
            intent.putExtra("groupName", groupName);
            intent.putExtra("city", city);
            intent.putExtra("area", area);
            startActivity(intent);
        }
    }

    @Override
    public void onItemSevenClickTwo(LiveDto dto) {
        Intent intent = new Intent(getmActivity(), LivingAudienceActivity.class);
        intent.putExtra("lId", dto.getId());
        intent.putExtra("liveImg",dto.getLiveImg());
        startActivity(intent);
    }

    @Override
    public void onItemSevenClick(LiveDto dto) {
        Intent intent = new Intent(getmActivity(), LivingAudienceActivity.class);
        intent.putExtra("lId", dto.getId());
        intent.putExtra("liveImg",dto.getLiveImg());
        startActivity(intent);
    }

    private void initTimeTask() {
    }
}
