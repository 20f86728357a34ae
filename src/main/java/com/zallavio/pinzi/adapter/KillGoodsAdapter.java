/*
 * Shows seckill goods as cards with the seckill price, formatted by NumberUtils.forMatNumber and
 * prefixed with a full-width yen sign, and forwards taps by position.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;
import android.view.View;

import com.zallavio.pinzi.common.dto.SeckillPrefectureDto;
import com.zallavio.pinzi.utils.NumberUtils;

import java.util.List;

/**
 * 秒杀商品：秒杀价，点击交给onItemOneClick
 */
public class KillGoodsAdapter extends CardAdapter<SeckillPrefectureDto> {
    private OneListener listener;

    public KillGoodsAdapter(Context mContext, List<SeckillPrefectureDto> datas, OneListener listener, int classes) {
        // Passing 120 makes CardAdapter set each card to 120dp wide, which suits a horizontal
        // strip.
        super(mContext, datas, 120);
        this.listener = listener;
    }

    @Override
    protected String getImg(SeckillPrefectureDto data) {
        return data.getFile();
    }

    @Override
    protected String getName(SeckillPrefectureDto data) {
        return data.getName();
    }

    @Override
    protected String getText(SeckillPrefectureDto data) {
        return "￥" + NumberUtils.forMatNumber(data.getSeckillPrice());
    }

    @Override
    protected void onClick(View view, int position) {
        // The view and index from CardAdapter are passed through unchanged.
        listener.onItemOneClick(view, position);
    }

    public interface OneListener {
        void onItemOneClick(View view, int position);
    }
}
