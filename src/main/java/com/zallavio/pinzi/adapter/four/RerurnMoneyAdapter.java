/*
 * Reuses SentimentRecommendedTwoAdapter with type 2 and reports each click as a list position.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.view.View;

import com.zallavio.pinzi.common.dto.MainRecommendDto;

import java.util.List;

/**
 * 返佣金专区：推荐商品的卡片（标签“返佣金”），点击交给onRerurnMoneyClick
 */
public class RerurnMoneyAdapter extends SentimentRecommendedTwoAdapter {

    public RerurnMoneyAdapter(Context mContext, List<MainRecommendDto> datas, RerurnMoneyListener listener) {
        // The view passed on is always null. The position is datas.indexOf(dto): the first entry
        // equal to the clicked one, or -1 if it is no longer in the list.
        super(mContext, datas, dto -> listener.onRerurnMoneyClick(null, datas.indexOf(dto)), 2);
    }

    public interface RerurnMoneyListener {
        void onRerurnMoneyClick(View v, int position);
    }
}
