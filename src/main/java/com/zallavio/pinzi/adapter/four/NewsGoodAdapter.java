/*
 * Reuses SentimentRecommendedTwoAdapter for new-product cards and turns its per-item callback into
 * a position callback.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.view.View;

import com.zallavio.pinzi.common.dto.MainRecommendDto;

import java.util.List;

/**
 * 新品推荐：推荐商品的卡片（标签“新品”），点击交给onINewsGoodAClick
 */
public class NewsGoodAdapter extends SentimentRecommendedTwoAdapter {

    public NewsGoodAdapter(Context mContext, List<MainRecommendDto> datas, NewsGoodAListener listener) {
        // The position comes from indexOf, which gives the first equal element's index, or -1 if
        // the item is absent. The view argument is always null.
        super(mContext, datas, dto -> listener.onINewsGoodAClick(null, datas.indexOf(dto)), 3);
    }

    public interface NewsGoodAListener {
        void onINewsGoodAClick(View v, int position);
    }
}
