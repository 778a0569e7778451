/*
 * Offers a choice between centigrade and Fahrenheit in a bottom popup and returns the chosen label
 * string. The wheel starts at the unit returned by Uitils.getTemperatureUnit; that index is kept
 * in value, which the wheel listener overwrites on each selection. Done looks up the label at
 * value, passes it to onTemperatureAgree and closes. While shown, the activity is dimmed to half
 * alpha, and the overridden dismiss restores it.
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
import com.meldavia.housesense.uitils.Uitils;
import com.meldavia.housesense.view.loopView.LoopView;

import java.util.ArrayList;
import java.util.List;

public class TemperatureUnitPopWindow extends PopupWindow {

    private View conentView;
    private Activity activity;
    private OnCheckClickListener listener;
    /**
     * Position in the two-item unit list: 0 is centigrade and 1 is Fahrenheit, following the order
     * the labels are added.
     */
    private int value;
    public TemperatureUnitPopWindow(final Activity context,
                                    OnCheckClickListener listener) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.temperature_unit_popup, null);
        this.activity = context;
        this.listener = listener;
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

        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Dialog);

        TextView agreeBtn = conentView.findViewById(R.id.done);
        TextView rejectBtn = conentView.findViewById(R.id.cancel);
        LoopView loopView = conentView.findViewById(R.id.loopView);
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.centigrade));
        list.add(context.getString(R.string.Fahrenheit));
        agreeBtn.setOnClickListener(v -> {
            // Sends the label text rather than the index, resolved from value at the moment done
            // is tapped.
            this.listener.onTemperatureAgree(list.get(value));
            dismiss();
        });
        rejectBtn.setOnClickListener(v -> {
            dismiss();
        });
        loopView.setItems(list);
        // The stored unit is compared by equals against the two localized labels, so it has to
        // match one of them exactly for the wheel to start on it.
        value = list.indexOf(Uitils.getTemperatureUnit(activity));
        loopView.setCurrentPosition(value);
        loopView.setNotLoop();
        loopView.setItemsVisibleCount(2);
        loopView.setListener(index -> {
            value =index;
        });


    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            setBackgroundAlpha(0.5f);
            // 这里是位置显示方式,在屏幕的底部
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            // A second call while showing closes the popup instead of reopening it.
            this.dismiss();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity after any close, including the done and cancel buttons, which both
        // call this override.
        setBackgroundAlpha(1f);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Changing alpha on the activity window's attributes fades the whole activity behind the
        // popup; setAttributes is what applies the edited copy.
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnCheckClickListener {
        void onTemperatureAgree(String unit);
    }
}
