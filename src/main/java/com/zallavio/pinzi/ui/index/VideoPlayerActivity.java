package com.zallavio.pinzi.ui.index;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 播放视频：url
 */
public class VideoPlayerActivity extends BaseActivity {

    private JzvdStd jzVideo;

    @Override
    protected void createViewModel() {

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
        jzVideo.setUp(getIntent().getStringExtra("url"), "");
        jzVideo.startVideo();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
