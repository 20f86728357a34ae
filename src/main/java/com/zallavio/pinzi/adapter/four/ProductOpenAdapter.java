package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zallavio.pinzi.common.dto.visirecord.ProductOpenDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.views.CustomRecyclerView;

import java.util.List;

/**
 * 门店货物列表：每条的各项及其进货产品（只读），点击交给CustomItemClickListener
 */
public class ProductOpenAdapter extends TextFieldsAdapter<ProductOpenDto> {

    private Context mContext;
    private List<ProductOpenDto> datas;

    public ProductOpenAdapter(Context context, List<ProductOpenDto> datas, CustomItemClickListener listener) {
        super(context, datas, listener, "终端名称", "terName", "退货", "salesReturnEd", "未提货", "unGetGoods",
                "有无促销", "havePromotion", "促销方式", "promotionWay", "备注", "remark");
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        RecyclerView recyclerView = new CustomRecyclerView(mContext);
        recyclerView.setTag("recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((LinearLayout) holder.itemView).addView(recyclerView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((RecyclerView) holder.itemView.findViewWithTag("recyclerView")).setAdapter(new TextFieldsAdapter<>(mContext,
                datas.get(position).getReplenishProductList(), null, "进货产品", "replenishProduct", "数量", "num",
                "金额", "money", "规格", "productGauge"));
    }
}
