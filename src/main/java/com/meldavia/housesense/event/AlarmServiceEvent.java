/*
 * Declares, as nested interfaces, the presenter, model, listener and view contracts for alarm
 * scanning: the presenter starts and stops scans, the model is handed each found BluetoothDevice,
 * and it answers the presenter through the listener's getAlarm.
 */
package com.meldavia.housesense.event;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.meldavia.housesense.bean.AlarmData;

public class AlarmServiceEvent {


    //presenter接口
    public interface AlarmServicePresenter {

        void startScan();
        void stopScan();

    }
    //model接口
    public interface AlarmServiceModel {
        void FilterLocalName(BluetoothDevice device);
    }
    //model回给presenter的接口
    public interface AlarmServiceListener {
        void getAlarm(int position,int type,AlarmData alarmData);
    }
    //view接口
    public interface AlarmServiceView {
        Context getContext();
    }

}
