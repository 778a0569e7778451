/*
 * Declares contracts for pulling stored history records from devices. HistoryServiceModelImp
 * implements the model: displayData parses received bytes along with the sender's address,
 * initData drops a partial frame and initCount restarts counting. The listener reports pack count,
 * progress, stop, failure and next device, and the view shows these as loading progress.
 */
package com.meldavia.housesense.event;

import android.content.Context;

import com.meldavia.housesense.bean.HistoryLastInfo;

public class HistroyServiceEvent {


    //presenter接口
    public interface HistroyServicePresenter {

        void stopGetHistory();

        void initEvent();
    }
    //model接口
    public interface HistroyServiceModel {

        void displayData(byte[] data, String address);

        void initData();

        void initCount();
    }
    //model回给presenter的接口
    public interface HistroyServiceListener {

        void stopSuccess();

        void setCurrent(int currentCount);

        void setPackCount(int packCount);

        void nextDevice();

        void getFail();
    }
    //view接口
    public interface HistroyServiceView {

        void getNext();

        void initLoading(int total);

        void setCurrentCount(int currentCount);


        void pauseGet();

        void showMsg(int msg);

        void getSuccess();

        Context getContext();

        HistoryLastInfo getHistory();
    }

}
