/*
 * Declares the presenter, model, listener and view contracts for saving alarm settings.
 * AlarmSettingModelImp implements the model: displayData takes the device's reply bytes, and the
 * listener then gets settingSuccess or settingFail. The view supplies the AlarmData and a Context.
 */
package com.meldavia.housesense.event;

import android.content.Context;

import com.meldavia.housesense.base.MvpConnector;
import com.meldavia.housesense.bean.AlarmData;

public class AlarmSettingEvent {


    //presenter接口
    public interface AlarmSettingPresenter {

        void postSave();

        void initEvent();
    }
    //model接口
    public interface AlarmSettingModel {

        void displayData(byte[] datas);

    }
    //model回给presenter的接口
    public interface AlarmSettingListener {

        void settingSuccess();
        void settingFail();
    }
    //view接口
    public interface AlarmSettingView extends MvpConnector.View<Boolean>{
        AlarmData getAlarmData();

        void isConnectSuccess();

        Context getContext();
    }

}
