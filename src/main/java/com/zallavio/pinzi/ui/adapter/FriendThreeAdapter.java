/*
 * RecyclerView adapter over a list of strings that inflates item_friend_three rows and forwards
 * each row tap to a CustomItemClickListener with a null view and the row's adapter position. The
 * item count is the list size, or 0 for a null list. Binding sets nothing on the row, so each row
 * shows its layout as inflated.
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

public class FriendThreeAdapter extends RecyclerView.Adapter<FriendThreeAdapter.ViewHolder> {

    private Activity mContext;
    private CustomItemClickListener listener;
    private List<String> datas;

    public FriendThreeAdapter(Activity mContext, List<String> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_friend_three, parent, false);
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
                    // The position is read at tap time, so it reflects moves made since binding;
                    // while an update is pending it is NO_POSITION.
                    listener.onItemClick(null,getAdapterPosition());
                }
            });
        }

    }

}
