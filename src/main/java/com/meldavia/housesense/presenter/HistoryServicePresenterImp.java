/*
 * Pulls stored history from devices over BLE. initEvent cancels earlier timers and prepares the
 * model through initCount then initData. After 3 seconds it posts a get-history request carrying
 * the view's HistoryLastInfo, and it schedules a close-BLE request 15 minutes out. Replies reach
 * operationSuccess, which passes the raw bytes and the MAC id to the model. The model reports back
 * through setPackCount, setCurrent, getFail, nextDevice and stopSuccess. historyLastInfo is shared
 * state: it is set when a request is posted and read when a reply is decoded.
 */
package com.meldavia.housesense.presenter;

import android.util.SparseArray;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BasePresenter;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.RxPageStatusData;
import com.meldavia.housesense.event.HistroyServiceEvent;
import com.meldavia.housesense.event.ScanEvent;
import com.meldavia.housesense.model.HistoryServiceModelImp;
import com.ezon.health.utils_lib.LogUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HistoryServicePresenterImp extends BasePresenter<HistroyServiceEvent.HistroyServiceView> implements HistroyServiceEvent.HistroyServiceListener,
        HistroyServiceEvent.HistroyServicePresenter,ScanEvent.BleOperationCallBack {
    private HistroyServiceEvent.HistroyServiceView view;
    private HistroyServiceEvent.HistroyServiceModel model;
    private HistoryLastInfo historyLastInfo;
    /**
     * subscription holds the 15-minute close timer and historySubscription the 3-second start
     * timer.
     */
    private Subscription subscription, historySubscription;//定时任务订阅
    public HistoryServicePresenterImp(HistroyServiceEvent.HistroyServiceView view) {
        this.view=view;
        model=new HistoryServiceModelImp(this);
    }
    @Override
    public void initEvent() {
        // The next device's start replaces the timers of the one before.
        unSubscrption();
        model.initCount();
        model.initData();
        //延迟3秒后开始获取历史数据
        historySubscription= Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    RxPageStatusData rxPageStatusData=new RxPageStatusData();
                    rxPageStatusData.setStatus(RxPageStatusData.GET_HISTORY);
                    rxPageStatusData.setCallBack(this);
                    // Read when the timer fires, not when initEvent runs.
                    historyLastInfo=view.getHistory();
                    rxPageStatusData.setHistoryLastInfo(historyLastInfo);
                    RxBus.getInstance().post(rxPageStatusData);
                });
        //15分钟后断开ble连接
        subscription=Observable.timer(15*60, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    RxPageStatusData rxPageStatusData=new RxPageStatusData();
                    rxPageStatusData.setStatus(RxPageStatusData.CLOSE_BLE);
                    RxBus.getInstance().post(rxPageStatusData);
                });
    }
    /**
     * Each reference is nulled after cancelling, so a second call does nothing.
     */
    public void unSubscrption(){
        if (historySubscription!=null){
            historySubscription.unsubscribe();
            historySubscription=null;
        }
        if (subscription!=null){
            subscription.unsubscribe();
            subscription=null;
        }
    }

    @Override
    public void stopGetHistory() {
        // Posting the stop request also refreshes historyLastInfo from the view; the timers keep
        // running.
        RxPageStatusData rxPageStatusData=new RxPageStatusData();
        rxPageStatusData.setStatus(RxPageStatusData.STOP_HISTORY);
        rxPageStatusData.setCallBack(this);
        historyLastInfo=view.getHistory();
        rxPageStatusData.setHistoryLastInfo(historyLastInfo);
        RxBus.getInstance().post(rxPageStatusData);
    }

    @Override
    public void setPackCount(int count) {// 历史包数
        if (isViewAttached()){
            view.initLoading(count);
        }
    }

    @Override
    public void getFail() {//获取失败,暂停获取
        view.pauseGet();
    }
    @Override
    public void nextDevice() {
        // The model's count is reset before the view moves on to the next device.
        model.initCount();
        if (isViewAttached()){
            view.getNext();
        }
    }

    @Override
    public void stopSuccess() {
        LogUtils.e("停止成功");
    }

    @Override
    public void setCurrent(int count) {
        if (isViewAttached()){
            view.setCurrentCount(count);
        }
    }

    @Override
    public void operationSuccess(SparseArray<Object> values) {//通信成功处理历史数据
        byte[] result=(byte[])values.get(0);
        // The MAC id comes from the HistoryLastInfo stored when the last get or stop request was
        // posted.
        model.displayData(result,historyLastInfo.getMacId());
    }

    @Override
    public void operationFail() {//通信失败
        view.showMsg(R.string.connect_fail);
    }
}
