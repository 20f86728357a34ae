/*
 * Lets the user edit a list of AccoutingItemDto rows in item_accounting_add. Every EditText change
 * is written straight back into the shared datas list, so the caller reads the edits from getDatas
 * or from its own reference to the same list. A row is removed by long-pressing the row layout or
 * tapping the delete icon; both paths go through a confirm dialog. The list is never allowed to
 * drop below one item. Deletion removes the item from the list and redraws all rows with
 * notifyDataSetChanged.
 */
package com.zallavio.pinzi.adapter.four;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.common.four.AccoutingItemDto;
import com.zallavio.pinzi.utils.PinziDialogUtils;
import com.zallavio.pinzi.utils.ToastUitl;

import java.util.List;

public class AccountingAddAdapter extends RecyclerView.Adapter<AccountingAddAdapter.ViewHolder> {

    /**
     * Held by reference and not copied: the text watchers and deletions change the caller's list
     * and its objects.
     */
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

    public void setDatas(List<AccoutingItemDto> datas) {
        this.datas = datas;
    }

    public AccountingAddAdapter(Context context, List<AccoutingItemDto> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public AccountingAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_accounting_add, parent, false);
        return new AccountingAddAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountingAddAdapter.ViewHolder holder, final int position) {

        // These setText calls also trigger any watchers a recycled holder kept from earlier binds,
        // which write the same text back into the item.
        holder.sellOnCreditProduct.setText(datas.get(position).sellOnCreditProduct);
        holder.character.setText(datas.get(position).character);
        holder.amount.setText(datas.get(position).amount);
        holder.money.setText(datas.get(position).money);
        holder.takeGift.setText(datas.get(position).takeGift);

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        holder.sellOnCreditProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is written to the item the row shows now: a recycled row keeps the
                // watchers of its earlier binds, and they follow it to its new position.
                datas.get(holder.getLayoutPosition()).sellOnCreditProduct = holder.sellOnCreditProduct.getText().toString();
            }
        });

        holder.character.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                datas.get(holder.getLayoutPosition()).character = holder.character.getText().toString();
            }
        });

        holder.amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                datas.get(holder.getLayoutPosition()).amount = holder.amount.getText().toString();
            }
        });

        holder.money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                datas.get(holder.getLayoutPosition()).money = holder.money.getText().toString();
            }
        });

        holder.takeGift.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                datas.get(holder.getLayoutPosition()).takeGift = holder.takeGift.getText().toString();
            }
        });

        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Keeps at least one row: with a single item the delete is refused with a toast
                // and no dialog opens.
                if(datas.size()==1){
                    ToastUitl.showImageToastFail("最后一个不能再删除");
                    // Returning false leaves the long press unconsumed, here and after opening the
                    // dialog, so the view may still treat the release as a click.
                    return false;
                }
                showDelete(position);
                return false;
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same one-row floor as the long-press path.
                if(datas.size()==1){
                    ToastUitl.showImageToastFail("最后一个不能再删除");
                    return ;
                }
                showDelete(position);
            }
        });
    }

    /**
     * Shows a confirm dialog for the item at position; only the OK button changes data, and the
     * other button just closes the dialog.
     */
    private void showDelete(int position) {
        final Dialog dialog= PinziDialogUtils.getDialogNotTouchOutside(mContext, R.layout.dialog_confirm_tips);
        TextView tvContent= dialog.findViewById(R.id.tv_content);
        tvContent.setText("是否删除？");
        TextView tvNo= dialog.findViewById(R.id.tv_no);
        TextView tvOk= dialog.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Removes by the index captured at bind time. For example, with three items,
                // deleting row 1 leaves the former row 2 at index 1, and the full refresh rebinds
                // it so its listeners get that new index.
                datas.remove(position);
                // Refreshing every row rebinds them all, which renews each row's captured position
                // after the shift and re-runs setText on every field.
                notifyDataSetChanged();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holds the five editable fields, the delete icon and the long-pressable layout; each view is
     * looked up once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivDelete;
        private LinearLayout layout;
        private EditText sellOnCreditProduct;
        private EditText character;
        private EditText amount;
        private EditText money;
        private EditText takeGift;

        public ViewHolder(View itemView) {
            super(itemView);
            ivDelete=itemView.findViewById(R.id.iv_delete);
            layout=itemView.findViewById(R.id.layout);
            sellOnCreditProduct=itemView.findViewById(R.id.sellOnCreditProduct);
            character=itemView.findViewById(R.id.character);
            amount=itemView.findViewById(R.id.amount);
            money=itemView.findViewById(R.id.money);
            takeGift=itemView.findViewById(R.id.takeGift);
        }
    }
}
