/*
 * Lets the user pick a device pType from a non-looping wheel in a bottom popup, preselecting the
 * entry that matches defaultPType. The labels are built from deviceInfoList in the same order, so
 * a wheel position maps straight back to a list entry. Done reads the wheel's selected position
 * and passes the matching string to onAgree, then closes; cancel only closes. Opening dims the
 * activity window to half alpha, and the overridden dismiss brings it back to full.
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
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.view.loopView.LoopView;

import java.util.ArrayList;
import java.util.List;

public class SelectRoomPopWindow extends PopupWindow {

    private View conentView;
    private Activity activity;

    public SelectRoomPopWindow(final Activity context,List<DeviceInfo> deviceInfoList,String defaultPType, final OnCheckClickListener onCheckClickListener) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.select_room_popup, null);
        this.activity = context;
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

        LoopView loopView = conentView.findViewById(R.id.room_loop_view);
        TextView cancel = conentView.findViewById(R.id.cancel);
        TextView done = conentView.findViewById(R.id.done);
        List<String> list= new ArrayList<>();
        // Stays 0 when no entry matches, so the first device is preselected then.
        int index=0;
        for (int i = 0; i <deviceInfoList.size() ; i++) {
            // The loop keeps overwriting index, so the last match wins; for pTypes [A, B, A] with
            // default A the wheel starts at 2. defaultPType must be non-null because equals is
            // called on it.
            if(defaultPType.equals(deviceInfoList.get(i).getpType())){
                index =i;
            }
            list.add(deviceInfoList.get(i).getpType());
        }
        loopView.setItems(list);
        loopView.setCurrentPosition(index);
        loopView.setItemsVisibleCount(2);
        loopView.setNotLoop();
        cancel.setOnClickListener(view -> {
            dismiss();
        });
        done.setOnClickListener(view -> {
            // With no listener the popup still closes; the selected text is only looked up when
            // someone will receive it.
            if (onCheckClickListener!= null){
             // The wheel position indexes the same list that was handed to setItems, so it yields
             // the displayed string.
             String pType=   list.get(loopView.getSelectedItem());
                onCheckClickListener.onAgree(pType);

            }
            dismiss();
        });

    }

    public void showPopupWindow(View parent) {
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
        setBackgroundAlpha(1f);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnCheckClickListener {
        void onReject();

        void onAgree(String pType);
    }
}
