/*
 * Base presenter that holds its view only through a weak reference, so a presenter that outlives
 * its screen does not keep the view in memory.
 */
package com.meldavia.housesense.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> {

    protected Reference<V> myViewRef;
    protected String method;

    public void attachView(V v) {
        myViewRef = new WeakReference<V>(v);
    }

    public void detachView() {
        if (myViewRef != null) {
            myViewRef.clear();
            myViewRef = null;
        }
    }

    protected V getView() {
        // Throws when no view is attached and may return null once the view is collected; check
        // isViewAttached first.
        return myViewRef.get();
    }

    public boolean isViewAttached() {
        return myViewRef != null && myViewRef.get() != null;
    }


}
