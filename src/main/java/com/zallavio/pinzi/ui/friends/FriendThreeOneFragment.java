/*
 * Lists the user's own friend-circle posts as product cards and fetches them again each time the
 * fragment resumes, so a post published elsewhere shows up on return. The visibility filter comes
 * from getIsOpen, which subclasses override. A row tap opens that post's detail page, and the
 * adapter's vote callback opens the publish page to edit the post. The datas list is handed to the
 * adapter once and then cleared and refilled in place before each notify, never reassigned.
 */
package com.zallavio.pinzi.ui.friends;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.MyProductkAdapter;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.BaseFragment;
import com.zallavio.pinzi.common.dto.ActivityProductDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.ui.viewmodel.FriendViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心：自己的朋友圈（全部），以作品卡片显示；点一条打开详情
 */
public class FriendThreeOneFragment extends BaseFragment implements CustomItemClickListener, MyProductkAdapter.ClickListener {

    private FriendViewModel viewModel;
    private MyProductkAdapter adapter;
    private List<ActivityProductDto> datas = new ArrayList<>();

    /*筛选：null全部，"1"公开，"0"自己可见*/
    protected String getIsOpen() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_three_one;
    }

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(FriendViewModel.class);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        // The fragment serves as both the row-click listener and the card-button listener for the
        // adapter.
        adapter = new MyProductkAdapter(getmActivity(), datas, this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 发布后回到这里即可看到新的一条
        viewModel.MyFriendCircles(getUserId(), getIsOpen());
        // Each resume registers another anonymous observer on the same LiveData. Every one of them
        // clears and refills the shared list, so the rows shown match the latest result.
        viewModel.getMyFriendCircles().observe(this, new Observer<BaseDto<List<ActivityProductDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<ActivityProductDto>> dto) {
                datas.clear();
                // A failed response or an empty data list leaves datas cleared, so the list shows
                // no rows.
                if (dto.isSuccess() && EmptyUtils.isNotEmpty(dto.getData())) {
                    datas.addAll(dto.getData());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getmActivity(), FriendInfoDetailActivity.class);
        // uId carries getUserId(), and id carries the tapped post's id for the detail page.
        intent.putExtra("uId", getUserId());
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);
    }

    /*未审核（isCheck 0）的一条显示编辑键：在发布页改这一条*/
    @Override
    public void vote(int position, String type) {
        // Only the post id is sent. PublishFriendsActivity then loads that post's text and saves
        // the change as an edit. No isOpen extra is set here, so its add request forwards null for
        // isOpen.
        Intent intent = new Intent(getmActivity(), PublishFriendsActivity.class);
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);
    }
}
