/*
 * Base for the app's fragments: builds the view from the subclass layout, binds views, reads an
 * optional string argument and prepares a non-cancelable progress dialog. The host activity must
 * implement FragmentManageListener, through which fragments ask it to switch fragments or load
 * data.
 */
package com.meldavia.housesense.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldavia.housesense.view.ProgressDialog;

public abstract class BaseFragment extends Fragment {
    public static final String ARGUMENT = "argument";
    protected String argumentId;
    protected Context mContext;
    protected FragmentManageListener manageListener;
    protected boolean isVisible;
    protected Unbinder unbind;
    private ProgressDialog pd;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(fragmentRid(), container, false);
        unbind = ButterKnife.bind(this, view);
        // mContext must be set before initProgressDialog below, which builds the dialog on it.
        mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null)
            argumentId = bundle.getString(ARGUMENT);
        initProgressDialog();
        return view;
    }


    protected abstract int fragmentRid();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind is null when onCreateView never ran, so the check avoids a failure on destroy.
        if (unbind != null) {
            unbind.unbind();
        }
    }

    public void initProgressDialog() {
        if (pd == null) {
            pd = ProgressDialog.createDialog(mContext);
            pd.setCancelable(false);
        }
    }

    public void showProgressDialog() {
        if (pd != null && !pd.isShowing())
            pd.show();
    }

    public void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails at attach time when the host does not implement FragmentManageListener,
        // rather than later when a callback is used.
        try {
            this.manageListener = (FragmentManageListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    public interface FragmentManageListener {

        void showFragment(int position);

        void getStart();

        void getActivityData();
    }
}
