/*
 * Shows a bottom-anchored popup with a non-looping wheel of three record filters (all,
 * temperature, humidity) and reports the chosen index. The constructor seeds the wheel from the
 * passed value, the wheel listener overwrites the type field as the user scrolls, and the done
 * button hands that field to the listener. Showing dims the host activity window to half alpha,
 * and the overridden dismiss restores full alpha. The done and cancel buttons both close through
 * that override, so the dimming is undone after either one.
 */
package com.meldavia.housesense.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldavia.housesense.R;
import com.meldavia.housesense.view.loopView.LoopView;

import java.util.ArrayList;
import java.util.List;

public class RecordSelectPopWindow extends PopupWindow {

    private View conentView;
    private Activity activity;
    private OnCheckClickListener listener;
    /**
     * Index into the three-item list; it starts as the constructor value and changes with each
     * wheel selection, so done reports the last scrolled position rather than the value passed in.
     */
    private int type;
    public RecordSelectPopWindow(final Activity context,
                                 OnCheckClickListener listener, int value) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.temperature_unit_popup, null);
        this.activity = context;
        this.listener = listener;
        this.type = value;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        // Color value 0 is fully transparent, so only the inflated layout itself is visible behind
        // the popup content.
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Dialog);

        TextView agreeBtn = conentView.findViewById(R.id.done);
        TextView rejectBtn = conentView.findViewById(R.id.cancel);
        LoopView loopView = conentView.findViewById(R.id.loopView);
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.all));
        list.add(context.getString(R.string.temperature));
        list.add(context.getString(R.string.humidity));
        agreeBtn.setOnClickListener(v -> {
            // Reads the field at click time, so the position most recently reported by the wheel
            // listener is what the caller receives.
            this.listener.select(type);
            dismiss();
        });
        rejectBtn.setOnClickListener(v -> {
            dismiss();
        });
        loopView.setItems(list);
        // The constructor value is used directly as the wheel position, so callers pass 0, 1 or 2
        // in the same order the labels were added above.
        loopView.setCurrentPosition(type);
        loopView.setNotLoop();
        loopView.setItemsVisibleCount(2);
        loopView.setListener(index -> {
            type = index;
        });


    }

    public void showPopupWindow(View parent) {
        // Acts as a toggle: a second call while the popup is visible closes it instead of showing
        // it again.
        if (!this.isShowing()) {
            setBackgroundAlpha(0.5f);
            // 这里是位置显示方式,在屏幕的底部
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every close path here, since both buttons call this override, so the activity
        // never stays dimmed.
        setBackgroundAlpha(1f);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnCheckClickListener {
        void select(int type);
    }
}
