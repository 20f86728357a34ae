/*
 * Reuses SevenAdapter unchanged except for the callback: the method reference adapts this class's
 * own SevenListener, which shadows the parent's, to the parent's listener type.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;

import com.zallavio.pinzi.common.dto.live.LiveDto;

import java.util.List;

/**
 * 直播列表的右列：同SevenAdapter，点击交给onItemSevenClickTwo
 */
public class SevenTwoAdapter extends SevenAdapter {

    public SevenTwoAdapter(Context mContext, List<LiveDto> datas, SevenListener listener) {
        super(mContext, datas, listener::onItemSevenClickTwo);
    }

    public interface SevenListener {
        void onItemSevenClickTwo(LiveDto dto);
    }
}
