/*
 * Inflates one layout per row and hands binding to convert together with the item and its
 * position, so subclasses never deal with view creation.
 */
package com.zallavio.pinzi.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的通用适配器：每行用同一个布局，子类在convert里绑定数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Protected so that subclasses can use it inside convert, for example to load images.
     */
    protected Context mContext;
    private int layoutId;
    private List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // The position passed to convert is the index at bind time.
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so convert is never called.
        return datas == null ? 0 : datas.size();
    }

    protected abstract void convert(CommonViewHolder holder, T item, int position);
}
