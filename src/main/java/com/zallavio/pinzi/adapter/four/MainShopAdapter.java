/*
 * Fits StoreOrWholesalerListDto entries into CardAdapter: each card gets the shop's name, no image
 * and empty text. Taps are passed to a ShopClickListener by position.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.view.View;

import com.zallavio.pinzi.adapter.CardAdapter;
import com.zallavio.pinzi.common.dto.visirecord.StoreOrWholesalerListDto;

import java.util.List;

/**
 * 首页的门店/服务商横排：点击交给clickShop
 */
public class MainShopAdapter extends CardAdapter<StoreOrWholesalerListDto> {
    private ShopClickListener listener;

    public MainShopAdapter(Context mContext, List<StoreOrWholesalerListDto> datas, ShopClickListener listener) {
        super(mContext, datas, 100);
        this.listener = listener;
    }

    @Override
    protected String getImg(StoreOrWholesalerListDto data) {
        // Returns null, so no image URL is supplied for any shop card.
        return null;
    }

    @Override
    protected String getName(StoreOrWholesalerListDto data) {
        return data.getName();
    }

    @Override
    protected String getText(StoreOrWholesalerListDto data) {
        return "";
    }

    @Override
    protected void onClick(View view, int position) {
        // Only the position is passed; the listener's owner looks up the shop in its own list.
        listener.clickShop(position);
    }

    public interface ShopClickListener {
        void clickShop(int position);
    }
}
