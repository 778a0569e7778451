/*
 * Base dialog that shows a wheel view supplied by a subclass, with an optional info line and a
 * cancel/submit button row, and plays an entry animation on show and an exit animation before the
 * real dismiss. A subclass hands its wheel to loadView. onInitView then places it in layout_bottom
 * and wires the buttons, and onClick routes to the subclass's cancelClick or submitClick before
 * closing.
 */
package com.meldavia.housesense.view.wheelView.extendDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldavia.housesense.R;

public abstract class BaseWheelDialog extends BaseDialog {

	private TextView tv_curr_info;
	private String info;
	private PopupWindow mPop;
	private View wheelView;
	private LinearLayout layout_bottom;
	private View parent_btn;
	/**
	 * When true, onInitView hides the button row, so it must be set before the content is
	 * initialized to take effect. Subclasses also read it to submit as soon as scrolling ends.
	 */
	protected boolean isScrollSubmit = false;
	private Animation inAnim, outAnim;
	/**
	 * True while the exit animation runs; a second dismiss in that window skips the animation.
	 */
	private boolean isAnimationing = false;

	public BaseWheelDialog(Context context) {
		super(context);
		
		inAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
		outAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_pull_down);
		outAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The dialog really closes only here, after the exit animation ends, so the
				// content stays visible while the animation plays.
				BaseWheelDialog.super.dismiss();
				isAnimationing = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

	}
	
    protected void loadView(View wheelView){
    	this.wheelView = wheelView;
    }

	public void show() {
		super.show();
		setFullContent();
		// layout_bottom is null until onInitView has run, and no animation is started before then.
		if (layout_bottom != null){
			layout_bottom.startAnimation(inAnim);
		}
	}
	
	/**
	 * Both buttons close the dialog after their callback; any other clicked id closes it without a
	 * callback.
	 */
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.btn_cancel:
			cancelClick();
			break;
		case R.id.btn_submit:
			submitClick();
			break;
		}
		dismiss();
	}

	protected abstract void cancelClick();
	
	protected abstract void submitClick();

	@Override
	protected View onInflateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.layout_pop_set, null);
	}

	@Override
	protected void onInitView(View content) {
		tv_curr_info = content.findViewById(R.id.tv_curr_info);
		parent_btn = content.findViewById(R.id.parent_btn);
		layout_bottom = content.findViewById(R.id.layout_bottom);
		// Adds the view stored by loadView, so loadView has to be called before the content is
		// initialized.
		layout_bottom.addView(wheelView);
		if (isScrollSubmit){
			parent_btn.setVisibility(View.GONE);
		}
		setClickable(content, R.id.btn_cancel);
		setClickable(content, R.id.btn_submit);
		// A tap on the content outside the buttons closes the dialog without calling cancelClick.
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseWheelDialog.this.dismiss();
			}
		});
		layout_bottom.startAnimation(inAnim);
		setInfo();
	}

	public void setScrollSubmit(boolean scrollSubmit) {
		this.isScrollSubmit = scrollSubmit;
	}

	public void setCurrInfo(String info) {
		this.info = info;
		setInfo();
	}

	private void setInfo() {
		// Does nothing before onInitView binds the text view, and onInitView calls it again, so
		// text from an earlier setCurrInfo still appears. Null or empty text hides the line.
		if (tv_curr_info != null){
			if (!TextUtils.isEmpty(info)){						
				tv_curr_info.setText(info);
				tv_curr_info.setVisibility(View.VISIBLE);
			}else{
				tv_curr_info.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void dismiss() {
		hideAnim();
	}
	
	private void hideAnim(){
		// A dismiss while the exit animation runs cancels it and closes at once; otherwise it
		// starts the exit animation, and the animation listener closes the dialog when it ends.
		if (isAnimationing){
			outAnim.cancel();
			super.dismiss();
			isAnimationing = false;
		}else {
			isAnimationing = true;
			layout_bottom.startAnimation(outAnim);
		}
	}
}
