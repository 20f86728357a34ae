/*
 * RecyclerView adapter over a list of strings that inflates item_friend rows and reports row taps
 * to a CustomItemClickListener. The item count is the list size, or 0 for a null list; binding
 * sets nothing on the row, so the strings are not shown.
 */
package com.zallavio.pinzi.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> {

    private Activity mContext;
    private CustomItemClickListener listener;
    private List<String> datas;

    public FriendAdapter(Activity mContext,List<String> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_friend, parent, false);
        return new ViewHolder(v,listener);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(final View v, final CustomItemClickListener listener) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes a null view and the row's current adapter position, which
                    // RecyclerView reports as NO_POSITION while an adapter change is pending.
                    listener.onItemClick(null,getAdapterPosition());
                }
            });
        }

    }

}
