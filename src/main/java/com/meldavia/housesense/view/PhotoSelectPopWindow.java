/*
 * Bottom sheet offering three image choices, reported as defaultImage, photo and camera, plus a
 * cancel entry. Each choice calls the matching listener method and then closes the sheet, while
 * cancel closes without a callback. showPopupWindow toggles the sheet with the host activity
 * window dimmed, and the overridden dismiss undims it.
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

public class PhotoSelectPopWindow extends PopupWindow {

    private View conentView;
    private Activity activity;
    private OnSeleckTypeListener listener;
    private int type;

    public PhotoSelectPopWindow(Activity context, OnSeleckTypeListener listener) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.photo_select_item, null);
        activity = context;
        this.listener = listener;
        this.type = type;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(w);
        // The height wraps the content, so the sheet covers only its own rows at the bottom.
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
        TextView defaultTv = conentView.findViewById(R.id.default_tv);
        TextView photoTv = conentView.findViewById(R.id.photo_tv);
        TextView cameraTv = conentView.findViewById(R.id.camera);
        TextView cancelTv = conentView.findViewById(R.id.cancel);
        // The listener runs before dismiss, so it is called while the sheet is still on screen and
        // before the window alpha is restored.
        defaultTv.setOnClickListener(v -> {
            listener.defaultImage();
            dismiss();
        });
        photoTv.setOnClickListener(v -> {
            listener.photo();
            dismiss();
        });
        cameraTv.setOnClickListener(v -> {
            listener.camera();
            dismiss();
        });
        cancelTv.setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * Shows the sheet at the bottom of parent with the window at half opacity, or closes it if it
     * is already showing.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            setBackgroundAlpha(0.5f);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Restores full opacity on every close that goes through dismiss, including the three choices
     * and cancel.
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


    public interface OnSeleckTypeListener {
        void defaultImage();

        void photo();

        void camera();
    }
}
