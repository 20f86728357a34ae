/*
 * Shows buyer-center goods as cards with a name, an image and a price picked by the logged-in
 * account type, and reports a tapped card's goods record through TypeGoodClick. The constructor
 * stores the caller's list. The holder wires the click once when it is created, and
 * onBindViewHolder refreshes the name, price and image for each bound position.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallavio.pinzi.PinziApplication;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.BuyerCenterGoodsDto;
import com.zallavio.pinzi.common.dto.LoginDto;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.NumberUtils;
import com.zallavio.pinzi.utils.UrlUtils;

import java.util.List;

public class TypeGoodAdapter extends RecyclerView.Adapter<TypeGoodAdapter.ViewHolder> {
    private Context mContext;
    private List<BuyerCenterGoodsDto> datas;
    private TypeGoodClick listener;

    public TypeGoodAdapter(Context mContext, List<BuyerCenterGoodsDto> datas, TypeGoodClick listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivHead;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvTitle;

        public ViewHolder(View view, final TypeGoodClick listener) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvTitle = view.findViewById(R.id.tv_title);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the item passed matches the row's
                    // current adapter position; a row leaving the list has none and passes nothing.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onClickGoods(datas.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    @Override
    public TypeGoodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_goods, parent, false);
        return new TypeGoodAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(TypeGoodAdapter.ViewHolder holder, int position) {
        holder.tvName.setText(datas.get(position).getName());

        // The login record is read on each bind. Types 1 and 6 show getPersonBuy, 2
        // getTerminalBuy, 3 getChannelBuy and 4 getFranchiseeBuy. With no login record the
        // personal price is shown. Example: a type-4 user sees "￥" followed by the formatted
        // franchisee price.
        LoginDto loginDto = PinziApplication.getInstance().getLoginDto();
        if (EmptyUtils.isNotEmpty(loginDto)) {
            //价格根据类型变化
            if (loginDto.getType() == 1||loginDto.getType() == 6) {//个人
                holder.tvPrice.setText("￥" + NumberUtils.forMatNumber(datas.get(position).getPersonBuy()));
            }
            if (loginDto.getType() == 2) {//终端
                holder.tvPrice.setText("￥" + NumberUtils.forMatNumber(datas.get(position).getTerminalBuy()));
            }
            if (loginDto.getType() == 3) {//渠道商
                holder.tvPrice.setText("￥" + NumberUtils.forMatNumber(datas.get(position).getChannelBuy()));
            }
            if (loginDto.getType() == 4) {//加盟商
                holder.tvPrice.setText("￥" + NumberUtils.forMatNumber(datas.get(position).getFranchiseeBuy()));
            }
        } else {//未登录是个人购买
            holder.tvPrice.setText("￥" + NumberUtils.forMatNumber(datas.get(position).getPersonBuy()));
        }
        // The default head image covers loading, a null model and a failed load, so a recycled
        // card shows the default rather than its old picture.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.image_default_head)
                .fallback(R.drawable.image_default_head)
                .error(R.drawable.image_default_head);
        Glide.with(mContext).load(UrlUtils.getUrl(datas.get(position).getFile())).apply(options).into(holder.ivHead);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Implemented by the host screen; it receives the goods record of the tapped card.
     */
    public interface TypeGoodClick {
        void onClickGoods(BuyerCenterGoodsDto dto);
    }
}
