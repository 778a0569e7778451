/*
 * RecyclerView adapter listing alarm records grouped by date, where each group row can expand into
 * a nested list of its HistoryLastInfo entries. Each bind shows the date and the entry count, and
 * sets up a child list driven by a new AlarmHistoryAdapter. It then shows or hides that list
 * according to the record's select flag. Tapping the group row flips the flag and rebinds only
 * that row, so the expansion state lives in the data objects.
 */
package com.meldavia.housesense.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.AlarmRecordData;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.ezon.health.utils_lib.TimeUtils;

import java.util.List;

public class AlarmRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<AlarmRecordData> datas;
    private int type;
    /**
     * Holds only the child adapter created by the most recent bind; each bind replaces it.
     */
    private AlarmHistoryAdapter adapter;

    public AlarmRecordAdapter(Context context, List<AlarmRecordData> datas, int type) {
        this.mContext = context;
        this.datas = datas;
        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.alarm_record_item, parent, false);
        return new AlarmRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlarmRecordHolder alarmRecordHolder = (AlarmRecordHolder) holder;
        // This list must be non-null. When it is empty, the count text is cleared.
        List<HistoryLastInfo> childData=  datas.get(position).getHistoryLastInfos();
        // Reformats the stored date from yyyy-MM-dd to MM-dd, dropping the year.
        String time = TimeUtils.stringToString(datas.get(position).getDateTime(),"yyyy-MM-dd","MM-dd");
       alarmRecordHolder.leftDataTv.setText(time);
       if (childData.size()>0){
           // The count and the items string are joined without a space, so three entries show "3"
           // directly followed by that string.
           alarmRecordHolder.rightCountValue.setText(childData.size()+mContext.getString(R.string.items));
       } else {
           alarmRecordHolder.rightCountValue.setText(null);
       }

        // A fresh layout manager and child adapter are set on every bind, so a recycled holder
        // never keeps the entries of a previous record.
        alarmRecordHolder.historyList.setLayoutManager(new LinearLayoutManager(mContext));
           adapter = new AlarmHistoryAdapter(mContext,childData,type);
            alarmRecordHolder.historyList.setAdapter(adapter);
        // Selected records show the list with the retract icon. Others hide it with GONE, which
        // frees its space, and show the expand icon.
        if (datas.get(position).isSelect()) {
            alarmRecordHolder.historyList.setVisibility(View.VISIBLE);
            alarmRecordHolder.downIv.setImageResource(R.mipmap.retract);
        } else {
            alarmRecordHolder.historyList.setVisibility(View.GONE);
            alarmRecordHolder.downIv.setImageResource(R.mipmap.expand);
        }

        // The lambda captures the bound position. Since notifyItemChanged rebinds the row and sets
        // a new listener, the toggle acts on that record's flag.
        alarmRecordHolder.groupLl.setOnClickListener(view -> {
            datas.get(position).setSelect(!datas.get(position).isSelect());
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setData(List<AlarmRecordData> alarmRecordDataList, int type) {
        this.datas = alarmRecordDataList;
        this.type = type;
        notifyDataSetChanged();
    }

    static class AlarmRecordHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_data_tv)
        TextView leftDataTv;
        @BindView(R.id.right_count_value)
        TextView rightCountValue;
        @BindView(R.id.down_iv)
        ImageView downIv;
        @BindView(R.id.down_fl)
        FrameLayout downFl;
        @BindView(R.id.history_list)
        RecyclerView historyList;
        @BindView(R.id.group_ll)
        LinearLayout groupLl;

        AlarmRecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
