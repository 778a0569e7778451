/*
 * Runs scanning in the background through ScanPresenterImp and forwards the presenter's results to
 * the rest of the app over RxBus. Every start request calls startScan on the presenter, and
 * destroying the service calls endConnect on it. The presenter reports back through
 * sendRealTimeData, which wraps the indoor and outdoor lists in an RxRealTimeData event and posts
 * it on the shared RxBus instance for subscribers elsewhere. The presenter is built with this
 * service as its view.
 */
package com.meldavia.housesense.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.meldavia.housesense.base.BaseApplication;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.HomeBean;
import com.meldavia.housesense.bean.RxRealTimeData;
import com.meldavia.housesense.event.ScanEvent;
import com.meldavia.housesense.presenter.ScanPresenterImp;
import com.ezon.health.utils_lib.LogUtils;

import java.util.List;

public class ScanService extends Service implements ScanEvent.ScanView {
    /**
     * Built at construction, with this service as the view, so it exists before onCreate or any
     * start command.
     */
    private ScanPresenterImp presenterImp = new ScanPresenterImp(this);

    public ScanService() {
    }

    public static void startService(Context context) {
        Intent mIntent = new Intent(context, ScanService.class);
        context.startService(mIntent);
    }

    public static void stopService(Context context) {        //停止服务
        Intent mIntent = new Intent(context, ScanService.class);
        context.stopService(mIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs for every start request, including the repeated startService calls from
        // SplashActivity, MainActivity and mReceiver while the service is already running.
        presenterImp.startScan();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // Ends the presenter's connection before the framework finishes tearing the service down.
        presenterImp.endConnect();
        LogUtils.e("服务被终结", "扫描服务意外被关闭");
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the service, so the presenter's context is not tied
        // to this service's lifetime.
        return BaseApplication.getApplication().getApplicationContext();
    }

    @Override
    public void sendRealTimeData(List<HomeBean> inRoomData, List<HomeBean> outBeanData,boolean isFistGetData) {
        // Only the two lists go into the event; the third flag is not carried on.
        RxRealTimeData rxRealTimeData = new RxRealTimeData();
        rxRealTimeData.setInRoomBeanList(inRoomData);
        rxRealTimeData.setOutRoomBeanList(outBeanData);
        RxBus.getInstance().post(rxRealTimeData);
    }
}
