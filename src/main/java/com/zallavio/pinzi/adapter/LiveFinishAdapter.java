/*
 * Turns the live-now list into a replay list by overriding two hooks: the subtitle shows only the
 * host name, without popularity, and the button reads 回放.
 */
package com.zallavio.pinzi.adapter;

import android.app.Activity;

import com.zallavio.pinzi.common.dto.live.LiveDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

/**
 * 已结束的直播：与直播中同样的条目，按钮看回放
 */
public class LiveFinishAdapter extends LivingAdapter {

    public LiveFinishAdapter(Activity context, List<? extends LiveDto> datas, CustomItemClickListener listener, ClickLiveListener clickLiveListener) {
        super(context, datas, listener, clickLiveListener);
    }

    @Override
    protected String getSubTitle(LiveDto dto) {
        return dto.getuName();
    }

    @Override
    protected String getButtonText() {
        return "回放";
    }

    /**
     * Adds no methods; it only gives callers a name for a replay listener, which is still the
     * single live(int) callback and can be written as a lambda.
     */
    public interface ClickLiveListener extends LivingAdapter.ClickLiveListener {
    }
}
