/*
 * A RecyclerView adapter that draws each visit record as a row with shop name, contact, phone,
 * date, content text and a photo loaded by Glide. Row taps go from each ViewHolder to the
 * CustomItemClickListener together with the row's adapter position.
 */
package com.zallavio.pinzi.ui.sales;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.visirecord.VisirecordDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.UrlUtils;
import com.zallavio.pinzi.views.RoundImageView;

import java.util.List;

public class VisirecordAdapter extends RecyclerView.Adapter<VisirecordAdapter.ViewHolder> {

    private Activity mContext;
    private List<VisirecordDto> datas;
    private CustomItemClickListener listener;

    public VisirecordAdapter(Activity mContext, List<VisirecordDto> datas,CustomItemClickListener listener){
        this.mContext = mContext;
        // Keeps the caller's list rather than a copy, so the caller must notify the adapter after
        // changing it.
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public VisirecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_visit_record, parent, false);
        return new VisirecordAdapter.ViewHolder(view, listener);
    }




    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      holder.tvShopName.setText(datas.get(position).getStoresName());
      holder.tvName.setText(datas.get(position).getStoresHead());
      holder.tvPhone.setText(datas.get(position).getContactPhone());
      holder.tvDate.setText(datas.get(position).getCreateTime());
      holder.tvContent.setText(datas.get(position).getMatter());
        // The stored photo value goes through UrlUtils.getUrl before Glide loads it into the round
        // image view.
        Glide.with(mContext).load(UrlUtils.getUrl(datas.get(position).getStoresPhoto())).into(holder.ivHead);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return datas==null? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

       private RoundImageView ivHead;
        private TextView tvShopName;
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvDate;
        private TextView tvContent;

        public ViewHolder(View itemView, CustomItemClickListener listener) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvContent = itemView.findViewById(R.id.tv_content);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION while the list is being
                    // updated, so the listener has to check for it before using the position as an
                    // index.
                    listener.onItemClick(itemView, getAdapterPosition());

                }
            });
        }
    }
}
