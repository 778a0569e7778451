/*
 * Generic RecyclerView adapter that keeps a data list and hands layout choice, holder creation,
 * position mapping, item count and recycle notices to a factory. Each bind maps the adapter
 * position through the factory and passes both the mapped item and the mapped index to the holder.
 */
package com.meldavia.housesense.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public class SimpleRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder<T>> {

    private BaseRecycleViewHolderFactory<T> factory;

    private List<T> dataList;

    public SimpleRecyclerViewAdapter(List<T> dataList, BaseRecycleViewHolderFactory<T> factory) {
        // The list is stored as given, so later changes to it show only after the caller notifies
        // the adapter.
        this.dataList = dataList;
        this.factory = factory;
    }

    @Override
    public BaseRecycleViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row to the parent
        // itself.
        return this.factory.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(factory.layoutId(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder<T> holder, int position) {
        int newPosition = this.factory.getPosition(position);
        holder.bindView(dataList.get(newPosition), newPosition);
    }


    @Override
    public void onBindViewHolder(BaseRecycleViewHolder<T> holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, so it takes the two-argument path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int newPosition = this.factory.getPosition(position);
            holder.bindView(dataList.get(newPosition), newPosition, payloads);
        }
    }

    @Override
    public void onViewRecycled(BaseRecycleViewHolder<T> holder) {
        super.onViewRecycled(holder);
        this.factory.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        // The factory may report a count other than the list size, e.g. 3 items shown as 6 rows,
        // which works only if getPosition folds positions 0..5 back into 0..2.
        return this.factory.getItemCount(dataList.size());
    }


}
