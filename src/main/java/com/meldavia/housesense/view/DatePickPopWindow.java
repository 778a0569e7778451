/*
 * Bottom popup with a wheel date picker that returns the chosen date as a string. The constructor
 * seeds the string with currentTime, and each wheel change rewrites it according to type. Confirm
 * hands the current string to onAgree and then closes the popup. Types 0 and 1 keep the day, while
 * type 2 hides the day wheel and fixes the day to 1, so the picker works as a month picker.
 */
package com.meldavia.housesense.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.meldavia.housesense.R;
import com.meldavia.housesense.uitils.TimeZoneUtils;
import com.meldavia.housesense.view.wheelView.view.DatePickerWheelView;

import java.util.Locale;

public class DatePickPopWindow extends PopupWindow {

    private View conentView;
    private Activity activity;
    private OnDataSelectClickListener listener;

    /**
     * Starts as currentTime, so confirming without touching the wheel returns that string
     * unchanged.
     */
    private String time;

    public DatePickPopWindow(Activity context, String currentTime, OnDataSelectClickListener listener, int type) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.data_pick_popup_dialog, null);
        activity = context;
        this.listener = listener;
        time = currentTime;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(w);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Unlike the other popups here, this one is neither focusable nor closed by outside
        // touches, so it closes through its two buttons or a second showPopupWindow call.
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(android.R.style.Animation_Dialog);

        RelativeLayout layout = conentView.findViewById(R.id.all_rl);

        DatePickerWheelView datePickerWheelView = conentView.findViewById(R.id.data_picker);
        // The wheel is seeded from time, allows years up to one past the current year, and uses
        // the device locale. The day column is shown for every type except 2.
        datePickerWheelView
                .setContentTextColor(ContextCompat.getColor(activity,R.color.grey_font_80))
                .setOverflowTextColor(ContextCompat.getColor(activity,R.color.grey_font_34))
                .setMaxYear(TimeZoneUtils.getYear() + 1)
                .setInitialDate(time)
                .setTextSize(activity.getResources().getDimension(R.dimen.date_picker_text_size))
                .setLocale(Locale.getDefault())
                .setOnDateSelectedListener((year, month, dayOfMonth) -> {
                    // Builds the string from the raw ints without padding, so a single-digit month
                    // or day appears as one digit, and type 2 always ends in "-1". Any other type
                    // leaves time unchanged.
                    switch (type){
                        case 0:
                        case 1:
                            time = year + "-" + month + "-" + dayOfMonth;
                            break;
                        case 2:
                            time = year + "-" + month + "-1";
                            break;
                    }
                }).setShowDays(type != 2);
        Button doneBtn = conentView.findViewById(R.id.btn_confirm);
        Button cancel = conentView.findViewById(R.id.btn_cancel);
        // Reports the latest string, then closes the popup.
        doneBtn.setOnClickListener(v -> {
            listener.onAgree(time);
            dismiss();
        });
        cancel.setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * Toggles like the other popups but anchors the popup at the bottom of parent.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            setBackgroundAlpha(0.5f);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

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


    public interface OnDataSelectClickListener {
        void onAgree(String startTime);

        void onReject();
    }
}
