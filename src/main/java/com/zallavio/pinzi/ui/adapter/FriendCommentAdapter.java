/*
 * RecyclerView adapter that shows FriendTblCommentDto comments as a name line and a content line
 * in item_friend_comment rows, and forwards row taps to a CustomItemClickListener with a null view
 * and the adapter position. A comment whose parentId is present and not "0" is shown as a reply,
 * with replyText joining two user names. A top-level comment shows only its commenter's name. The
 * count is 0 for a null list.
 */
package com.zallavio.pinzi.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.common.dto.FriendTblCommentDto;
import com.zallavio.pinzi.listener.CustomItemClickListener;

import java.util.List;

public class FriendCommentAdapter extends RecyclerView.Adapter<FriendCommentAdapter.ViewHolder> {

    private Activity mContext;
    private CustomItemClickListener listener;
    private List<FriendTblCommentDto> datas;
    /**
     * Text placed between the two user names on reply rows.
     */
    private String replyText="回复";

    public FriendCommentAdapter(Activity mContext, List<FriendTblCommentDto> datas, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_friend_comment, parent, false);
        return new ViewHolder(v,listener);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FriendTblCommentDto dto = datas.get(position);
        // Reply example: reply-comment user A and comment user B give "A回复B：". A null or "0"
        // parentId takes the else branch and shows "B：".
        if (dto.getParentId()!=null&&!dto.getParentId().equals("0")){
            String replyUserName = dto.getReplyCommentUser().getName();
            String commentUserName = dto.getCommentUser().getName();
            holder.tvName.setText(replyUserName+replyText+commentUserName+"：");
            holder.tvContent.setText(dto.getContent());
        }else {
            holder.tvName.setText(dto.getCommentUser().getName()+"：");
            holder.tvContent.setText(dto.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName,tvContent;

        public ViewHolder(final View v, final CustomItemClickListener listener) {
            super(v);
            tvName = v.findViewById(R.id.tv_name);
            tvContent = v.findViewById(R.id.tv_content);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(null,getAdapterPosition());
                }
            });
        }

    }

}
