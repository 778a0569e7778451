/*
 * Adapts a generic list to wheel rows inflated from the white-text item layout. getItemText
 * returns null for an index outside the list; otherwise it uses the optional bind listener.
 * Without one, it returns the element itself when that is a CharSequence and its toString
 * otherwise.
 */
package com.meldavia.housesense.view.wheelView.adapters;

import android.content.Context;

import com.meldavia.housesense.R;

import java.util.List;

/**
 * List of items wheel adapter
 */
public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {
    // items
    private List<T> items;

    private OnBindTextListener<T> bindTextListener;



    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ListWheelAdapter(Context context, List<T> items) {
        super(context, R.layout.item_wheel_white_text);
        this.items=items;
    }

    /**
     * When set, it decides the text of every row; passing null brings back the default
     * CharSequence or toString conversion.
     */
    public void setBindTextListener(OnBindTextListener<T> bindTextListener) {
        this.bindTextListener = bindTextListener;
    }

    @Override
    public CharSequence getItemText(int index) {
        CharSequence item = null;
        // An index below 0 or at or past size yields null rather than throwing.
        if (index >= 0 && index < items.size()) {
            T object = items.get(index);
            if (bindTextListener != null) {
                item = bindTextListener.onBindText(object);
            } else {
                if (object instanceof CharSequence) {
                    item = (CharSequence) object;
                } else {
                    item = object.toString();
                }
            }
        }
        return item;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    public interface OnBindTextListener<T> {
        String onBindText(T t);
    }
}
