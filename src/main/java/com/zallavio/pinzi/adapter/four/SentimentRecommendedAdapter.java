/*
 * Wraps SentimentRecommendedTwoAdapter, letting the caller pick the type and receive clicked
 * MainRecommendDto items through its own interface.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.common.dto.MainRecommendDto;

import java.util.List;

/**
 * 推荐商品的左列：与右列SentimentRecommendedTwoAdapter相同，点击交给onSentimentRecommendedClick
 */
public class SentimentRecommendedAdapter extends SentimentRecommendedTwoAdapter {

    public SentimentRecommendedAdapter(Context mContext, List<MainRecommendDto> datas, SentimentRecommended listener, int type) {
        // The method reference binds listener at this point, so a null listener fails here, not on
        // click.
        super(mContext, datas, listener::onSentimentRecommendedClick, type);
    }

    public interface SentimentRecommended {
        void onSentimentRecommendedClick(MainRecommendDto dto);
    }
}
