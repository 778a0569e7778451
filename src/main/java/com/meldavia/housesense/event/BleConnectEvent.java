/*
 * Declares view, presenter and model contracts for binding a device. The view is an
 * MvpConnector.View over a DeviceInfo list, gives the device address and receives the bind result
 * string.
 */
package com.meldavia.housesense.event;

import android.content.Context;

import com.meldavia.housesense.base.MvpConnector;
import com.meldavia.housesense.bean.DeviceInfo;

import java.util.List;

public class BleConnectEvent {

    public interface BleConnectView extends MvpConnector.View<List<DeviceInfo>> {


        void bindSuccess(String result);

        String getAddress();

        Context getContext();
    }

    public interface BleConnectPresenter {
        void postUpdateDeviceId();

        void initEvent();
    }

    /**
     * No methods, so an implementing model has nothing to provide.
     */
    public interface BleConnectModel {

    }
}
