/*
 * Wraps a row view and lets callers fetch its child views by id, with the type inferred from the
 * assignment.
 */
package com.zallavio.pinzi.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 通用ViewHolder：按id取行内控件
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Each call runs findViewById again; a mismatched target type fails with a
        // ClassCastException where the result is assigned.
        return (T) itemView.findViewById(id);
    }
}
