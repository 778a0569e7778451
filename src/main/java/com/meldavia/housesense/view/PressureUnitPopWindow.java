/*
 * Bottom wheel for choosing a pressure unit from three labels taken from the hpa, inhg and mmhg
 * strings, and reporting the chosen label text. The wheel's start position is looked up from a
 * stored string, the value field then follows the wheel, and confirm turns the index back into its
 * label. Showing dims the host activity window and dismiss undims it, as in the other popups.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldavia.housesense.R;
import com.meldavia.housesense.view.loopView.LoopView;
import com.ezon.health.utils_lib.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class PressureUnitPopWindow extends PopupWindow {

    private View conentView;
    private Activity activity;
    private OnCheckClickListener listener;
    /**
     * Index into list, and -1 when the stored unit matches none of the labels.
     */
    private int value;

    public PressureUnitPopWindow(Activity context, OnCheckClickListener listener) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.temperature_unit_popup, null);
        activity = context;
        this.listener = listener;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(android.R.style.Animation_Dialog);


        TextView agreeBtn = conentView.findViewById(R.id.done);
        TextView rejectBtn = conentView.findViewById(R.id.cancel);
        LoopView loopView = conentView.findViewById(R.id.loopView);
        List<String> list = new ArrayList<>();
        // The handler is registered before list is filled, but it holds the same list object,
        // which contains all three labels by the time a click can happen.
        agreeBtn.setOnClickListener(v -> {
            // The bounds check skips the callback when value is -1, which happens when there is no
            // stored match and the wheel has not moved, but the sheet still closes.
            if (value >= 0 && list.size() > value) {
                String pValue = list.get(value);
                listener.onPressureAgree(pValue);
            }
            dismiss();
        });
        rejectBtn.setOnClickListener(v -> {
            dismiss();
        });
        list.add(context.getString(R.string.hpa));
        list.add(context.getString(R.string.inhg));
        list.add(context.getString(R.string.mmhg));
        loopView.setItems(list);
        // The saved unit is read from the "Humidity unit" preference key and matched by exact text
        // against the labels. A missing or different string gives -1.
        value = list.indexOf(SharedPreUtils.getString(activity, "Humidity unit"));
        loopView.setCurrentPosition(value);
        loopView.setItemsVisibleCount(2);
        loopView.setNotLoop();
        // Each wheel stop overwrites value, so confirm uses the last position reached.
        loopView.setListener(index -> value = index);
    }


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

    public interface OnCheckClickListener {
        void onPressureAgree(String unit);
    }
}
