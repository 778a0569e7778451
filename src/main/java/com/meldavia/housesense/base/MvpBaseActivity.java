package com.meldavia.housesense.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A screen with a presenter. The presenter is made and given this view before the layout is set,
 * and keeps existing after the view is detached on destroy.
 */
public abstract class MvpBaseActivity<V, T extends BasePresenter<V>> extends BaseActivity {
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
