/*
 * Plays the video at the "url" extra in a JZVideo player and hands pause, back and destroy to the
 * player library. When a "lId" extra is present it also shows a collect toggle in the title bar.
 * isCollect holds the current state and is flipped only after the server confirms.
 */
package com.zallavio.pinzi.ui.index;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.utils.ToastUitl;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 播放视频：url；直播回放另带lId、isCollect（1 已收藏），标题栏右侧可收藏/取消收藏
 */
public class VideoPlayerActivity extends BaseActivity {

    private JzvdStd jzVideo;
    private LiveViewModel liveViewModel;
    /**
     * 1 means collected; any other value is treated as not collected.
     */
    private int isCollect;

    @Override
    protected void createViewModel() {
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initView() {
        setNormalTitle("视频", v -> finish());
        jzVideo = findViewById(R.id.jz_video);
    }

    @Override
    public void initData() {
        // Playback starts at once, with an empty title.
        jzVideo.setUp(getIntent().getStringExtra("url"), "");
        jzVideo.startVideo();
        isCollect = getIntent().getIntExtra("isCollect", 0);
        // Without "lId" there is nothing to collect, so the title bar gets no right button.
        if (getIntent().hasExtra("lId")) {
            showCollect();
        }
    }

    @Override
    public void initListener() {

    }

    private void showCollect() {
        // Re-run after each successful toggle so the label follows isCollect.
        setrightTitle(isCollect == 1 ? "已收藏" : "收藏", "#FFFFFF", v -> collect());
    }

    private void collect() {
        // The requested state is the opposite of the current one: "0" when collected, "1"
        // otherwise.
        liveViewModel.liveCollect(getIntent().getStringExtra("lId"), getUserId_2(), isCollect == 1 ? "0" : "1");
        liveViewModel.collectLiveData.observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                if (dto.isSuccess()) {
                    // Local state flips only on success; on failure the label stays and the
                    // message is toasted.
                    isCollect = isCollect == 1 ? 0 : 1;
                    showCollect();
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the activity leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, such as leaving full screen,
        // and the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player instance so nothing keeps playing after the screen closes.
        Jzvd.releaseAllVideos();
    }
}
