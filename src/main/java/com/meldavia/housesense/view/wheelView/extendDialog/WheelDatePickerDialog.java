/*
 * Date picker dialog with year, month and day wheels that keeps the day wheel's range matched to
 * the chosen month and year and reports the picked date through WheelDatePickerDialogListener.
 * Each wheel's scroll-finished listener calls yearWheelViewChanged or monthWheelViewChanged to
 * swap adapters, then submits at once when scroll-submit mode is on. Years run from the current
 * year minus beforeyear to the current year plus futureYear. In that last year the month wheel
 * stops at the current month, and in that month the day wheel stops at today's day.
 */
package com.meldavia.housesense.view.wheelView.extendDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.meldavia.housesense.R;
import com.meldavia.housesense.view.wheelView.DateUtils;
import com.meldavia.housesense.view.wheelView.NumericWheelView;
import com.meldavia.housesense.view.wheelView.OnWheelScrollListener;
import com.meldavia.housesense.view.wheelView.adapters.NumericWheelAdapter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WheelDatePickerDialog extends BaseWheelDialog {

	private NumericWheelAdapter adapter31;
	private NumericWheelAdapter adapter30;
	private NumericWheelAdapter adapter29;
	/**
	 * Day adapter per 1-based month. The February entry starts at 29 days and is replaced by
	 * yearWheelViewChanged for each chosen year.
	 */
	private Map<Integer, NumericWheelAdapter> monthDaysMap;
	private LinearLayout layout;
	private WheelDatePickerDialogListener listener;
	public interface WheelDatePickerDialogListener {
		void OnSelected(int year, int month, int day);
		void OnCancel();
	}
	/**
	 * Same as the three-argument constructor with futureYear 0, so the last selectable year is the
	 * current one.
	 */
	public WheelDatePickerDialog(Context context, int beforeyear) {
		this(context, beforeyear, 0);
	}
	private int currYear, currMonth, minYear, maxYear;
	private NumericWheelAdapter adapterLastMonth, adapterLastDay, adapterMonth;
	private NumericWheelView yearNumericWheelView, monthNumericWheelView, dayNumericWheelView;

	/**
	 * 构造函数
	 * @param context
	 * @param beforeyear
	 * @param futureYear
	 */
	public WheelDatePickerDialog(Context context, int beforeyear,
			int futureYear) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(R.layout.layout_wheel_date,
				null);

		adapter29 = new NumericWheelAdapter(context, 1, 29, "%d");
		adapter30 = new NumericWheelAdapter(context, 1, 30, "%d");
		adapter31 = new NumericWheelAdapter(context, 1, 31, "%d");

		monthDaysMap = new HashMap<Integer, NumericWheelAdapter>();
		monthDaysMap.put(1, adapter31);
		monthDaysMap.put(2, adapter29);
		monthDaysMap.put(3, adapter31);
		monthDaysMap.put(4, adapter30);
		monthDaysMap.put(5, adapter31);
		monthDaysMap.put(6, adapter30);
		monthDaysMap.put(7, adapter31);
		monthDaysMap.put(8, adapter31);
		monthDaysMap.put(9, adapter30);
		monthDaysMap.put(10, adapter31);
		monthDaysMap.put(11, adapter30);
		monthDaysMap.put(12, adapter31);
		// year
		yearNumericWheelView = layout.findViewById(R.id.year);
		Calendar calendar = Calendar.getInstance();
		this.currYear = calendar.get(Calendar.YEAR);
		this.currMonth = calendar.get(Calendar.MONTH) + 1;
        int currDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Capped adapters used only when the last year is selected. If today is the 17th of month
        // 5, the last year offers months 1 to 5, and month 5 offers days 1 to 17.
        adapterLastMonth = new NumericWheelAdapter(context, 1, currMonth, "%d");
        adapterLastDay = new NumericWheelAdapter(context, 1, currDay, "%d");
		// Example: beforeyear 100 and futureYear 0 give 101 years, with wheel index 0 as minYear
		// and index 100 as the current year.
		this.minYear = currYear - beforeyear;
		this.maxYear = currYear + futureYear;
		yearNumericWheelView.setViewAdapter(new NumericWheelAdapter(context,
				minYear, maxYear, "%d"));
		yearNumericWheelView.setCyclic(false);
		yearNumericWheelView.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(NumericWheelView wheel) {
			}

			public void onScrollingFinished(NumericWheelView wheel) {
				int yearIndex = wheel.getCurrentItem();
				yearWheelViewChanged(yearIndex);
				checkNeedScrollSubmit();
			}
		});
		// month
		monthNumericWheelView = layout.findViewById(R.id.month);
		adapterMonth = new NumericWheelAdapter(context, 1, 12, "%d");
		monthNumericWheelView.setViewAdapter(adapterMonth);
		// Month and day wheels wrap around; the year wheel does not, so its index stays within
		// minYear..maxYear.
		monthNumericWheelView.setCyclic(true);
		monthNumericWheelView.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(NumericWheelView wheel) {
			}

			public void onScrollingFinished(NumericWheelView wheel) {
				int monthIndex = wheel.getCurrentItem();
				// Wheel indexes are 0-based, while the handler takes the 1-based month.
				monthWheelViewChanged(monthIndex + 1);
				checkNeedScrollSubmit();
			}
		});
		// day
		dayNumericWheelView = layout.findViewById(R.id.day);
		dayNumericWheelView.setViewAdapter(adapter31);
		dayNumericWheelView.setCyclic(true);
		dayNumericWheelView.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(NumericWheelView wheel) {
			}

			public void onScrollingFinished(NumericWheelView wheel) {
				checkNeedScrollSubmit();
			}
		});
		loadView(layout);
	}
	/**
	 * True while the month wheel holds adapterLastMonth, so the full 12-month adapter is restored
	 * only once, on leaving the last year.
	 */
	private boolean isSetLast = false;

	/**
	 * 滚动即提交模式下，滚动结束后直接提交当前选择
	 */
	private void checkNeedScrollSubmit() {
		if (isScrollSubmit){					
			submitClick();	
		}
	}

	/**
	 * 月份切换时同步更改月份天数
	 * @param currMonth
	 */
	private void monthWheelViewChanged(int currMonth) {

		// In the last year, when the current month is selected, the day wheel is capped at today;
		// otherwise it takes the month's adapter. Months outside 1..12 leave the day wheel
		// unchanged.
		if (yearNumericWheelView.getCurrentItem() + minYear == maxYear
				&& currMonth == this.currMonth) {
			dayNumericWheelView.setViewAdapter(adapterLastDay);
		} else if (monthDaysMap.containsKey(currMonth)) {
			dayNumericWheelView.setViewAdapter(monthDaysMap.get(currMonth));
		}
	}

	private void yearWheelViewChanged(int yearIndex) {
		// Rebuilds February's length for the selected year from DateUtils.getMonthLastDay, so the
		// 29-day default does not stick.
		monthDaysMap.put(2, new NumericWheelAdapter(context, 1, DateUtils.getMonthLastDay(minYear + yearIndex, 2), "%d"));
		// Entering the last year swaps in the capped month adapter and, if the current month is
		// already selected, the capped day adapter.
		if (minYear + yearIndex == maxYear) {
			monthNumericWheelView.setViewAdapter(adapterLastMonth);
			if (monthNumericWheelView.getCurrentItem() + 1 == currMonth) {
				dayNumericWheelView.setViewAdapter(adapterLastDay);
			}
			isSetLast = true;
		} else if (isSetLast) {
			isSetLast = false;
			monthNumericWheelView.setViewAdapter(adapterMonth);
			monthWheelViewChanged(monthNumericWheelView.getCurrentItem() + 1);
		}
		// February is handled again because its map entry was just replaced. In the last year,
		// when February is both the current month and the selected one, the cap applies; otherwise
		// a selected February gets the new adapter.
		if (yearNumericWheelView.getCurrentItem() + minYear == maxYear
				&& 2 == currMonth && monthNumericWheelView.getCurrentItem() + 1 == 2) {
			dayNumericWheelView.setViewAdapter(adapterLastDay);
		} else if (monthDaysMap.containsKey(2)) {
			if (monthNumericWheelView.getCurrentItem() + 1 == 2) {
				dayNumericWheelView.setViewAdapter(monthDaysMap.get(2));
			}
		}
	}

	public WheelDatePickerDialog setListener(WheelDatePickerDialogListener listener){
		this.listener = listener;
		return this;
	}

	/**
	 * 设置WheelView当前的时间
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public WheelDatePickerDialog setValue(int year, int month, int day) {
		// Year first, then month, then day: each change handler installs the adapter that the next
		// wheel depends on, and calling the handlers directly keeps the adapters in step without
		// any scrolling. Takes a full year and a 1-based month and day.
		yearNumericWheelView.setCurrentItem(year - minYear);
		yearWheelViewChanged(year - minYear);
		monthNumericWheelView.setCurrentItem(month - 1);
		monthWheelViewChanged(month);
		dayNumericWheelView.setCurrentItem(day - 1);
		return this;
	}

	@Override
	protected void cancelClick() {
		// With no listener both callbacks do nothing, though onClick still closes the dialog.
		if (listener != null)
			listener.OnCancel();
	}

	@Override
	protected void submitClick() {
		if (listener != null) {
			// Indexes map back by offset: year index 3 is minYear + 3, and month or day index 0 is
			// 1.
			int year = yearNumericWheelView.getCurrentItem() + minYear;
			int month = monthNumericWheelView.getCurrentItem() + 1;
			int day = dayNumericWheelView.getCurrentItem() + 1;
			// The day wheel's position can stay beyond the new month's length after a switch. A day
			// past February's end becomes its last day, 28 or 29 by the year, and day 31 in a 30-day
			// month becomes 30.
			if (month == 2 && day > DateUtils.getMonthLastDay(year, 2)) {
				day = DateUtils.getMonthLastDay(year, 2);
			}
			if ((month == 4 || month == 6 || month == 9 || month == 11)
					&& day == 31) {
				day = 30;
			}
			listener.OnSelected(year, month, day);
		}
	}
}
