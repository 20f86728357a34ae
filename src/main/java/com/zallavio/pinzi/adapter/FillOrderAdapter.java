/*
 * Lists the goods of one group on the fill-order screen with name, price and count, and hands the
 * tapped Goods object itself, not an index, to CilckGoodListener.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.OrderGoodsDto;
import com.zallavio.pinzi.utils.NumberUtils;

import java.util.List;

/**
 * 填写订单界面一个分组的商品列表
 */
public class FillOrderAdapter extends RecyclerView.Adapter<FillOrderAdapter.ViewHolder> {

    private Context mContext;
    private List<OrderGoodsDto.Goods> datas;
    private CilckGoodListener listener;

    /**
     * Receives the Goods entry of the tapped row.
     */
    public interface CilckGoodListener {
        void clickGood(OrderGoodsDto.Goods good);
    }

    public FillOrderAdapter(Context mContext, List<OrderGoodsDto.Goods> datas, CilckGoodListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fill_order_good, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(datas.get(position).getGoodsName());
        // Price formatting is left to NumberUtils.forMatNumber and prefixed with a yen sign; the
        // count shows as, for example, x2 for a count of 2.
        holder.tvPrice.setText("¥" + NumberUtils.forMatNumber(datas.get(position).getPrice()));
        holder.tvCount.setText("x" + datas.get(position).getCount());
        // A new listener is set on each bind; position is declared final so this anonymous class
        // can use it to pick the row's Goods from datas.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickGood(datas.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list means no rows.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvCount;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvCount = view.findViewById(R.id.tv_count);
        }
    }
}
