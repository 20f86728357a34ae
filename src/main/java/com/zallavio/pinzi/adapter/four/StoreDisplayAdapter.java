/*
 * Lists store display records. Each card shows a terminal name, a remark and four nested vertical
 * lists: promotions, gifts, exhibits and large packaging. On every bind, onBindViewHolder gives
 * each nested list a new layout manager and a new child adapter built from the record's matching
 * sub-list. All four lists share one spacing map built in the constructor. A tap on a card goes to
 * a CustomItemClickListener with the card view and its adapter position.
 */
package com.zallavio.pinzi.adapter.four;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.StoreDisplayDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.views.CustomRecyclerView;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.util.HashMap;
import java.util.List;

public class StoreDisplayAdapter extends RecyclerView.Adapter<StoreDisplayAdapter.ViewHolder> {
    private Activity mContext;
    private List<StoreDisplayDto> datas;
    private CustomItemClickListener listener;
    /**
     * Spacing map shared by every nested list's decoration. It holds one key, "bottom_decoration",
     * set in the constructor to DisplayUtil.dip2px(mContext, 6). The same map object is passed to
     * each decoration, so changing it affects all of them.
     */
    HashMap<String, Integer> decorationSpaces = new HashMap<>();

    public StoreDisplayAdapter(Activity mContext, List<StoreDisplayDto> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
        decorationSpaces.put("bottom_decoration", DisplayUtil.dip2px(mContext, 6));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView terName;
        private TextView remark;
        private CustomRecyclerView rvOne;
        private CustomRecyclerView rvTwo;
        private CustomRecyclerView rvThree;
        private CustomRecyclerView rvFour;

        public ViewHolder(View itemView, CustomItemClickListener listener) {
            super(itemView);
            terName = itemView.findViewById(R.id.terName);
            remark = itemView.findViewById(R.id.remark);
            rvOne = itemView.findViewById(R.id.rv_one);
            rvTwo = itemView.findViewById(R.id.rv_two);
            rvThree = itemView.findViewById(R.id.rv_three);
            rvFour = itemView.findViewById(R.id.rv_four);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the card's current place
                    // in the list.
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public StoreDisplayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_display, parent, false);
        return new StoreDisplayAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(StoreDisplayAdapter.ViewHolder holder, int position) {
        holder.terName.setText(datas.get(position).terName);
        holder.remark.setText(datas.get(position).remark);
        //促销
        holder.rvOne.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration is added only when the nested list has none yet. A recycled card keeps
        // its decorations, and adding one on each bind would stack the spacing.
        if (holder.rvOne.getItemDecorationCount() <= 0)
            holder.rvOne.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationSpaces));
        // A new child adapter is built on each bind, so the nested list always shows the sub-list
        // of the record now bound. The same set-up follows for gifts, exhibits and large
        // packaging.
        holder.rvOne.setAdapter(new DisplayOneListAdapter(mContext, datas.get(position).getResourcePromotionList()));

        //赠送
        holder.rvTwo.setLayoutManager(new LinearLayoutManager(mContext));
        if (holder.rvTwo.getItemDecorationCount() <= 0)
            holder.rvTwo.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationSpaces));
        holder.rvTwo.setAdapter(new DisplayTwoListAdapter(mContext, datas.get(position).getResourceGivingList()));

        //陈列
        holder.rvThree.setLayoutManager(new LinearLayoutManager(mContext));
        if (holder.rvThree.getItemDecorationCount() <= 0)
            holder.rvThree.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationSpaces));
        holder.rvThree.setAdapter(new DisplayThreeListAdapter(mContext, datas.get(position).getResourceExhibitList()));

        //大包装
        holder.rvFour.setLayoutManager(new LinearLayoutManager(mContext));
        if (holder.rvFour.getItemDecorationCount() <= 0)
            holder.rvFour.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationSpaces));
        // The large-packaging list uses the same shared spacing map as the other three, so all
        // four nested lists have matching gaps.
        holder.rvFour.setAdapter(new DisplayFourListAdapter(mContext, datas.get(position).getResourcePackagList()));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
