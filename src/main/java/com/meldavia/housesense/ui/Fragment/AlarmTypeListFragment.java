/*
 * Shows one tappable row per alarm type for the place passed to newInstance, inflating
 * alarm_type_item once for each entry of the map that DaoHandle.getAlarmTypeList returns. A tap on
 * a row opens AlarmSettingDetailActivity with three extras: that type's key, the place name and
 * the type's display text. onCreateView builds the rows each time the view is created and adds
 * them to the type_list container in the view that super.onCreateView returns.
 */
package com.meldavia.housesense.ui.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseFragment;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.ui.Manage.AlarmSettingDetailActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * The alarm settings tab of one place: one row per alarm type of DaoHandle.getAlarmTypeList, each
 * opening AlarmSettingDetailActivity for that type and place.
 */
public class AlarmTypeListFragment extends BaseFragment {

    /**
     * The place is stored under "PLACE_NAME", as AlarmRecordFragment does.
     */
    public static AlarmTypeListFragment newInstance(String place) {
        AlarmTypeListFragment fragment = new AlarmTypeListFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView; a fragment built without newInstance
        // has no arguments, so getArguments() returns null and that read fails.
        args.putString("PLACE_NAME", place);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        String place = getArguments().getString("PLACE_NAME");
        LinearLayout typeList = view.findViewById(R.id.type_list);
        // Sorted by key, so temperature (0) comes before humidity (1).
        Map<Integer, String> types = new TreeMap<>(DaoHandle.getAlarmTypeList(mContext));
        for (Map.Entry<Integer, String> type : types.entrySet()) {
            // attachToRoot is false, so the row takes typeList's layout params but is attached
            // only once, by the addView call below.
            View row = inflater.inflate(R.layout.alarm_type_item, typeList, false);
            ((TextView) row.findViewById(R.id.type_name)).setText(type.getValue());
            row.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AlarmSettingDetailActivity.class);
                // The int cast unboxes the Integer key, so the int overload of putExtra is chosen.
                intent.putExtra(AlarmSettingDetailActivity.ALARM_TYPE, (int) type.getKey());
                intent.putExtra(AlarmSettingDetailActivity.PLACE_NAME, place);
                intent.putExtra(AlarmSettingDetailActivity.TYPE_TITLE, type.getValue());
                startActivity(intent);
            });
            typeList.addView(row);
        }
        return view;
    }

    @Override
    protected int fragmentRid() {
        return R.layout.fragment_alarm_type_list;
    }
}
