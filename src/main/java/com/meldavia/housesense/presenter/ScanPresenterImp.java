/*
 * Drives Bluetooth LE scanning and per-device commands for the stored sensor devices. Events of
 * type RxPageStatusData arrive on RxBus, and each one sets the shared status, callback, address
 * and outgoing packet (postData). The event then either restarts scanning or connects to a device.
 * After a connect, onDeviceConnected asks for service discovery and the services go to the model.
 * gattServices keeps the notify and write characteristics and then writes postData, or reports
 * success for SET_CONNECT. Replies arrive as notifications, which are passed to the model along
 * with status, so changing status mid-operation changes how replies are handled.
 */
package com.meldavia.housesense.presenter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.meldavia.ble_lib.BleAdmin;
import com.meldavia.ble_lib.BleDeviceService;
import com.meldavia.ble_lib.SampleGattAttributes;
import com.meldavia.ble_lib.callback.ScanCallback;
import com.meldavia.housesense.R;
import com.meldavia.housesense.base.ActivityCollector;
import com.meldavia.housesense.base.BasePresenter;
import com.meldavia.housesense.base.RxBus;
import com.meldavia.housesense.bean.AlarmData;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.HomeEventData;
import com.meldavia.housesense.bean.RxPageStatusData;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.event.ScanEvent;
import com.meldavia.housesense.model.ScanModelImp;
import com.meldavia.housesense.uitils.BleByteUtils;
import com.meldavia.housesense.uitils.StrByteHex;
import com.meldavia.housesense.uitils.Uitils;
import com.ezon.health.utils_lib.AppUtils;
import com.ezon.health.utils_lib.LogUtils;
import com.ezon.health.utils_lib.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScanPresenterImp extends BasePresenter<ScanEvent.ScanView> implements ScanEvent.ScanListener, ScanEvent.ScanPresenter {
	private final String TAG = getClass().getSimpleName();
	private ScanEvent.ScanView view;
	private ScanEvent.ScanModel model;
	private BleAdmin bleAdmin;
	/**
	 * Devices reported in the current 30 s period; it is cleared on each tick that found something
	 * and replaced on every startScan call.
	 */
	private List<BluetoothDevice> deviceList;
	/**
	 * Devices stored in the database, reloaded by beginInit; setTimeSuccess looks entries up here
	 * by equals.
	 */
	private List<DeviceInfo> deviceInfoList;
	private List<ScanFilter> scanFilterss;
	/**
	 * Set by every scan result and cleared by each tick and each bus event, so it means "a result
	 * arrived since the last tick".
	 */
	private boolean isStartIng;
	private Subscription connectSub, timeOut, scanTick, exitTick;
	/**
	 * Kept from the last service discovery and reused by later writes to other devices; each write
	 * first checks PROPERTY_WRITE on it.
	 */
	private BluetoothGattCharacteristic finalCharacteristicWrite, mNotifyCharacteristic;
	private ScanEvent.BleOperationCallBack operationCallBack;
	private BleByteUtils bleByteUtils;
	private DeviceInfo currentDevice;
	/**
	 * Packet written by postPickData once services are found; each operation must set it before
	 * connecting.
	 */
	private byte[] postData;
	/**
	 * Current RxPageStatusData status code; it chooses what scan results do, what happens after
	 * discovery and whether replies close the connection.
	 */
	private int status;
	private String address;
	/**
	 * Time of the last time-sync connect, used to allow only one such connect per 7 s.
	 */
	private long lastTime = 0;

	/**
	 * The device list, filters and model are built before startScan, and the bus subscription
	 * comes last, so an event posted during construction is not seen.
	 */
	public ScanPresenterImp(ScanEvent.ScanView scanView) {
		view = scanView;
		bleAdmin = new BleAdmin(view.getContext(), this, this);
		scanFilterss = new ArrayList<ScanFilter>();
		deviceInfoList = DaoHandle.getDeviceInfo();
		model = new ScanModelImp(this);
		bleByteUtils = new BleByteUtils();
		Uitils.scanFilters(deviceInfoList, scanFilterss);
		startScan();
		initGetEvent();
	}

	private void initGetEvent() {
		RxBus.getInstance().toObserverable(RxPageStatusData.class).subscribe(new Action1<RxPageStatusData>() {

			@Override
			public void call(RxPageStatusData rxPageStatusData) {
				// Clearing this on every event lets the next 30 s tick restart a stalled scan.
				isStartIng = false;
				switch (rxPageStatusData.getStatus()) {
				// Clearing every setTime flag lets each stored device be time-synced again when
				// next seen, if its last sync is old enough.
				case RxPageStatusData.GET_REATAIL_TIME_DATA:
					operationCallBack = null;
					status = rxPageStatusData.getStatus();
					for (int i = 0; i < deviceInfoList.size(); i++) {
						deviceInfoList.get(i).setSetTime(false);
					}
					cleanScanList();
					break;
				case RxPageStatusData.BIND_SCAN_DEVICE:
					status = rxPageStatusData.getStatus();
					operationCallBack = rxPageStatusData.getCallBack();
					cleanScanList();
					break;
				// Only an address not yet in the database is connected; bindDeviceId does nothing
				// for a stored one.
				case RxPageStatusData.UPDATE_DEVICE_ID:
					status = rxPageStatusData.getStatus();
					address = rxPageStatusData.getAddress();
					postData = bleByteUtils.packData();
					operationCallBack = rxPageStatusData.getCallBack();
					bindDeviceId();
					break;
				case RxPageStatusData.GET_HISTORY:
					status = rxPageStatusData.getStatus();
					operationCallBack = rxPageStatusData.getCallBack();
					postHistory(rxPageStatusData.getHistoryLastInfo());
					break;
				case RxPageStatusData.STOP_HISTORY:
					// A repeated STOP_HISTORY is ignored, so the break-off packet is written once
					// per stop.
					if (status != rxPageStatusData.getStatus()) {
						status = rxPageStatusData.getStatus();
						stopGetHistory(rxPageStatusData.getHistoryLastInfo());
					}
					break;
				// No connect is made here; the time packet goes out through the write
				// characteristic kept from an earlier discovery.
				case RxPageStatusData.SET_DEVICE_TIME:
					status = rxPageStatusData.getStatus();
					operationCallBack = rxPageStatusData.getCallBack();
					currentDevice = new DeviceInfo();
					currentDevice.setId(rxPageStatusData.getAddress());
					bindStepOneSuccess();
					break;
				case RxPageStatusData.SET_CONNECT:// 设备管理
					status = rxPageStatusData.getStatus();
					operationCallBack = rxPageStatusData.getCallBack();
					address = rxPageStatusData.getAddress();
					setConnect();
					break;
				case RxPageStatusData.SET_ALARM_VALUE:
					status = rxPageStatusData.getStatus();
					operationCallBack = rxPageStatusData.getCallBack();
					setAlarmValue(rxPageStatusData.getAlarmData());
					break;
				case RxPageStatusData.CLOSE_BLE:// 退出程序
					// Status is left as it was, so later scan ticks keep their behaviour.
					closeAll();
					break;
				}
			}
		});
	}

	/**
	 * The history request is stored as postData, so postPickData writes it once services on that
	 * device are discovered.
	 */
	private void postHistory(HistoryLastInfo lastInfo) {
		postData = bleByteUtils.packHistoryData(lastInfo);
		address = lastInfo.getMacId();
		setConnect();
	}

	@Override public void startScan() {
		deviceList = new ArrayList<>();
		// A full restart with new filters and timers happens only when no result has arrived since
		// the last tick.
		if (!isStartIng) {
			beginInit();
		}
		// Every 10 hours the app exits if it is not in the foreground. A new start replaces the
		// earlier timer.
		if (exitTick != null) {
			exitTick.unsubscribe();
		}
		exitTick = Observable.interval(10, TimeUnit.HOURS).subscribe(new Action1<Long>() {
			@Override public void call(Long aLong) {
				if(!AppUtils.isAppForeground(view.getContext())){
					ActivityCollector.AppExit(view.getContext());
				}
			}
		});
	}

	private void beginInit() {
		deviceInfoList = DaoHandle.getDeviceInfo();
		// Filters are rebuilt here by a different overload than the constructor used.
		scanFilterss = Uitils.scanFilters();
		// A restart replaces the earlier 30 s timer, which ticks on the main thread where the
		// scan results arrive.
		if (scanTick != null) {
			scanTick.unsubscribe();
		}
		scanTick = Observable.interval(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable error) {
				LogUtils.e(TAG, "扫描出错：" + error.getMessage());
				isStartIng = false;
			}

			// Runs every 30 s. If anything was found, the list is cleared so the same devices are
			// reported again next period. In status 0 all connections are also closed. Otherwise,
			// from tick 4 (about 150 s in), the scan is restarted unless a result came this period.
			@Override
			public void onNext(Long tick) {
				if (deviceList.size() > 0) {
					if (status == RxPageStatusData.GET_REATAIL_TIME_DATA) {
							bleAdmin.closeAllBleConnect();
					}
					deviceList.clear();
				} else {
					if (tick > 3 && !isStartIng) {
						bleAdmin.stopScan();
						startIoScan();
					}
				}
				// A result sets it again, so a period without one ends in a restart.
				isStartIng = false;
			}
		});
		// First scan starts 2 s later; the 30 s timer only handles restarts after that.
		startIoScan();
	}

	/**
	 * The 2 s delay runs on a new thread, and the scan itself is started on the main thread. It
	 * only starts while status is one of the two scanning states, so a restart during a connect
	 * operation does nothing.
	 */
	private void startIoScan() {
		Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread()).subscribe((tick)->
				{
					if (status == RxPageStatusData.GET_REATAIL_TIME_DATA || status == RxPageStatusData.BIND_SCAN_DEVICE) {
							beginScan();
					}
				});
	}

	private void beginScan() {
		// Only devices matching the filters built from stored devices are reported here.
		bleAdmin.startFilterScan(scanFilterss, Uitils.initScanSettings(),
	    	new ScanCallback() {
				@Override public void onDeviceFound(BluetoothDevice devices, ScanRecord scanRecord) {
					isStartIng = true;
					// Each device is handled once per 30 s period, because the tick clears the
					// list.
					if (!deviceList.contains(devices)) {
						deviceList.add(devices);
						switch (status) {
						case RxPageStatusData.GET_REATAIL_TIME_DATA:
							// On the home scan, only addresses found in the database are
							// published.
							if(DaoHandle.getDeviceInfo(devices.getAddress())!= null){
								postHomeData(devices.getAddress(),scanRecord.getDeviceName());
								Log.v(TAG,devices.getAddress() + "-" +scanRecord.getDeviceName());
							}
							break;
						case RxPageStatusData.BIND_SCAN_DEVICE:
							postBindScanData(devices, scanRecord);
							break;
						}
					}
				}
				// Recovers by switching Bluetooth off and on. If disableBle returns false, the
				// filter drops the item and no restart happens. Otherwise there is a 1.5 s wait,
				// openBle, another 1.5 s wait, and then a full startScan if Bluetooth is enabled.
				@Override public void onFoundFail() {
					isStartIng = false;
					bleAdmin.stopScan();
					Observable.just(bleAdmin)
							.map(bleAdmin -> bleAdmin.disableBle())
							.delay(1500, TimeUnit.MILLISECONDS)
							.filter(aBoolean -> (aBoolean) ? bleAdmin.openBle() : false)
							.delay(1500, TimeUnit.MILLISECONDS)
							.subscribeOn(Schedulers.newThread())
							.subscribe(aBoolean -> {
								if (bleAdmin.isBleEnable()) {
									startScan();
								}
							});
				}
			});
	}

	private void closeAll() {
		if (bleAdmin != null) {
			bleAdmin.closeAllBleConnect();
		}
	}

	private void cleanScanList() {
		if (deviceList != null) {
			deviceList.clear();
		}
	}

	// 写入报警设置
	private void setAlarmValue(AlarmData alarmData) {
		// The device is not connected here; the write happens only if a write characteristic is
		// already known, 200 ms later, with a freshly packed alarm packet.
		postData = bleByteUtils.setDoubleDeviceAlarm(alarmData);
		currentDevice = new DeviceInfo();
		currentDevice.setId(alarmData.getMacId());
		if (finalCharacteristicWrite != null) {
			Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
				@Override public void onCompleted() {}
				@Override public void onError(Throwable error) {}
				@Override public void onNext(Long tick) {
					if ((finalCharacteristicWrite.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
						bleAdmin.processDeviceService(new BleDeviceService(currentDevice.getId(),
								finalCharacteristicWrite.getUuid(),
								BleDeviceService.OperateType.Write,
								bleByteUtils.setDoubleDeviceAlarm(alarmData)));
					}
				}});
			}
	}

	/**
	 * If the link to this address is already up, success is reported at once and postData is not
	 * written. Otherwise the connect is delayed 250 ms on the main thread, and connectSub is kept
	 * so that a stop or disconnect can cancel it.
	 */
	private void setConnect() {
		currentDevice = new DeviceInfo();
		currentDevice.setId(address);
		if (!bleAdmin.isConnectCurrentMac(address)) {
			connectSub = Observable.timer(250, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
					bleAdmin.connectDevice(currentDevice.getId());
			});
		} else {
			connectSuccess();
		}
	}

	private void connectSuccess(){
		if (operationCallBack != null) {
			operationCallBack.operationSuccess(null);
		}
	}

	// 终止当前正获取的历史数据
	private void stopGetHistory(HistoryLastInfo historyLastInfo) {
		postData = bleByteUtils.breakOffHistory();
		LogUtils.e(TAG, "当前历史数据终止" + currentDevice.getId());
		currentDevice = new DeviceInfo();
		currentDevice.setId(historyLastInfo.getMacId());
		Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable error) {
			}

			@Override
			public void onNext(Long tick) {
				if (finalCharacteristicWrite != null
						&& (finalCharacteristicWrite.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
					bleAdmin.processDeviceService(new BleDeviceService(currentDevice.getId(),
							finalCharacteristicWrite.getUuid(), BleDeviceService.OperateType.Write, postData));
				}
				if (connectSub != null) {
					connectSub.unsubscribe();
					connectSub = null;
				}
			}
		});
	}

	// 获取设备扫描结果 回调
	private void postBindScanData(BluetoothDevice devices, ScanRecord scanRecord) {
		SparseArray<Object> objs = new SparseArray<Object>();
		objs.put(0, devices);
		objs.put(1, scanRecord);
		operationCallBack.operationSuccess(objs);
	}

	/**
	 * For an address already stored, nothing is connected and the callback is never called.
	 */
	private void bindDeviceId() {
		if (DaoHandle.getDeviceInfo(address) == null) {
			setConnect();
		}
	}

	/**
	 * After 150 ms, writes a freshly packed time packet to currentDevice through the kept write
	 * characteristic, if it allows writing.
	 */
	@Override public void bindStepOneSuccess() {
		Observable.timer(150, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable error) {

			}

			@Override
			public void onNext(Long tick) {
				if (finalCharacteristicWrite != null
						&& (finalCharacteristicWrite.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
					bleAdmin.processDeviceService(new BleDeviceService(currentDevice.getId(),
							finalCharacteristicWrite.getUuid(), BleDeviceService.OperateType.Write,
							bleByteUtils.setDeviceTimePack()));
				}
			}
		});
	}

	@Override
	public void bindStepTwoSuccess(String result) {
		// Closes every link, hands the result string to the callback, then returns status to home
		// scanning so the next scan start reports stored devices again.
		bleAdmin.closeAllBleConnect();
		SparseArray<Object> objs = new SparseArray<Object>();
		objs.put(0, result);
		operationCallBack.operationSuccess(objs);
		status = RxPageStatusData.GET_REATAIL_TIME_DATA;
	}

	// 获取返回数据
	@Override
	public void getData(byte[] datas) {
		// The callback must be set; every status that connects through setConnect sets one.
		// History and alarm statuses keep the link open, and every other status disconnects after
		// this reply.
		SparseArray<Object> objs = new SparseArray<Object>();
		objs.put(0, datas);
		operationCallBack.operationSuccess(objs);
		if (status != RxPageStatusData.GET_HISTORY && status != RxPageStatusData.SET_ALARM_VALUE) {
			disConnectDevice(currentDevice);
		}
	}

	// 扫描到的设备
	private void postHomeData(String address, String deviceLocalName) {
		// Publishes the stored device and its advertised name on the bus. The sync age is measured
		// with a 3600000 ms unit, so a device last synced 3 units ago gives time 3 > 2, and it is
		// synced unless already flagged this round.
		currentDevice = DaoHandle.getDeviceInfo(address);
		HomeEventData homeEventData = new HomeEventData();
		homeEventData.setDeviceInfo(currentDevice);
		homeEventData.setDeviceLocalName(deviceLocalName);
		RxBus.getInstance().post(homeEventData);

		long time =  TimeUtils.getTimeSpan(currentDevice.getSetDeviceTime(), System.currentTimeMillis(),3600000);
		if (!currentDevice.isSetTime() && time > 2) {

			postData = bleByteUtils.setDeviceTimePack();
			setTimeDevice(currentDevice);
		}
	}

	// 设置设备时间
	private void setTimeDevice(DeviceInfo deviceInfo) {
		// Example: device A seen at 0 s connects, and device B seen at 3 s is skipped. B keeps its
		// flag false and is tried again when reported in a later period.
		if (System.currentTimeMillis() - lastTime > 7000) {
			lastTime = System.currentTimeMillis();
			connectSub = Observable.just(deviceInfo).observeOn(AndroidSchedulers.mainThread())
					.subscribe(deviceInfoss -> {
						bleAdmin.connectDevice(deviceInfo.getId());
						LogUtils.e(TAG, "当前授时" + deviceInfo.getId());
					});
		}
	}

	@Override
	public void setTimeSuccess() {
		// currentDevice is matched in deviceInfoList with equals; a device stored after the list
		// was loaded is added to it. The flag and timestamp go on the list entry, which is then
		// saved.
		currentDevice.setSetTime(true);
		if (!deviceInfoList.contains(currentDevice)) {
			deviceInfoList.add(currentDevice);
		}
		int i = deviceInfoList.indexOf(currentDevice);
		deviceInfoList.get(i).setSetTime(true);
		currentDevice = deviceInfoList.get(i);
		currentDevice.setSetDeviceTime(System.currentTimeMillis());
		disConnectDevice(currentDevice);
		DaoHandle.updateDeviceInfo(currentDevice);
	}

	@Override
	public void deviceManageSetSuccess() {
		if(operationCallBack != null){
			operationCallBack.operationSuccess(null);
		}
	}

	/**
	 * A pending delayed connect is cancelled first so it cannot reopen the link after the
	 * disconnect.
	 */
	private void disConnectDevice(DeviceInfo deviceInfo) {
		if (connectSub != null) {
			connectSub.unsubscribe();
			connectSub = null;
		}
		Observable.just(deviceInfo).observeOn(AndroidSchedulers.mainThread()).subscribe((deviceInfo1)->
				bleAdmin.disconnectDevice(deviceInfo1.getId())
		);
	}

	/**
	 * Reports failure if a callback is set, then drops every connection.
	 */
	@Override public void fail() {
		if(operationCallBack != null){
			operationCallBack.operationFail();
		}
		endConnect();
	}

	@Override public void endConnect() {
		// Links are closed only while Bluetooth is on; the log line runs either way.
		if (bleAdmin.isBleEnable()) {
			Observable.just(bleAdmin).observeOn(AndroidSchedulers.mainThread())
					.subscribe((bleAdmin) ->
									bleAdmin.closeAllBleConnect()
					);
		}
		LogUtils.e(TAG, "设备：绑定结束");
	}

	@Override public void onDeviceConnected(String deviceAddress) {
			// Service discovery is started on the main thread once the link is up.
			Observable.just(bleAdmin).observeOn(AndroidSchedulers.mainThread()).subscribe((bleAdmin)->
							bleAdmin.discoverDeviceServices(deviceAddress)
			);
	}

	@Override public void onDeviceDisconnected() {
		if (connectSub != null) {
			connectSub.unsubscribe();
			connectSub = null;
		}
		// Only SET_CONNECT and GET_HISTORY turn a disconnect into a failure; other statuses just
		// cancel the pending connect.
		if (operationCallBack != null && (status == RxPageStatusData.SET_CONNECT || status == RxPageStatusData.GET_HISTORY)) {
			operationCallBack.operationFail();
			bleAdmin.disconnectDevice(currentDevice.getId());
		}
	}

	@Override public void onDeviceServiceDiscover(String deviceAddress,
				List<BluetoothGattService> supportedGattServices, BluetoothGatt gatt) {
		LogUtils.e(TAG, "连接成功，获取到服务");
		// The discovered services go to the model, which was built with this presenter as its
		// listener.
		model.displayGattServices(supportedGattServices);
	}

	@Override public void onDeviceCharacteristicRead(String deviceAddress,
				BluetoothGattCharacteristic characteristic) {
		LogUtils.e(TAG, "onDeviceCharacteristicRead=" + StrByteHex.bytesToHexString(characteristic.getValue()));
	}

	@Override public void onDeviceCharacteristicWrite(String deviceAddress) {
		LogUtils.e(TAG,"写入成功");
	}

	@Override public void onDeviceCharacteristicNotify(String deviceAddress,
				BluetoothGattCharacteristic characteristic) {
		LogUtils.e(TAG, "onDeviceCharacteristicNotify=" + StrByteHex.bytesToHexString(characteristic.getValue()));
		// Passing status lets the reply be decoded for the operation in progress.
		model.displayData(characteristic,status);
	}

	@Override
	public void CharacteristicWriteFail() {
		LogUtils.e(TAG, "设备：发送数据失败");
		// The toast is shown 2 s later on the main thread, since it needs the UI thread.
		Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
			Toast.makeText(view.getContext(),view.getContext().getString(R.string.data_send_fail),Toast.LENGTH_SHORT).show();
		});
	}

	/**
	 * Walks every characteristic of every service; for each of the two UUIDs, the last match wins.
	 * Without a notify characteristic nothing further happens, and the write characteristic found
	 * this time is not stored.
	 */
	@Override public void gattServices(
				ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics) {
		BluetoothGattCharacteristic mNotifyCharacteristic = null;
		BluetoothGattCharacteristic finalCharacteristicWrite = null;
		int charaProp = 0;
		for (int i = 0; i < mGattCharacteristics.size(); i++) {
			ArrayList<BluetoothGattCharacteristic> gattCharacteristics = mGattCharacteristics.get(i);
			for (int j = 0; j < gattCharacteristics.size(); j++) {
				if (gattCharacteristics.get(j).getUuid().toString().equals(SampleGattAttributes.UUID_NOTIFY)) {
					mNotifyCharacteristic = gattCharacteristics.get(j);
				}
				if (gattCharacteristics.get(j).getUuid().toString().equals(SampleGattAttributes.UUID_WRITE)) {
					finalCharacteristicWrite = gattCharacteristics.get(j);
				}
			}
		}
		if (mNotifyCharacteristic != null) {
			charaProp = mNotifyCharacteristic.getProperties();
			// A readable notify characteristic clears the kept field and queues a read. A
			// notify-capable one is kept and notifications are enabled. Both steps run when both
			// flags are set.
			if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
				this.mNotifyCharacteristic = null;
				bleAdmin.processDeviceService(new BleDeviceService(currentDevice.getId(),
						mNotifyCharacteristic.getUuid(), BleDeviceService.OperateType.Read));
			}
			if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
				this.mNotifyCharacteristic = mNotifyCharacteristic;
				bleAdmin.processDeviceService(new BleDeviceService(currentDevice.getId(),
						mNotifyCharacteristic.getUuid(), BleDeviceService.OperateType.Notify));
			}
			this.finalCharacteristicWrite = finalCharacteristicWrite;
			// SET_CONNECT only needs the link, so it reports success; every other status writes
			// the prepared postData.
			if(status == RxPageStatusData.SET_CONNECT){
				connectSuccess();
			}else {
				postPickData();
			}
		}
	}

	/**
	 * Writes postData 200 ms after discovery. Because postData is shared, whichever event last set
	 * it is what goes out.
	 */
	public void postPickData() {
		Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable error) {
			}

			@Override
			public void onNext(Long tick) {
				if (finalCharacteristicWrite != null
						&& (finalCharacteristicWrite.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
					bleAdmin.processDeviceService(new BleDeviceService(currentDevice.getId(),
							finalCharacteristicWrite.getUuid(), BleDeviceService.OperateType.Write, postData));
				}
			}
		});
	}
}
