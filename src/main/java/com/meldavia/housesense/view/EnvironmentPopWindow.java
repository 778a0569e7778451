/*
 * Bottom sheet with a two-item wheel for picking the device placement, returned as its index. The
 * type field starts as the index given to the constructor, follows the wheel, and is the value
 * that confirm reports. showPopupWindow toggles the sheet and dims the host activity window, and
 * dismiss undims it.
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

import java.util.ArrayList;

public class EnvironmentPopWindow extends PopupWindow {

    private View conentView;
    private Activity activity;
    private OnCheckClickListener listener;
    /**
     * Wheel index: 0 is the device_place_default item and 1 is the outdoor item, following the
     * order in which they are added.
     */
    private int type;

    public EnvironmentPopWindow(Activity context, int type, OnCheckClickListener listener) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.environment_select_item, null);
        activity = context;
        this.listener = listener;
        this.type = type;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(w);
        // The height wraps the content, unlike the full-height dialogs, so the sheet covers only
        // its own area.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(android.R.style.Animation_Dialog);

        initView();
    }

    private void initView() {
        LoopView loopView = conentView.findViewById(R.id.select_view);
        ArrayList<String> evList = new ArrayList<>();
        evList.add(activity.getString(R.string.device_place_default));
        evList.add(activity.getString(R.string.outdoor));
        loopView.setItems(evList);
        loopView.setCurrentPosition(type);
        loopView.setNotLoop();

        // Each wheel stop overwrites type, so confirm reports the last position the wheel reached.
        loopView.setListener(index -> type = index);
        TextView submit = conentView.findViewById(R.id.done);
        TextView cancel = conentView.findViewById(R.id.cancel);
        // Confirm only calls onAgree and does not dismiss, while cancel does dismiss.
        submit.setOnClickListener(v -> listener.onAgree(type));
        cancel.setOnClickListener(v -> dismiss());
    }


    /**
     * Shows the sheet at the bottom of parent with the window dimmed, or closes it if it is
     * already showing.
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


    public interface OnCheckClickListener {
        void onAgree(int type);
    }
}
