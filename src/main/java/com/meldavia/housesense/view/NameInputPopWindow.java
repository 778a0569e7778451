/*
 * Centered, full-height popup for editing a name, prefilled with the current one and returning the
 * trimmed result through a callback. The constructor inflates the layout, sizes the window to the
 * display width, and wires the backdrop layout and both buttons. showPopupWindow toggles the popup
 * and dims the host activity window, and the overridden dismiss brings it back to full opacity.
 */
package com.meldavia.housesense.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.meldavia.housesense.R;
import com.ezon.health.utils_lib.ToastUtil;

public class NameInputPopWindow extends PopupWindow {

    private View conentView;
    private Activity activity;
    private OnCheckClickListener listener;

    public NameInputPopWindow(Activity context, String name, OnCheckClickListener listener) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.input_popup_dialog, null);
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
        EditText nameEt = conentView.findViewById(R.id.name_et);
        nameEt.setText(name);
        Button agreeBtn = conentView.findViewById(R.id.agree_btn);
        Button rejectBtn = conentView.findViewById(R.id.no_btn);
        // A tap on the all_rl layout outside the buttons closes the popup without a callback, so
        // an unconfirmed edit is dropped.
        rl.setOnClickListener(v -> {
            dismiss();
        });
        agreeBtn.setOnClickListener(v -> {
            // Whitespace-only input shows the please_enter_name toast and keeps the popup open.
            // Otherwise the name is sent trimmed, so " Office " becomes "Office", and the popup
            // closes.
            if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
                ToastUtil.show(context.getString(R.string.please_enter_name), context);
            } else {
                listener.onComple(nameEt.getText().toString().trim());
                dismiss();
            }

        });
        rejectBtn.setOnClickListener(v -> {
            dismiss();
        });
    }



    /**
     * Calling this while the popup is showing closes it, and otherwise it dims the activity to
     * half opacity and centers the popup.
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
     * Each close path through dismiss, meaning the buttons, the layout tap and outside touches,
     * restores the activity window to full opacity.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    public interface OnCheckClickListener {
        void onComple(String name);
    }
}
