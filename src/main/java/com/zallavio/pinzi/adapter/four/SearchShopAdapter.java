/*
 * Shows searched stores through NameAddressAdapter, using a SaleShopDto's store name and store
 * address as the two lines.
 */
package com.zallavio.pinzi.adapter.four;

import android.app.Activity;

import com.zallavio.pinzi.common.dto.visirecord.SaleShopDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

/**
 * 搜到的门店：名称与地址
 */
public class SearchShopAdapter extends NameAddressAdapter<SaleShopDto> {

    /**
     * The Activity, list and click listener go to NameAddressAdapter unchanged.
     */
    public SearchShopAdapter(Activity mContext, List<SaleShopDto> datas, CustomItemClickListener listener) {
        super(mContext, datas, listener);
    }

    @Override
    protected String name(SaleShopDto item) {
        return item.getStoresName();
    }

    @Override
    protected String address(SaleShopDto item) {
        return item.getStoresAddress();
    }
}
