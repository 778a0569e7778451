/*
 * Loads stored sensor readings into indoor and outdoor lists for the home view, and keeps them
 * current from sensor broadcasts on the RxBus. Each HomeEventData payload is decoded into
 * temperature, humidity and pressure, stored through DaoHandle, merged into its list by device id
 * and checked against the device's alarm limits for notifications. The lists are then pushed to
 * the view on the main thread. A payload that flags a restart starts a chain of RxBus requests:
 * connect, set the time, then close. Three-second timers space these steps, and the chain ends
 * with a fresh real-time request. iniList must run before live updates, since it creates the lists
 * they merge into.
 */
package com.meldavia.housesense.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseApplication;
import com.meldavia.housesense.base.BasePresenter;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.base.ScanData;
import com.meldavia.housesense.bean.AlarmData;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HomeBean;
import com.meldavia.housesense.bean.HomeEventData;
import com.meldavia.housesense.bean.HumidityData;
import com.meldavia.housesense.bean.PressureData;
import com.meldavia.housesense.bean.RxPageStatusData;
import com.meldavia.housesense.bean.TemperatureData;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.event.HomeEvent;
import com.meldavia.housesense.event.ScanEvent;
import com.meldavia.housesense.uitils.Constant;
import com.meldavia.housesense.uitils.NotificationUtil;
import com.ezon.health.utils_lib.LogUtils;
import com.ezon.health.utils_lib.SharedPreUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeDataPresenterImp extends BasePresenter<HomeEvent.HomeView> implements HomeEvent.HomePresenter {
    private List<DeviceInfo> deviceInfoList;
    /**
     * Outdoor and indoor rows; both stay null until iniList runs, and live updates then replace or
     * add entries in place.
     */
    private List<HomeBean> outRoomBeanList;
    private List<HomeBean> inRoomBeanList;
    private Gson gson = new Gson();
    private boolean isFirst;
    private HomeEvent.HomeView view;
    /**
     * Bus subscription opened in the constructor and ended in detachView.
     */
    private Subscription subscription;

    /**
     * Subscribing here means HomeEventData broadcasts reach this presenter from construction on,
     * even before iniList has built the lists.
     */
    public HomeDataPresenterImp(HomeEvent.HomeView view) {
        this.view = view;
        initGetEvent();
    }

    /**
     * Posts a real-time data request first, then rebuilds both lists from storage, so the view
     * shows stored values at once and the replies arrive through the subscription later.
     */
    @Override
    public void iniList() {
        isFirst = false;
        RxPageStatusData rxPageStatusData = new RxPageStatusData();
        rxPageStatusData.setStatus(RxPageStatusData.GET_REATAIL_TIME_DATA);
        RxBus.getInstance().post(rxPageStatusData);
        initData();
    }

    /**
     * Replaces both lists with new ones on each call. Each device gets the newest stored
     * temperature, pressure and humidity looked up by its id.
     */
    private void initData() {
        outRoomBeanList = new ArrayList<>();
        inRoomBeanList = new ArrayList<>();
        deviceInfoList = DaoHandle.getDeviceInfo();
        for (int i = 0; i < deviceInfoList.size(); i++) {
            HomeBean homeBean = new HomeBean();
            homeBean.setDeviceInfo(deviceInfoList.get(i));
            homeBean.setTemperatureData(DaoHandle.getRealTimeTemp(homeBean.getDeviceInfo().getId()));
            homeBean.setPressureData(DaoHandle.getRealTimePressure(homeBean.getDeviceInfo().getId()));
            homeBean.setHumidityData(DaoHandle.getRealTimeHumidity(homeBean.getDeviceInfo().getId()));
            // Only eType 1 counts as outdoor here; every other value, not just 0, lands in the
            // indoor list.
            if (homeBean.getDeviceInfo().geteType() == 1)
                outRoomBeanList.add(homeBean);
            else inRoomBeanList.add(homeBean);
        }
        Log.v("HomeData-bean-in=",gson.toJson(inRoomBeanList));
        Log.v("HomeData-bean-out=",gson.toJson(outRoomBeanList));
        view.sendRealTimeData(inRoomBeanList, outRoomBeanList);
    }

    /**
     * Sends the same real-time request as iniList but leaves the lists and the view untouched.
     */
    @Override
    public void initStartIng() {
        RxPageStatusData rxPageStatusData = new RxPageStatusData();
        rxPageStatusData.setStatus(RxPageStatusData.GET_REATAIL_TIME_DATA);
        RxBus.getInstance().post(rxPageStatusData);
    }

    private void initGetEvent() {
        // Every HomeEventData pushes both lists to the view on the main thread, whether or not its
        // payload parsed. The subscriber ignores the boolean result. It ends when the view is
        // detached.
        subscription = RxBus.getInstance().toObserverable(HomeEventData.class).map(homeEventData -> {
            boolean isScanSuccess = false;
            // The payload is decoded and merged before the view is refreshed, so the refresh in
            // the subscriber sees the updated lists.
            if (homeEventData != null) {
                LogUtils.e(homeEventData.getDeviceInfo().getId()+"数据：", gson.toJson(homeEventData));
                getRealTimeData(homeEventData.getDeviceInfo(), homeEventData.getDeviceLocalName());
            }
            if (inRoomBeanList != null || outRoomBeanList != null) {
                isScanSuccess = true;
            }
            return isScanSuccess;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    view.sendRealTimeData(inRoomBeanList, outRoomBeanList);
                });
    }

    /**
     * The subscription is always set by the constructor, so it is non-null here.
     */
    @Override
    public void detachView() {
        super.detachView();
        subscription.unsubscribe();
    }

    /**
     * Payload layout by character index, as read here, in scanAlarm and in restartDevice: 0-2
     * model, 3-4 device number, 5 alarm state, 6 alarm order, 7 battery and restart flag, 8-11
     * temperature, 12-13 humidity, 14-17 pressure. A string shorter than 18 characters throws in
     * substring, and the catch below logs it and drops the whole update, alarm handling
     * included.
     */
    private void getRealTimeData(DeviceInfo deviceInfo, String scanString) {
        Log.v("getRealTimeData",String.valueOf(scanString));
        // An empty payload or a missing device ends the update quietly: nothing is stored, merged
        // or checked for alarms.
        if (TextUtils.isEmpty(scanString) || deviceInfo == null)
            return;
        try {
            int deviceType = 0;
            // Decoding starts at character 8; everything before it belongs to the header that
            // scanAlarm and restartDevice read.
            int index = deviceType + 8;
            String temperatureStr = scanString.substring(index, index + 4);
            index = index + temperatureStr.length();
            String humidityStr = scanString.substring(index, index + 2);
            index = index + humidityStr.length();
            String pressureStr = scanString.substring(index, index + 4);
            HomeBean homeBean = new HomeBean();
            homeBean.setDeviceInfo(deviceInfo);
            homeBean.setFormatTime(System.currentTimeMillis());
            TemperatureData temperatureData = new TemperatureData();
            char symbol = temperatureStr.charAt(0); //温度正负符号
            // 符号位为空字符时不处理本次数据
            if (symbol == 0)
                return;
            // A sign that is neither '+' nor '-' matches no case; the temperature record is still
            // stored, its value left as the new object holds it.
            switch (symbol) {
                case '+': //温度负责符号之【+】
                    //  1.从字符串中截取并且计算出整数类型的温度
                    int integer1_1 = (temperatureStr.charAt(1) - '0') - '0';
                    int integer1_2 = ((temperatureStr.charAt(2) - ' ') - '0');
                    int integer1_3 = ((temperatureStr.charAt(3) - '\020') - '0');
                    //  2.将整数类型的温度转换成十进制浮点类型的温度
                    float temp1 = (((integer1_1 * 10f) + integer1_2) + (integer1_3 / 10.0f));
                    temperatureData.setValue(temp1);
                    break;
                case '-': //温度负责符号之【-】
                    //  1.从字符串中截取并且计算出整数类型的温度
                    int integer2_1 = (temperatureStr.charAt(1) - '0') - '0';
                    int integer2_2 = ((temperatureStr.charAt(2) - ' ') - '0');
                    int integer2_3 = ((temperatureStr.charAt(3) - '\020') - '0');
                    //  2.将整数类型的温度转换成十进制浮点类型的温度
                    float temp2 = (((integer2_1 * 10f) + integer2_2) + (integer2_3 / 10.0f));
                    //  加负号
                    temperatureData.setValue(-temp2);

                    break;
            }
            // Each reading is inserted into storage before the bean is merged, so it is kept even
            // if a later step throws.
            temperatureData.setMacId(homeBean.getDeviceInfo().getId());
            temperatureData.setTime(System.currentTimeMillis());
            DaoHandle.insertRealTimeTemp(temperatureData);
            // 解析收集过来的【相对湿度】
            HumidityData humidityData = new HumidityData();
            float temp1 = 0;
            float temp2 = 0;
            int humidityTempInt = 0;
            {
                //  十位
                temp1 = humidityStr.charAt(0) - ' ' - '0';
                //  个位
                temp2 = humidityStr.charAt(1) - '\020' - '0';
                //  湿度最终值的,整数类型
                humidityTempInt = (int) (temp1 * 10 + temp2);
            }
            humidityData.setValue(humidityTempInt);
            humidityData.setMacId(homeBean.getDeviceInfo().getId());
            humidityData.setTime(System.currentTimeMillis());
            DaoHandle.insertRealTimeHumidity(humidityData);
            // 解析收集过来的【大气压】
            PressureData pressureData = new PressureData();
            int realTotalValueForAirPressure = 0;
            // An all-'0' field is taken as 0 directly. Run through the offsets below, its first
            // character would give '0'-64-48 = -64.
            if ("0000".equals(pressureStr)) {
                realTotalValueForAirPressure = 0;
            } else {
                int integerPart1 = 0;
                int integerPart2 = 0;
                int integerPart3 = 0;
                int integerPart4 = 0;
                //  第一位：千位
                integerPart1 = pressureStr.charAt(0) - '@' - '0';
                //  第二位：百位
                integerPart2 = pressureStr.charAt(1) - '0' - '0';
                //  第三位：十位
                integerPart3 = pressureStr.charAt(2) - ' ' - '0';
                //  第四位：个位
                integerPart4 = pressureStr.charAt(3) - '\020' - '0';
                //  各位相加得到气压值
                realTotalValueForAirPressure = (int) (integerPart1 * 1000f + integerPart2 * 100f + integerPart3 * 10f + integerPart4 * 1f);

            }
            pressureData.setValue(realTotalValueForAirPressure);
            pressureData.setMacId(homeBean.getDeviceInfo().getId());
            pressureData.setTime(System.currentTimeMillis());
            DaoHandle.insertRealTimePressure(pressureData);

            // The bean carries the same objects that were just stored, so the view and the alarm
            // check see exactly what was persisted.
            homeBean.setTemperatureData(temperatureData);
            homeBean.setHumidityData(humidityData);
            homeBean.setPressureData(pressureData);

            // Merging happens before the alarm check, so a notification failure cannot keep the
            // new reading off the home list.
            getDataSuccess(homeBean);

            scanAlarm(deviceInfo, scanString, homeBean);
        } catch (Exception e) {
            LogUtils.e("getRealTimeData", e);
        }
    }

    /**
     * restartDevice runs first and unconditionally, so a restart flag is acted on even for devices
     * with no alarm settings or with alarms switched off.
     */
    private void scanAlarm(DeviceInfo deviceInfo, String scanString, HomeBean homeBean) {
        restartDevice(deviceInfo, scanString);
        AlarmData alarmData = DaoHandle.queAlarmDevice(deviceInfo.getId());
        if (alarmData == null) return;
        if (!alarmData.getIsOpen()) return;
        if (!TextUtils.isEmpty(scanString)) {
            // The stored scan record is looked up by the alarm's macId; when none exists a fresh
            // one takes that id, so the per-device status keys below stay stable.
            ScanData scanData = DaoHandle.getScanData(alarmData.getMacId());
            if (scanData == null) {
                scanData = new ScanData();
                scanData.setId(alarmData.getMacId());
            }
            int deviceTypeIndex = 0;
            String deviceType = scanString.substring(deviceTypeIndex, deviceTypeIndex + 3);
            scanData.setDeviceModelName(deviceType);
            deviceTypeIndex = deviceTypeIndex + deviceType.length();
            String deviceNum = scanString.substring(deviceTypeIndex, deviceTypeIndex + 2);
            scanData.setDeviceNum(deviceNum);
            deviceTypeIndex = deviceTypeIndex + deviceNum.length();
            // Characters 5 to 7 are read as alarm state, alarm order and battery flag.
            String alarmVal = scanString.substring(deviceTypeIndex, deviceTypeIndex + 3);
            char state = alarmVal.charAt(0);
            // The alarm type starts as the raw character code of the state, so a '0' state yields
            // 48 until a limit check below replaces it.
            scanData.setAlarmType((int) state);
            char alarmOrder = alarmVal.charAt(1);
            char battery = alarmVal.charAt(2);
            scanData.setBattery((int) battery);
            // The battery reminder is posted on every scan with flag '1', with no check for an
            // earlier reminder, under an id that no alarm uses.
            if (battery - '0' == 1) {
                Context context = view.getContext();
                NotificationUtil.shwoNotify(context,deviceInfo.getPType(), context.getString(R.string.battery_remind),13);
            }
            // With the device reporting normal, the app applies its own limits. Later checks
            // overwrite earlier ones, and the paired cases come last to win. Example: temperature
            // 31 over a max of 30 and humidity 20 under a min of 30 set the max-temperature type,
            // then the min-humidity type, and finally 105.
            if (alarmVal.charAt(0) - '0' == 0) { //正常
                if (alarmData.getMaxTemperatureAlarmValue() < homeBean.getTemperatureData().getValue()) {
                    scanData.setAlarmType(Constant.temperatureMaxAlarm);
                }
                if (alarmData.getMinTemperatureAlarmValue() > homeBean.getTemperatureData().getValue()) {
                    LogUtils.e("温度最小值", alarmData.getMinhumidityAlarmValue() < homeBean.getHumidityData().getValue());
                    scanData.setAlarmType(Constant.temperatureMinAlarm);
                }
                if (alarmData.getMaxhumidityAlarmValue() < homeBean.getHumidityData().getValue()) {
                    scanData.setAlarmType(Constant.humidityMaxAlarm);
                }
                if (alarmData.getMinhumidityAlarmValue() > homeBean.getHumidityData().getValue()) {
                    LogUtils.e("湿度最小值",  alarmData.getMinhumidityAlarmValue() < homeBean.getHumidityData().getValue());
                    scanData.setAlarmType(Constant.humidityMinAlarm);
                }
                // Pair codes: 105 is high temperature with low humidity, 101 high with high, 106
                // low with low, 102 low temperature with high humidity.
                if (alarmData.getMaxTemperatureAlarmValue() < homeBean.getTemperatureData().getValue() && alarmData.getMinhumidityAlarmValue() > homeBean.getHumidityData().getValue()) {
                    scanData.setAlarmType(105);
                }
                if (alarmData.getMaxTemperatureAlarmValue() < homeBean.getTemperatureData().getValue() && alarmData.getMaxhumidityAlarmValue() < homeBean.getHumidityData().getValue()) {
                    scanData.setAlarmType(101);
                }
                if (alarmData.getMinTemperatureAlarmValue() > homeBean.getTemperatureData().getValue() && alarmData.getMinhumidityAlarmValue() > homeBean.getHumidityData().getValue()) {
                    scanData.setAlarmType(106);
                }
                if (alarmData.getMinTemperatureAlarmValue() > homeBean.getTemperatureData().getValue() && alarmData.getMaxhumidityAlarmValue() < homeBean.getHumidityData().getValue()) {
                    scanData.setAlarmType(102);
                }
                // The last status is one preference per device. The -999 default makes the first
                // decoded status count as a change. Only a change is stored and notified, so an
                // alarm that persists notifies once.
                if (scanData.getAlarmType() !=
                        SharedPreUtils.getInt(BaseApplication.getApplication().getBaseContext(), "LAST_ALARM_STATUS" + scanData.getId(), -999)) {
                    SharedPreUtils.putInt(BaseApplication.getApplication().getBaseContext(), "LAST_ALARM_STATUS" + scanData.getId(), scanData.getAlarmType());
                    DaoHandle.insertScanData(scanData);
                    getAlarm(scanData,alarmData);
                }
            } else { //警报
                // For a device-reported alarm, only a new order character counts as a new event;
                // the alarm type stays the raw state code. getAlarm notifies only if that code
                // matches one of its cases. The LAST_ALARM_STATUS preference is not updated on
                // this path.
                if (alarmOrder != scanData.getAlarmOrder()) {
                    scanData.setAlarmOrder(alarmOrder);
                    getAlarm(scanData,alarmData);
                    DaoHandle.insertScanData(scanData);
                }
            }
        }
    }

    /**
     * Single-limit types post one notification and paired types post two. Each case passes its own
     * trailing argument from 1 to 12. The title is the alarm's place followed by the temperature
     * or humidity label. Any other type, including 48 for a normal reading, posts nothing.
     */
    public void getAlarm(ScanData scanData,AlarmData alarmData) {
        Context context = view.getContext();
        switch (scanData.getAlarmType()) {
            case Constant.temperatureMaxAlarm:
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.temperature_alarm),alarmData.getTemperatureMaxDescription(),1);
                break;
            case Constant.temperatureMinAlarm:
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.temperature_alarm),alarmData.getTemperatureMinDescription(),2);
                break;
            case Constant.humidityMaxAlarm:
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.humidity_alarm),alarmData.getHumidityMaxDescription(),3);
                break;
            case Constant.humidityMinAlarm:
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.humidity_alarm),alarmData.getHumidityMinDescription(),4);
                break;
            case 105:
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.temperature_alarm),alarmData.getTemperatureMaxDescription(),5);
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.humidity_alarm),alarmData.getHumidityMinDescription(),6);
                break;
            case 101:
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.temperature_alarm),alarmData.getTemperatureMaxDescription(),7);
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.humidity_alarm),alarmData.getHumidityMaxDescription(),8);
                break;
            case 102:
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.temperature_alarm),alarmData.getTemperatureMinDescription(),9);
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.humidity_alarm),alarmData.getHumidityMaxDescription(),10);
                break;
            case 106:
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.temperature_alarm),alarmData.getTemperatureMinDescription(),11);
                NotificationUtil.shwoNotify(context,alarmData.getPlace()+context.getString(R.string.humidity_alarm),alarmData.getHumidityMinDescription(),12);
                break;
            default:
                break;
        }

    }

    /**
     * Requires the lists built by iniList; before that they are null and the call throws, which
     * getRealTimeData's catch logs. eType values other than 0 and 1 are dropped, unlike initData.
     */
    public void getDataSuccess(HomeBean homeBean) {
        switch (homeBean.getDeviceInfo().geteType()) {
            case 0:
                // When contains finds a match, the entry is replaced in place by device id;
                // otherwise the bean is appended, giving the device a new row.
                if (inRoomBeanList.contains(homeBean))
                    disRepetition(inRoomBeanList, homeBean);
                else {
                    inRoomBeanList.add(homeBean);
                }
                break;
            case 1:
                //数据判断
                if (outRoomBeanList.contains(homeBean)) {
                    disRepetition(outRoomBeanList, homeBean);
                } else {
                    outRoomBeanList.add(homeBean);
                }
                break;
            default:

                break;
        }
    }

    //去重
    private void disRepetition(List<HomeBean> arr, HomeBean data) {
        // Every entry with the same device id is replaced, and the first entry of the list records
        // the index of the replaced row. Example: updating the device at index 2 stores 2 in
        // element 0.
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i).getDeviceInfo().getId().equals(data.getDeviceInfo().getId())) {
                arr.set(i, data);
                arr.get(0).setCurrentPosition(i);
            }
        }
    }

    private void restartDevice(DeviceInfo deviceInfo, String scanString) {
        // Character 7 serves both as the battery flag in scanAlarm and as the restart flag here;
        // '2' means the device restarted.
        char restart = scanString.charAt(7);
        if (restart - '0' == 2) {//重新上电
            System.out.println("重新上电...");
            initEvent(deviceInfo, true);
        }
    }

    /**
     * Starts the connect, time-set and close chain. isNeedGetRealTime is passed through to
     * closeBle, which decides how the chain ends.
     */
    @Override
    public void initEvent(DeviceInfo deviceInfo, boolean isNeedGetRealTime) {
        System.out.println("开始连接设备：" + deviceInfo.getId());
        setConnect(deviceInfo, isNeedGetRealTime);
    }

    /**
     * The callback runs when the BLE handler answers the SET_CONNECT post; success goes on to
     * setting the device time.
     */
    private void setConnect(DeviceInfo deviceInfo, boolean isNeedGetRealTime) { //发送连接命令
        RxPageStatusData rxPageStatusData = new RxPageStatusData();
        rxPageStatusData.setAddress(deviceInfo.getId());
        rxPageStatusData.setCallBack(new ScanEvent.BleOperationCallBack() {
            @Override
            public void operationSuccess(SparseArray<Object> values) {
                System.out.println("连接成功，开始授时");
                setDeviceTime(deviceInfo, isNeedGetRealTime);
            }

            @Override
            public void operationFail() {
                System.out.println("连接失败");
                // A failed connect skips the time setting and ends the sequence like a failed
                // time set.
                closeBle(isNeedGetRealTime);
            }
        });
        rxPageStatusData.setStatus(RxPageStatusData.SET_CONNECT);
        RxBus.getInstance().post(rxPageStatusData);
    }

    /**
     * With isNeedGetRealTime, waits three seconds, posts CLOSE_BLE, then requests fresh readings,
     * so a restart refreshes the data. Without it, the view is told to handle the time step
     * through setTime.
     */
    private void closeBle(boolean isNeedGetRealTime) {
        if (isNeedGetRealTime) {
            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        System.out.println("关闭蓝牙连接");
                     System.out.println("isNeedGetRealTime = " + isNeedGetRealTime);
                        RxPageStatusData rxPageStatusData = new RxPageStatusData();
                        rxPageStatusData.setStatus(RxPageStatusData.CLOSE_BLE);
                        RxBus.getInstance().post(rxPageStatusData);
                        getRealTimeData();
                });
        } else
            view.setTime();
    }

    /**
     * Both outcomes wait three seconds before closing, so a successful restart sequence waits six
     * seconds before posting CLOSE_BLE and the new data request.
     */
    private void setDeviceTime(DeviceInfo deviceInfo, boolean isNeedGetRealTime) {
        RxPageStatusData rxPageStatusData = new RxPageStatusData();
        rxPageStatusData.setCallBack(new ScanEvent.BleOperationCallBack() {
            @Override
            public void operationSuccess(SparseArray<Object> values) {
                System.out.println("授时成功");
                Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            // closeBle is called before the toast, so with isNeedGetRealTime the
                            // close is already scheduled when the success message appears.
                            closeBle(isNeedGetRealTime);
                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.device_set_time_success), Toast.LENGTH_SHORT).show();
                        });
            }

            @Override
            public void operationFail() {
                System.out.println("授时失败");
                Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> closeBle(isNeedGetRealTime));
            }
        });
        rxPageStatusData.setAddress(deviceInfo.getId());
        rxPageStatusData.setStatus(RxPageStatusData.SET_DEVICE_TIME);
        RxBus.getInstance().post(rxPageStatusData);
    }

    /**
     * Posts the same request as initStartIng; the replies come back as HomeEventData through the
     * subscription made in the constructor.
     */
    private void getRealTimeData() {
        RxPageStatusData rxPageStatusData = new RxPageStatusData();
        rxPageStatusData.setStatus(RxPageStatusData.GET_REATAIL_TIME_DATA);
        RxBus.getInstance().post(rxPageStatusData);
    }
}
