/*
 * Lists found sensors in a RecyclerView, each row showing a display name built from the model name
 * and the device id. The list can be given at construction or swapped with setDevices. A tap on a
 * row calls the listener with that row's device and the tapped view.
 */
package com.meldavia.housesense.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.uitils.Uitils;

import java.util.List;

/**
 * One row per sensor found by the bind search; a tap on a row hands its device to the listener.
 */
public class BleDeviceAdapter extends RecyclerView.Adapter<BleDeviceAdapter.DeviceViewHolder> {
    private Context mContext;
    private SelectContectDeviceLisenter listener;
    private List<DeviceInfo> devices;

    /**
     * The list may be null until setDevices is called; the adapter then shows no rows.
     */
    public BleDeviceAdapter(Context context, SelectContectDeviceLisenter listener, List<DeviceInfo> list) {
        mContext = context;
        this.listener = listener;
        devices = list;
    }

    /**
     * The whole list is replaced and every row redrawn, since no finer change is known.
     */
    public void setDevices(List<DeviceInfo> list) {
        devices = list;
        notifyDataSetChanged();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ble_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // The click listener is set again on each bind, so a recycled row hands over the device it
        // now shows.
        DeviceInfo device = devices.get(position);
        // The shown name comes from Uitils.getDeviceName on the model name, while the second line
        // shows the id.
        holder.deviceName.setText(Uitils.getDeviceName(device.getModelName(), mContext));
        holder.deviceMac.setText(device.getId());
        holder.itemView.setOnClickListener(v -> listener.connect(device, v));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return devices == null ? 0 : devices.size();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName;
        TextView deviceMac;

        DeviceViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.device_name);
            deviceMac = itemView.findViewById(R.id.device_mac);
        }
    }

    public interface SelectContectDeviceLisenter {
        void connect(DeviceInfo device, View view);
    }
}
