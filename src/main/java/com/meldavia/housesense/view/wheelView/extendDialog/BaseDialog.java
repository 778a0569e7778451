package com.meldavia.housesense.view.wheelView.extendDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog whose content a subclass inflates and wires up. The content is built at the first show,
 * so that settings made after the constructor are in place by then.
 */
public abstract class BaseDialog implements View.OnClickListener {

    protected Context context;
    private Dialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
    }

    protected abstract View onInflateView(LayoutInflater inflater);

    protected abstract void onInitView(View content);

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View content = onInflateView(LayoutInflater.from(context));
            onInitView(content);
            dialog.setContentView(content);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Lets the content fill the screen on a clear window; call it once shown.
     */
    protected void setFullContent() {
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Sends clicks on the view with this id inside content to onClick.
     */
    protected void setClickable(View content, int id) {
        content.findViewById(id).setOnClickListener(this);
    }
}
