/*
 * Declares presenter and view contracts for the home screen: the presenter is set up with a
 * DeviceInfo and whether it is bound, and the view receives two HomeBean lists of real-time data.
 */
package com.meldavia.housesense.event;

import android.content.Context;

import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HomeBean;

import java.util.List;

public class HomeEvent {


    //presenter接口
    public interface HomePresenter {

        void initEvent(DeviceInfo deviceInfo,boolean isBind);

        void initStartIng();

        void iniList();
    }
    //view接口
    public interface HomeView {
        Context getContext();

        void setTime();

        void sendRealTimeData(List<HomeBean> realTimeData, List<HomeBean> homeBeans);

    }

}
