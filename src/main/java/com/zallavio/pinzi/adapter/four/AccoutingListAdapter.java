/*
 * Read-only counterpart of AccountingAddAdapter: binds each AccoutingItemDto to
 * item_accounting_list as five TextViews. It has no listeners, so nothing is written back to the
 * list. AccountingAdapter builds one of these per outer row to show that row's product lines. The
 * list is held by reference, not copied, so changes the caller makes to it appear on the next
 * bind.
 */
package com.zallavio.pinzi.adapter.four;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.AccoutingItemDto;

import java.util.List;

public class AccoutingListAdapter extends RecyclerView.Adapter<AccoutingListAdapter.ViewHolder> {

    private List<AccoutingItemDto> datas;
    private Context mContext;

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public List<AccoutingItemDto> getDatas() {
        return datas;
    }

    /**
     * Only swaps the reference; it does not notify the RecyclerView, so the caller must trigger a
     * refresh for the new list to appear.
     */
    public void setDatas(List<AccoutingItemDto> datas) {
        this.datas = datas;
    }

    public AccoutingListAdapter(Context context, List<AccoutingItemDto> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public AccoutingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_accounting_list, parent, false);
        return new AccoutingListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccoutingListAdapter.ViewHolder holder, int position) {

        // A null field shows as empty text, because TextView.setText treats null as an empty
        // string.
        holder.sellOnCreditProduct.setText(datas.get(position).sellOnCreditProduct);
        holder.character.setText(datas.get(position).character);
        holder.amount.setText(datas.get(position).amount);
        holder.money.setText(datas.get(position).money);
        holder.takeGift.setText(datas.get(position).takeGift);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be created before data arrives.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView sellOnCreditProduct;
        private TextView character;
        private TextView amount;
        private TextView money;
        private LinearLayout llCause;
        private TextView takeGift;

        /**
         * Views are resolved once per holder and reused across every bind of that holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            sellOnCreditProduct = itemView.findViewById(R.id.sellOnCreditProduct);
            character = itemView.findViewById(R.id.character);
            amount = itemView.findViewById(R.id.amount);
            money = itemView.findViewById(R.id.money);
            llCause = itemView.findViewById(R.id.ll_cause);
            takeGift = itemView.findViewById(R.id.takeGift);
        }
    }
}
