/*
 * Reuses SentimentRecommendedTwoAdapter with type 0 and forwards each clicked MainRecommendDto to
 * the page's listener.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;

import com.zallavio.pinzi.common.dto.MainRecommendDto;

import java.util.List;

/**
 * 签到页的推荐商品：与推荐商品列的卡片相同，不带标签
 */
public class PersonGoosAdapter extends SentimentRecommendedTwoAdapter {

    public PersonGoosAdapter(Context mContext, List<MainRecommendDto> datas, SentimentRecommended listener) {
        // The method reference binds listener at this point, so a null listener throws at
        // construction rather than on click.
        super(mContext, datas, listener::onSentimentRecommendedClick, 0);
    }

    public interface SentimentRecommended {
        void onSentimentRecommendedClick(MainRecommendDto dto);
    }
}
