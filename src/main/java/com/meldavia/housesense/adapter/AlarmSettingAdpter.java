/*
 * Backs a RecyclerView list with one row per device for editing alarm thresholds, either
 * temperature (alarmType 0) or humidity. Each row shows a summary of the current limits and, when
 * its SelectedBean is selected, a detail panel with a range slider, editable min and max
 * description labels, and a Save button. The item count comes from selectedBeanList while row data
 * comes from datas at the same position, so the two lists must stay aligned. onBindViewHolder
 * wires the slider, Save and edit listeners around per-row arrays holding the chosen limits. Save
 * writes them back into the AlarmData and hands it to OnSaveSettingListener, and setData swaps
 * both lists and redraws.
 */
package com.meldavia.housesense.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.AlarmData;
import com.meldavia.housesense.bean.SelectedBean;
import com.meldavia.housesense.uitils.Uitils;
import com.meldavia.housesense.view.AlarmHintInputPopWindow;
import com.meldavia.housesense.view.RangeSeekBar;

import java.util.List;

public class AlarmSettingAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Temperature slider bounds in stored units; they pass through Uitils.getTemperatureValue
     * before reaching the slider so they match the unit shown.
     */
    private static final int defalutTemperatureMin = -40;
    private static final int defalutTemperatureMax = 50;
    /**
     * Humidity bounds are used on the slider as percentages without conversion.
     */
    private static final int defalutHumdityMin = 0;
    private static final int defalutHumdityMax = 100;

    private static final int NORMAL_IMAGE = 1;
    private List<AlarmData> datas;//定义存放所有数据的集合
    private LayoutInflater layoutInflater;//定义布局加载器
    private Activity context;
    /**
     * 0 selects temperature; the humidity paths are reached by other values, and several branches
     * test for 1 explicitly.
     */
    private int alarmType;
    /**
     * Per-row expanded flag; its size is the item count, and tapping the expander or pressing Save
     * updates these flags.
     */
    private List<SelectedBean> selectedBeanList;
    private OnSaveSettingListener listener;
    /**
     * Replaced on every edit-icon click, so it only refers to the most recently opened popup.
     */
    private AlarmHintInputPopWindow alarmHintInputPopWindow;

    public AlarmSettingAdpter(List<AlarmData> data, List<SelectedBean> selectedBeanList,
                              Activity activity, int alarmType, OnSaveSettingListener listener) {
        super();
        datas = data;
        context = activity;//上下文
        this.alarmType = alarmType;
        this.listener = listener;
        this.selectedBeanList = selectedBeanList;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.alarm_setting_item, parent, false);
        return new AlarmSettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AlarmSettingViewHolder viewHolder = (AlarmSettingViewHolder) holder;
        final AlarmData alarmData = datas.get(position);
        viewHolder.deviceName.setText(alarmData.getDeviceName());
        String unti;
        // One-element arrays let the lambdas below change the current limits; the slider listener
        // writes them and Save reads them, all for this one row.
        final int[] max = new int[1];
        final int[] min = new int[1];

        // Temperature limits are read in stored units here and converted only for display, while
        // the slider range uses converted default bounds.
        if (alarmType == 0) {
            unti = Uitils.getTemperatureUnit(context);
            max[0] = alarmData.getMaxTemperatureAlarmValue();
            min[0] = alarmData.getMinTemperatureAlarmValue();
            float ruleMin = Uitils.getTemperatureValue(context, defalutTemperatureMin);
            float ruleMax = Uitils.getTemperatureValue(context, defalutTemperatureMax);
            viewHolder.seekbar1.setRules(ruleMin, ruleMax, 5, 1);
            viewHolder.maxAlarmHint.setText(alarmData.getTemperatureMaxDescription());
            viewHolder.minAlarmHint.setText(alarmData.getTemperatureMinDescription());
        } else {
            // Any type other than 0 takes humidity values and a plain percent sign.
            unti = "%";
            max[0] = alarmData.getMaxhumidityAlarmValue();
            min[0] = alarmData.getMinhumidityAlarmValue();
            viewHolder.seekbar1.setRules(defalutHumdityMin, defalutHumdityMax, 5, 1);
            viewHolder.maxAlarmHint.setText(alarmData.getHumidityMaxDescription());
            viewHolder.minAlarmHint.setText(alarmData.getHumidityMinDescription());
        }
        if (alarmData.getIsOpen()) {
            if (alarmType == 0) {
                viewHolder.leftOneTv.setText(context.getText(R.string.max_temperature_alarm));
                viewHolder.leftTwoTv.setText(context.getText(R.string.min_temperature_alarm));
                // Temperature summaries are converted to the display unit, while humidity values
                // below are shown raw.
                viewHolder.leftOneValue.setText(Uitils.getTemperatureValue(context, max[0]) + unti);
                viewHolder.leftTwoValue.setText(Uitils.getTemperatureValue(context, min[0]) + unti);
            } else if (alarmType == 1) {
                viewHolder.leftOneTv.setText(context.getText(R.string.max_humidity_alarm));
                viewHolder.leftTwoTv.setText(context.getText(R.string.min_humidity_alarm));
                viewHolder.leftOneValue.setText(max[0] + unti);
                viewHolder.leftTwoValue.setText(min[0] + unti);
            }
            if (selectedBeanList.get(position).getSelected()) {
                viewHolder.settingDetailLayout.setVisibility(View.VISIBLE);
                viewHolder.downIv.setImageResource(R.mipmap.retract);
            } else {
                viewHolder.settingDetailLayout.setVisibility(View.GONE);
            }
        } else {
            // A closed alarm shows only the "no setting" text, with the value and second label
            // blanked.
            viewHolder.leftOneValue.setText(null);
            viewHolder.leftTwoValue.setText(null);
            viewHolder.leftTwoTv.setText(null);
            viewHolder.leftOneTv.setText(context.getString(R.string.no_setting));
        }
        // Expansion follows the selected flag whether or not the alarm is open; a collapsed row
        // gets the expand icon, an expanded one the retract icon.
        if (selectedBeanList.get(position).getSelected()) {
            viewHolder.settingDetailLayout.setVisibility(View.VISIBLE);
            viewHolder.downIv.setImageResource(R.mipmap.retract);
        } else {
            viewHolder.settingDetailLayout.setVisibility(View.GONE);
            viewHolder.downIv.setImageResource(R.mipmap.expand);
        }

        // Equal max and min, or a closed alarm, mean no alarm is set. For example, max 0 and min 0
        // reset the slider to the full default range, and both labels show "close".
        if (max[0] == min[0] || !alarmData.getIsOpen()) {
            if (alarmType == 0) {
                float ruleMin = Uitils.getTemperatureValue(context, defalutTemperatureMin);
                float ruleMax = Uitils.getTemperatureValue(context, defalutTemperatureMax);
                viewHolder.seekbar1.setValue(ruleMin, ruleMax);
            } else if (alarmType == 1) {
                viewHolder.seekbar1.setValue(defalutHumdityMin, defalutHumdityMax);
            }
            viewHolder.minBarValue.setText(context.getString(R.string.close));
            viewHolder.maxBarValue.setText(context.getString(R.string.close));
        } else {
            // With real limits, the slider and both labels show the converted floats, so a label
            // can read like 23.6 followed by the unit.
            if (alarmType == 0) {
                float ruleMin = Uitils.getTemperatureValue(context, min[0]);
                float ruleMax = Uitils.getTemperatureValue(context, max[0]);
                viewHolder.seekbar1.setValue(ruleMin, ruleMax);
                viewHolder.maxBarValue.setText(ruleMax + unti);
                viewHolder.minBarValue.setText(ruleMin + unti);
            } else {
                // Humidity limits go to the slider and labels unchanged.
                viewHolder.seekbar1.setValue(min[0], max[0]);
                viewHolder.maxBarValue.setText(max[0] + unti);
                viewHolder.minBarValue.setText(min[0] + unti);
            }

        }

        // The slider and Save work in the unit shown, so stored temperatures are converted once.
        if (alarmType == 0) {
            // After this, max and min hold rounded display-unit values: a converted 23.6 becomes
            // 24. Save converts them back.
            max[0] = Math.round(Uitils.getTemperatureValue(context, max[0]));
            min[0] = Math.round(Uitils.getTemperatureValue(context, min[0]));
        }

        // Tapping the expander on an open row collapses it and redraws every row; on a collapsed
        // row it only calls listener.connect with that row's data and position, and the row stays
        // collapsed here.
        viewHolder.downFl.setOnClickListener(v -> {
            if (selectedBeanList.get(position).getSelected()) {
                selectedBeanList.get(position).setSelected(false);
                notifyDataSetChanged();
            } else {
                listener.connect(datas.get(position), position);
            }
        });
        /**
         * 范围发生改变的时候调用
         * @param view  发生改变的控件
         * @param leftValue 左侧最小刻度值
         * @param rightValue 右侧最大刻度值
         */
        final String finalUnti = unti;
        // Rounds both thumbs to whole numbers in the display unit. A thumb at its range end shows
        // "close". For temperature the min thumb is compared with the unconverted -40, and the max
        // thumb with the converted and rounded 50. Example: a humidity left thumb at 0.4 rounds to
        // 0, equals defalutHumdityMin, and shows "close".
        viewHolder.seekbar1.setOnRangeChangedListener((view, leftValue, rightValue, isFromUser) -> {
            if (alarmType == 0) {
                min[0] = Math.round(leftValue);
                max[0] = Math.round(rightValue);
                if (min[0] == defalutTemperatureMin) {
                    viewHolder.minBarValue.setText(context.getString(R.string.close));
                } else {
                    viewHolder.minBarValue.setText(min[0] + finalUnti);
                }
                if (max[0] == Math.round(Uitils.getTemperatureValue(context, defalutTemperatureMax))) {
                    viewHolder.maxBarValue.setText(context.getString(R.string.close));
                } else {
                    viewHolder.maxBarValue.setText(max[0] + finalUnti);
                }
            } else {
                min[0] = Math.round(leftValue);
                max[0] = Math.round(rightValue);
                if (min[0] == defalutHumdityMin) {
                    viewHolder.minBarValue.setText(context.getString(R.string.close));
                } else {
                    viewHolder.minBarValue.setText(min[0] + finalUnti);
                }
                if (max[0] == defalutHumdityMax) {
                    viewHolder.maxBarValue.setText(context.getString(R.string.close));
                } else {
                    viewHolder.maxBarValue.setText(max[0] + finalUnti);
                }
            }
        });
        // Temperature limits are converted back to stored units and truncated by the int cast;
        // humidity limits are stored as they are.
        viewHolder.saveBtn.setOnClickListener(v -> {
            if (alarmType == 0) {
                alarmData.setMaxTemperatureAlarmValue((int) Uitils.getTemperatureAlarmSettingValue(context, max[0]));
                alarmData.setMinTemperatureAlarmValue((int) Uitils.getTemperatureAlarmSettingValue(context, min[0]));
            } else if (alarmType == 1) {
                alarmData.setMaxhumidityAlarmValue(max[0]);
                alarmData.setMinhumidityAlarmValue(min[0]);
            }
            alarmData.setAlarmType(alarmType);
            // Open state comes from the label text, not the numbers: it is closed only when both
            // labels show the "close" string, which happens when both thumbs sit at their range
            // ends or the row was bound as closed and left untouched.
            if (viewHolder.minBarValue.getText().equals(context.getString(R.string.close)) && viewHolder.maxBarValue.getText().equals(context.getString(R.string.close))) {
                alarmData.setIsOpen(false);
            } else {
                alarmData.setIsOpen(true);
            }
            // The listener gets the updated row before the row collapses and the whole list
            // redraws.
            listener.saveSetting(alarmData, position);
            selectedBeanList.get(position).setSelected(false);
            notifyDataSetChanged();
        });
        /**
         * 最大值编辑
         */
        viewHolder.maxEditIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a popup prefilled with the current max description. On completion it
                // writes the text into the AlarmData field matching alarmType and into the label;
                // the listener only sees the change on the next Save.
                alarmHintInputPopWindow = new AlarmHintInputPopWindow(context, viewHolder.maxAlarmHint.getText().toString(), new AlarmHintInputPopWindow.OnCheckClickListener() {
                    @Override
                    public void onComple(String name) {
                        // A type other than 0 or 1 updates only the label, not the data.
                        switch (alarmType) {
                            case 0:
                                alarmData.setTemperatureMaxDescription(name);
                                break;
                            case 1:
                                alarmData.setHumidityMaxDescription(name);
                                break;
                        }
                        viewHolder.maxAlarmHint.setText(name);
                    }
                });
                alarmHintInputPopWindow.showPopupWindow(v);
            }
        });
        /**
         * 最小值编辑
         */
        viewHolder.minEditIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the max editor, but for the min description fields.
                alarmHintInputPopWindow = new AlarmHintInputPopWindow(context, viewHolder.minAlarmHint.getText().toString(), new AlarmHintInputPopWindow.OnCheckClickListener() {
                    @Override
                    public void onComple(String name) {
                        switch (alarmType) {
                            case 0:
                                alarmData.setTemperatureMinDescription(name);
                                break;
                            case 1:
                                alarmData.setHumidityMinDescription(name);
                                break;
                        }
                        viewHolder.minAlarmHint.setText(name);
                    }
                });
                alarmHintInputPopWindow.showPopupWindow(v);
            }
        });
    }


    /**
     * A null selectedBeanList means an empty list; datas must hold at least this many entries,
     * because binding indexes it by the same position.
     */
    @Override
    public int getItemCount() {//返回数据集合的大小
        if (selectedBeanList == null) {
            return 0;
        }
        return selectedBeanList.size();
    }

    /**
     * Views of one row; the fields are filled by its binding class and must keep the ids and types
     * that class expects.
     */
    static class AlarmSettingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.device_name)
        TextView deviceName;
        @BindView(R.id.top_rl)
        RelativeLayout topRl;
        @BindView(R.id.left_one_tv)
        TextView leftOneTv;
        @BindView(R.id.left_one_value)
        TextView leftOneValue;
        @BindView(R.id.left_two_tv)
        TextView leftTwoTv;
        @BindView(R.id.left_two_value)
        TextView leftTwoValue;
        @BindView(R.id.down_iv)
        ImageView downIv;
        @BindView(R.id.seekbar1)
        RangeSeekBar seekbar1;
        @BindView(R.id.min_bar_value)
        TextView minBarValue;
        @BindView(R.id.max_bar_value)
        TextView maxBarValue;
        @BindView(R.id.max_alarm_lable)
        TextView maxAlarmLable;
        @BindView(R.id.max_alarm_rl)
        RelativeLayout maxAlarmRl;
        @BindView(R.id.max_alarm_hint)
        TextView maxAlarmHint;
        @BindView(R.id.max_edit_iv)
        ImageView maxEditIv;
        @BindView(R.id.max_temperature_alarm_hint_rl)
        LinearLayout maxTemperatureAlarmHintRl;
        @BindView(R.id.min_alarm_lable)
        TextView minAlarmLable;
        @BindView(R.id.min_alarm_rl)
        LinearLayout minAlarmRl;
        @BindView(R.id.min_alarm_hint)
        TextView minAlarmHint;
        @BindView(R.id.min_edit_iv)
        ImageView minEditIv;
        @BindView(R.id.min_alarm_hint_rl)
        LinearLayout minAlarmHintRl;
        @BindView(R.id.save_btn)
        Button saveBtn;
        @BindView(R.id.setting_detail_ll)
        LinearLayout settingDetailLayout;
        @BindView(R.id.down_fl)
        FrameLayout downFl;

        AlarmSettingViewHolder(View view) {//获取对应ID的控件
            super(view);
            // Fills the annotated fields from the row view; a missing id throws here, when the
            // holder is created.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Replaces both lists together and redraws every row; note the parameter order is the reverse
     * of the constructor's.
     */
    public void setData(List<SelectedBean> selectedBeanList, List<AlarmData> alarmDataList) {
        this.selectedBeanList = selectedBeanList;
        datas = alarmDataList;
        notifyDataSetChanged();
    }

    /**
     * saveSetting receives the edited AlarmData after Save; connect is called when the expander of
     * a collapsed row is tapped.
     */
    public interface OnSaveSettingListener {

        void saveSetting(AlarmData alarmData, int selectedPosition);

        void connect(AlarmData data, int position);

    }
}
