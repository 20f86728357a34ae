/*
 * Hosts the main screen: three fragment tabs plus a fourth tab that is a plain list opening other
 * pages. The "index" intent extra picks the starting tab, both on creation and when a new intent
 * reaches the running activity. showTab is the single switch point: it creates tab fragments
 * lazily, shows one and hides the rest, toggles the list and recolours all four tab labels.
 * FOUR_ROWS feeds both the list titles and the click targets, so one array keeps titles and pages
 * in step.
 */
package com.zallavio.pinzi.ui.index;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.ui.my.OneActivity;
import com.zallavio.pinzi.ui.my.OtherTntegralActivity;
import com.zallavio.pinzi.ui.friends.FriendFragment;
import com.zallavio.pinzi.ui.live.activity.StartLiveActivity;
import com.zallavio.pinzi.ui.live.activity.WithdHeartCoinActivity;
import com.zallavio.pinzi.ui.live.liveroom.roomutil.misc.AndroidPermissions;
import com.zallavio.pinzi.ui.sales.AccountingListActivity;
import com.zallavio.pinzi.ui.sales.MonthReportActivity;
import com.zallavio.pinzi.ui.sales.OrderManagerListActivity;
import com.zallavio.pinzi.ui.sales.ProductOpenListActivity;
import com.zallavio.pinzi.ui.sales.StoreDisplayListActivity;

/**
 * 主页：首页、分类、朋友圈三个标签，第四个标签列出没有其它入口的页面；intent的index选择标签
 */
public class MainActivity extends BaseActivity {

    /*第四个标签的行：标题与页面*/
    private static final Object[][] FOUR_ROWS = {
            // 分类、商城、签到、我的
            {"隐私政策", UsePrivateActivity.class},
            {"积分说明", OneActivity.class},
            {"其他积分", OtherTntegralActivity.class},
            {"旧版首页", OneNewActivity.class},

            // 业务员报表与记录
            {"周报", MonthReportActivity.class},
            {"门店赊销管理", AccountingListActivity.class},
            {"订单管理", OrderManagerListActivity.class},
            {"门店货物管理", ProductOpenListActivity.class},
            {"门店资源投放", StoreDisplayListActivity.class},

            // 直播
            {"开始直播", StartLiveActivity.class},
            {"心币提现", WithdHeartCoinActivity.class},
    };

    /**
     * Four label ids but only three fragment slots: position 3 is the list tab and has no
     * fragment.
     */
    private final int[] tabIds = {R.id.tv_tab_one, R.id.tv_tab_two, R.id.tv_tab_three, R.id.tv_tab_four};
    /**
     * Filled lazily by showTab; a null slot means that tab has never been shown.
     */
    private final Fragment[] fragments = new Fragment[3];
    private ListView lvFour;
    /**
     * Last tab passed to showTab; onNewIntent falls back to it when the new intent carries no
     * "index".
     */
    private int index;

    @Override
    protected void createViewModel() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        lvFour = findViewById(R.id.lv_four);
        String[] titles = new String[FOUR_ROWS.length];
        for (int i = 0; i < titles.length; i++) {
            // Column 0 of every row must be a String, or this cast throws ClassCastException.
            titles[i] = (String) FOUR_ROWS[i][0];
        }
        lvFour.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void initData() {
        // 首页定位与桌面角标（通知）的运行时权限
        AndroidPermissions permissions = new AndroidPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        if (!permissions.checkPermissions()) {
            // Requests all three permissions with request code 1 when any of them is missing; the
            // screen goes on without waiting for the answer.
            permissions.requestPermissions(1);
        }
        // Defaults to tab 0. showTab touches lvFour, so this must run after initView.
        showTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void initListener() {
        for (int i = 0; i < tabIds.length; i++) {
            final int tab = i;
            // tab is copied into a final local so each lambda captures its own index rather than
            // the loop variable.
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(tab));
        }
        // Column 1 of the row must be a Class; the row title travels on as the "title" extra.
        lvFour.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, (Class<?>) FOUR_ROWS[position][1]).putExtra("title", (String) FOUR_ROWS[position][0])));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one that created
        // the activity.
        setIntent(intent);
        // The default is the current index, so an intent without "index" keeps the visible tab.
        showTab(intent.getIntExtra("index", index));
    }

    /*标签的Fragment，尚未加入的为null*/
    private Fragment createTab(int tab) {
        // Any tab outside 0..2 yields null, which is how tab 3 ends up with no fragment.
        switch (tab) {
            case 0:
                return new OneNewFragment();
            case 1:
                return new TwoFragment();
            case 2:
                return new FriendFragment();
            default:
                return null;
        }
    }

    private void showTab(int tab) {
        index = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // A fragment is created only for the requested tab on its first selection; e.g. the
            // first showTab(1) creates and adds fragments[1], shows it, and hides fragments[0] if
            // it already exists.
            if (i == tab && fragments[i] == null) {
                fragments[i] = createTab(i);
                if (fragments[i] != null) {
                    transaction.add(R.id.fl_content, fragments[i]);
                }
            }
            // For tab 3 no index matches, so every created fragment is hidden.
            if (fragments[i] != null) {
                if (i == tab) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once
        // state has been saved, which onNewIntent can run into; the change may then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
        // The list is visible only on tab 3.
        lvFour.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(i == tab ? Color.parseColor("#E81F27") : Color.parseColor("#666666"));
        }
    }
}
