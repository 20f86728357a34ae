/*
 * Binds a list of AccountingDto records to item_accounting rows. Each row shows a terminal name,
 * an order number, a formatted start time and a remark. Each row also nests its own RecyclerView
 * of product lines, with a fresh AccoutingListAdapter made on every bind. Row clicks go to the
 * CustomItemClickListener with the holder's adapter position. The decorationSpaces map is built
 * once in the constructor and shared by every nested list.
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
import com.zallavio.pinzi.common.AccountingDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;
import com.zallavio.pinzi.utils.DateUtil;
import com.zallavio.pinzi.utils.DisplayUtil;
import com.zallavio.pinzi.views.CustomRecyclerView;
import com.zallavio.pinzi.views.RecyclerViewSpacesItemDecoration;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AccountingAdapter extends RecyclerView.Adapter<AccountingAdapter.ViewHolder> {

    private List<AccountingDto> datas;
    private CustomItemClickListener listener;
    private Activity mContext;
    /**
     * Spacing map passed to each RecyclerViewSpacesItemDecoration; the key bottom_decoration holds
     * 6dp converted to pixels for this context.
     */
    HashMap<String, Integer> decorationSpaces = new HashMap<>();

    public AccountingAdapter(Activity context, List<AccountingDto> data, CustomItemClickListener listener) {
        this.mContext = context;
        this.datas = data;
        this.listener=listener;
        decorationSpaces.put("bottom_decoration", DisplayUtil.dip2px(context, 6));
    }

    @Override
    public AccountingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_accounting, parent, false);
        return new AccountingAdapter.ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(AccountingAdapter.ViewHolder holder, int position) {
        holder.terminalName.setText(datas.get(position).terminalName);
        holder.sellOnCreditOrderNo.setText(datas.get(position).sellOnCreditOrderNo);
        // The start time is passed to new Date as milliseconds since the epoch and shown down to
        // the second.
        holder.sellOnCreditStartTime.setText(DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", new Date(datas.get(position).sellOnCreditStartTime)));
        holder.remark.setText(datas.get(position).remark);

        // A new child adapter is built on every bind, so the nested list always shows the current
        // item's product lines and nothing carries over from the row's earlier contents.
        AccoutingListAdapter accoutingListAdapter = new AccoutingListAdapter(mContext, datas.get(position).getSellOnCreditProductList());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A recycled holder already carries the decoration from an earlier bind; adding it again
        // would stack another 6dp of spacing on each rebind.
        if (holder.recyclerView.getItemDecorationCount() <= 0) {
            holder.recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationSpaces));
        }
        holder.recyclerView.setAdapter(accoutingListAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView terminalName;
        private TextView sellOnCreditOrderNo;
        private CustomRecyclerView recyclerView;
        private TextView sellOnCreditStartTime;
        private TextView remark;

        public ViewHolder(final View itemView, final CustomItemClickListener listener) {
            super(itemView);
            terminalName=itemView.findViewById(R.id.terminalName);
            sellOnCreditOrderNo=itemView.findViewById(R.id.sellOnCreditOrderNo);
            recyclerView=itemView.findViewById(R.id.recyclerView);
            sellOnCreditStartTime=itemView.findViewById(R.id.sellOnCreditStartTime);
            remark=itemView.findViewById(R.id.remark);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed,
                    // and the listener receives that value unchanged.
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }
}
