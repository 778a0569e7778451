/*
 * Abstract base for list row holders that caches the application context and its resources when
 * the row view is built, and leaves binding to subclasses through a full bind and a partial bind
 * that also receives change payloads.
 */
package com.meldavia.housesense.adapter.common;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseRecycleViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context appContext;
    protected Resources resources;


    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
        // Both fields come from the application context rather than the row's own context, so
        // holders keep no reference to the hosting activity.
        this.appContext = itemView.getContext().getApplicationContext();
        this.resources = itemView.getContext().getApplicationContext().getResources();
    }

    /**
     * View Holder 绑定视图
     *
     * @param item  原始数据
     * @param index 下标
     */
    protected abstract void bindView(T item, int index);

    /**
     * The adapter calls this only when the payload list is non-empty; an empty list falls back to
     * the two-argument bindView.
     */
    protected abstract void bindView(T item, int index, List<Object> payloads);


}
