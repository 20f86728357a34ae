/*
 * Uses CardAdapter at full width to show live rooms: the cover, the title, and the host name in
 * the price slot. A tap hands the LiveDto itself to the listener.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;
import android.view.View;

import com.zallavio.pinzi.common.dto.live.LiveDto;

import java.util.List;

/**
 * 直播列表（两列中的左列）：封面、标题、主播，点击交给onItemSevenClick
 */
public class SevenAdapter extends CardAdapter<LiveDto> {
    private SevenListener listener;

    public SevenAdapter(Context mContext, List<LiveDto> datas, SevenListener listener) {
        super(mContext, datas, 0);
        this.listener = listener;
    }

    @Override
    protected String getImg(LiveDto data) {
        return data.getLiveImg();
    }

    @Override
    protected String getName(LiveDto data) {
        return data.getLiveTitle();
    }

    @Override
    protected String getText(LiveDto data) {
        return data.getuName();
    }

    @Override
    protected void onClick(View view, int position) {
        // The item is fetched by the position CardAdapter read at tap time.
        listener.onItemSevenClick(datas.get(position));
    }

    public interface SevenListener {
        void onItemSevenClick(LiveDto dto);
    }
}
