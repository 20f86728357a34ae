/*
 * Shows search results through NameAddressAdapter, taking a PoiItem's title as the name and its
 * snippet as the address.
 */
package com.zallavio.pinzi.adapter.four;

import android.app.Activity;

import com.amap.api.services.core.PoiItem;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

/**
 * 搜到的地点：名称与地址
 */
public class SearchAdressAdapter extends NameAddressAdapter<PoiItem> {

    /**
     * The Activity, list and click listener go to NameAddressAdapter unchanged.
     */
    public SearchAdressAdapter(Activity mContext, List<PoiItem> datas, CustomItemClickListener listener) {
        super(mContext, datas, listener);
    }

    @Override
    protected String name(PoiItem item) {
        return item.getTitle();
    }

    @Override
    protected String address(PoiItem item) {
        return item.getSnippet();
    }
}
