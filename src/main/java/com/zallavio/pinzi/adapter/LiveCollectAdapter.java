/*
 * Reuses the replay list for collected lives and wires the replay button to the same item
 * listener, called with a null view. Row and button therefore do the same thing, and the handler
 * must accept a null view.
 */
package com.zallavio.pinzi.adapter;

import android.app.Activity;

import com.zallavio.pinzi.common.dto.live.CollectLiveDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

/**
 * 收藏的直播回放：与回放同样的条目，条目和按钮都播放
 */
public class LiveCollectAdapter extends LiveFinishAdapter {

    public LiveCollectAdapter(Activity context, List<CollectLiveDto> datas, CustomItemClickListener listener) {
        super(context, datas, listener, position -> listener.onItemClick(null, position));
    }
}
