/*
 * Centered confirmation popup that shows a message and reports whether the user agreed or
 * rejected. The constructor fills in the message and wires three touch targets. showPopupWindow
 * toggles visibility while dimming the host activity window, and the overridden dismiss undims it.
 * Each button notifies the listener before closing, so the listener runs while the popup is still
 * showing.
 */
package com.meldavia.housesense.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldavia.housesense.R;

public class CheckPopWindow extends PopupWindow {

    private View conentView;
    private Activity activity;
    private OnCheckClickListener listener;

    public CheckPopWindow(Activity context, String msg, OnCheckClickListener listener) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.check_popup_dialog, null);
        activity = context;
        this.listener = listener;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(w);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(android.R.style.Animation_Dialog);

        RelativeLayout rl = conentView.findViewById(R.id.all_rl);
        TextView msgTv = conentView.findViewById(R.id.msg_title);
        msgTv.setText(msg);
        Button agreeBtn = conentView.findViewById(R.id.agree_btn);
        Button rejectBtn = conentView.findViewById(R.id.no_btn);
        // A tap on the all_rl layout outside the buttons closes the popup without calling either
        // listener method.
        rl.setOnClickListener(v -> {
            dismiss();
        });
        agreeBtn.setOnClickListener(v -> {
            listener.onAgree();
            dismiss();
        });
        rejectBtn.setOnClickListener(v -> {
            listener.onReject();
            dismiss();
        });
    }



    /**
     * A call while the popup is showing closes it instead of showing it a second time.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            setBackgroundAlpha(0.5f);
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Restoring alpha here covers the buttons, the layout tap and outside touches alike, since
     * each of them ends in dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while the popup is up and 1 after it
     * closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    public interface OnCheckClickListener {
        void onAgree();

        void onReject();
    }
}
