/*
 * RecyclerView adapter that shows one row per HistoryLastInfo: the alarm time on the left, and a
 * temperature or humidity label with its value, chosen by the alarm status. Rows are inflated from
 * one layout and their views are filled through ButterKnife in ViewHolder. setData swaps the list
 * and redraws every row.
 */
package com.meldavia.housesense.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.uitils.Uitils;
import com.ezon.health.utils_lib.TimeUtils;

import java.util.List;

public class AlarmHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HistoryLastInfo> datas;
    private int type;

    public AlarmHistoryAdapter(Context context, List<HistoryLastInfo> datas, int type) {
        this.mContext = context;
        this.datas = datas;
        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.alarm_record_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HistoryLastInfo historyLastInfo = datas.get(position);
        // Builds "hours:minute" without padding, so hours 14 and minute 5 give "14:5", which the
        // H:m pattern reads before it is reformatted to hh:mm a.
        String time = TimeUtils.stringToString(historyLastInfo.getHours() + ":" + historyLastInfo.getMinute(), "H:m", "hh:mm a");
        viewHolder.leftChildTv.setText(time);
        String detail = null;
        // Status 1 shows temperature with its converted value and unit, and status 2 shows
        // humidity with a percent sign. Any other status leaves the label as it was and sets the
        // value text to null.
        switch (historyLastInfo.getAlarmStatus()) {
            case 1: {
                detail = Uitils.getTemperatureValue(mContext, historyLastInfo.getTemperatureValue()) + Uitils.getTemperatureUnit(mContext);
                viewHolder.valueLable.setText(mContext.getString(R.string.temperature) + ":");
            }
            break;
            case 2: {
                detail = historyLastInfo.getHumidityValue() + " " + "%";
                viewHolder.valueLable.setText(mContext.getString(R.string.humidity) + ":");
            }
            break;
        }
        viewHolder.rightChildValue.setText(detail);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return datas == null ? 0 : datas.size();
    }

    public void setData(List<HistoryLastInfo> alarmRecordDataList, int type) {
        this.datas = alarmRecordDataList;
        this.type = type;
        // Rebinds all rows because the whole list may have changed.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_child_tv)
        TextView leftChildTv;
        @BindView(R.id.value_lable)
        TextView valueLable;
        @BindView(R.id.right_child_value)
        TextView rightChildValue;

        ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from this row's view; they must be set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);

        }
    }
}
