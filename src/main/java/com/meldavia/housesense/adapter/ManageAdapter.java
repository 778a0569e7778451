/*
 * Renders the device management list from a flat list of ManageBean rows, where each bean's
 * viewType picks a top or a bottom row. getItemViewType reads the bean's viewType.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the bean's
 * manageData and its DeviceInfo. The list is shared with the caller by reference, and setDevices
 * replaces it and redraws everything. Both row kinds set the same click, which hands the
 * DeviceInfo to the detail screen as a Parcelable extra.
 */
package com.meldavia.housesense.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.ManageBean;
import com.meldavia.housesense.ui.Manage.DeviceDetailActivity;
import com.meldavia.housesense.ui.PictureUtils;
import com.meldavia.housesense.uitils.Uitils;

import java.util.List;

/**
 * Device management list: each device gives a top row (its room and picture) and a bottom row (its
 * name and address). A tap on either opens DeviceDetailActivity for that device.
 */
public class ManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's later edits show only after a notify call
     * such as the one in setDevices. It may be null, and getItemCount reports that as zero rows.
     */
    private List<ManageBean> datas;

    public ManageAdapter(Context context, List<ManageBean> list) {
        mContext = context;
        datas = list;
    }

    public void setDevices(List<ManageBean> list) {
        datas = list;
        // notifyDataSetChanged rebinds every row, because nothing compares the old list with the
        // new one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == ManageBean.TOP_lAYOUT) {
            return new TopViewHolder(inflater.inflate(R.layout.manage_top_item, parent, false));
        }
        // Only TOP_lAYOUT gets the top layout; any other viewType value a bean carries falls
        // through to a BottomViewHolder.
        return new BottomViewHolder(inflater.inflate(R.layout.manage_bottom_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ManageBean bean = datas.get(position);
        // Both row kinds read this DeviceInfo, so every bean needs a non-null manageData with a
        // non-null device info.
        DeviceInfo deviceInfo = bean.manageData.getDeviceInfo();
        if (holder instanceof TopViewHolder) {
            TopViewHolder topHolder = (TopViewHolder) holder;
            topHolder.placeName.setText(deviceInfo.getpType());
            // The room picture: a stored file when there is one, else the built-in background.
            if (TextUtils.isEmpty(deviceInfo.getImagePath())) {
                // Glide.clear cancels a pending load into this recycled view, so a late photo from
                // the row it showed before can't overwrite the built-in picture.
                Glide.clear(topHolder.placeIv);
                topHolder.placeIv.setImageResource(PictureUtils.getBgImage(deviceInfo.getImageId()));
            } else {
                Glide.with(mContext).load(deviceInfo.getImagePath()).into(topHolder.placeIv);
            }
        } else {
            BottomViewHolder bottomHolder = (BottomViewHolder) holder;
            // The name shown comes from the bean's manageData name passed through
            // Uitils.getDeviceName, not from DeviceInfo.
            bottomHolder.deviceName.setText(Uitils.getDeviceName(bean.manageData.getName(), mContext));
            bottomHolder.deviceMac.setText(deviceInfo.getId());
        }
        // The listener is set again on every bind, so a recycled view opens the device of its
        // current position; the lambda captures this bind's deviceInfo.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DeviceDetailActivity.class);
            // Through the Intent the detail screen gets the fields that writeToParcel writes,
            // which leaves out setTime.
            intent.putExtra(DeviceDetailActivity.DEVICE_DATA_DETAIL, deviceInfo);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    static class TopViewHolder extends RecyclerView.ViewHolder {
        ImageView placeIv;
        TextView placeName;

        TopViewHolder(View itemView) {
            super(itemView);
            placeIv = itemView.findViewById(R.id.place_iv);
            placeName = itemView.findViewById(R.id.place_name);
        }
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName;
        TextView deviceMac;

        BottomViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.device_name);
            deviceMac = itemView.findViewById(R.id.device_mac);
        }
    }
}
