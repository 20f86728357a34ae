/*
 * Shows coin packages as selectable cards, each with a coin amount and a price label, and passes
 * taps to the caller's item click listener. Selection is kept in each CoinDto's selected flag. The
 * adapter only reads that flag while binding and never changes it.
 */
package com.zallavio.pinzi.adapter.live;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.live.CoinDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

public class AddCoinAdapter extends RecyclerView.Adapter<AddCoinAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. getItemCount reports zero while it is null.
     */
    private List<CoinDto> datas;
    private Activity mContext;
    private CustomItemClickListener listener;

    public AddCoinAdapter(Activity context, List<CoinDto> datas, CustomItemClickListener listener) {
        this.listener = listener;
        this.mContext = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_coin, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both labels append a unit suffix to the raw number from the DTO, so the DTO holds the
        // number alone.
        holder.tvOne.setText(datas.get(position).getScoreCurrency()+"心币");
        holder.tvTwo.setText(datas.get(position).getScoreRMB()+"元");
        // Each branch sets the background and both text colors. Without that, a recycled holder
        // that was selected earlier would keep its highlight when rebound to an unselected
        // package.
        if (datas.get(position).isSelected()){
            holder.llBg.setBackgroundResource(R.drawable.shape_heart_bg);
            holder.tvOne.setTextColor(mContext.getResources().getColor(R.color.color_E81F27));
            holder.tvTwo.setTextColor(mContext.getResources().getColor(R.color.color_E81F27));
        }else{
            holder.llBg.setBackgroundResource(R.drawable.shape_dark_input_bg);
            holder.tvOne.setTextColor(Color.parseColor("#666666"));
            holder.tvTwo.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0: datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout llBg;
        private TextView tvOne;
        private TextView tvTwo;

        public ViewHolder(@NonNull View itemView, CustomItemClickListener listener) {
            super(itemView);
            llBg = itemView.findViewById(R.id.ll_bg);
            tvOne = itemView.findViewById(R.id.tv_one);
            tvTwo = itemView.findViewById(R.id.tv_two);
            // The position is read at click time, not bind time. RecyclerView returns NO_POSITION
            // (-1) if the item was removed and layout has not run yet, and the listener gets that
            // value unchanged.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView,getAdapterPosition());
                }
            });

        }
    }
}
