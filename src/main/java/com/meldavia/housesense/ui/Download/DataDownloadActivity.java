/*
 * Lets the user pick a room and a date range of at most about three months, then exports that
 * room's stored history readings to an .xls file and offers it through a share intent. Storage
 * permission is requested on start and cached in canWrite. The download click checks permission
 * and dates, sets isDownloading, and hands the database read and spreadsheet writing to a worker
 * thread. ExcelUtils reports back through saveSuccess or saveFail, which move to the UI thread,
 * clear the busy flag and either share the file or show an error.
 */
package com.meldavia.housesense.ui.Download;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.view.SelectRoomPopWindow;
import com.meldavia.housesense.view.wheelView.DateUtils;
import com.meldavia.housesense.view.wheelView.extendDialog.WheelDatePickerDialog;
import com.ezon.health.utils_lib.TimeUtils;
import com.ezon.health.utils_lib.ToastUtil;
import com.shidian.excel.ExcelUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataDownloadActivity extends BaseActivity implements SelectRoomPopWindow.OnCheckClickListener, ExcelUtils.SaveListener {
    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.room_tv)
    TextView roomTv;
    @BindView(R.id.room_rl)
    RelativeLayout roomRl;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.start_time_rl)
    RelativeLayout startTimeRl;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.end_time_rl)
    RelativeLayout endTimeRl;
    @BindView(R.id.tv_download)
    TextView downloadTv;

    /**
     * getRecordData fills each row by index in this same order, so column 0 is the room, 1 the
     * time, 2 temperature, 3 humidity and 4 pressure.
     */
    final String[] reportTitle = new String[]{"Room","Time","Temperature(Celsius)","Humidity(%)","Pressure(hpa)"};//表格列标题
    /**
     * Stays false until the permission result arrives, so a download tapped before the user
     * answers is refused by checkCanDownload.
     */
    private  boolean canWrite;    //是否有写外部存储权限
    /**
     * Devices read from the database at start; the first one's place type seeds the room field.
     */
    private List<DeviceInfo> deviceInfoList;

    /**
     * Set just before the export thread starts and cleared only in saveSuccess or saveFail, so
     * repeated taps while a file is being written are turned away.
     */
    private boolean isDownloading = false;



    @Override
    protected int getActivityRId() {
        return R.layout.activity_data_download;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        titleSub.setText(getString(R.string.data_download));
        leftBtn.setImageResource(R.mipmap.fanhui_icon);
        rightBtn.setText(getString(R.string.history));

        // With no stored device the room text stays empty, and a later download is refused for
        // lack of a room.
        deviceInfoList = DaoHandle.getDeviceInfo();
        if (!hasNoDevice()) {

            DeviceInfo deviceInfo = deviceInfoList.get(0);
            roomTv.setText(deviceInfo.getPType());
        }
        // Both dates start as today in yyyyMMdd, the format every later parse in this class
        // expects.
        startTimeTv.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd"));
        endTimeTv.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd"));

        final RxPermissions rxPermissions = new RxPermissions(this);
        // The request is skipped only when both read and write are already granted; otherwise the
        // subscriber sets canWrite from the combined result, after onCreate has returned.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (!aBoolean) {
                    ToastUtil.show(getString(R.string.Please_check_your_save_permissions), getApplicationContext());
                }
                canWrite = aBoolean;
            });
        }else {
            canWrite = true;
        }

    }



    @OnClick({R.id.right_btn, R.id.room_rl, R.id.start_time_rl, R.id.end_time_rl, R.id.tv_download,R.id.left_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.left_btn:
                finish();
                break;
            case R.id.right_btn:
                Intent intent = new Intent(this, DownloadHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.room_rl:
                if (hasNoDevice()) {
                    ToastUtil.showLong(getString(R.string.no_device), getApplicationContext());
                    return;
                }
                // The popup receives the current room text and this activity as listener; the
                // user's choice comes back through onAgree.
                SelectRoomPopWindow selectRoomPopWindow = new SelectRoomPopWindow(this, deviceInfoList, roomTv.getText().toString(), this);
                selectRoomPopWindow.showPopupWindow(view);
                break;
            case R.id.start_time_rl:
                WheelDatePickerDialog dialog = new WheelDatePickerDialog(this, 130, 0);
                dialog.setScrollSubmit(true);
                dialog.setListener(new WheelDatePickerDialog.WheelDatePickerDialogListener() {
                    @Override
                    public void OnSelected(int year, int month, int day) {
                        // month arrives 1-based, matching the MONTH + 1 passed to setValue below;
                        // picking 2024, 3, 5 gives 20240305.
                        String selectTime = year + "" + (month < 10 ? "0" + month : month) + "" + (day < 10 ? "0" + day : day);
                        startTimeTv.setText(selectTime);
                        Calendar calendar = Calendar.getInstance();
                        try {
                            SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyyMMdd", Locale.US);
                            Date date = simpleDateFormat.parse(selectTime);
                            calendar.setTime(date);
                            // Proposes an end date three months after the start, capped at today:
                            // a start of 20240101 gives 20240401 if that day has already passed,
                            // otherwise today. If parsing fails the end field is left unchanged.
                            calendar.add(Calendar.MONTH,3);
                            if ((calendar.getTime().getTime() - System.currentTimeMillis()) < 0) {    //超过三个月
                                endTimeTv.setText(TimeUtils.millis2String(calendar.getTime().getTime(), "yyyyMMdd"));
                            } else {
                                endTimeTv.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnCancel() {

                    }
                });

                // The picker opens on the start date currently shown; if that text cannot be
                // parsed, calendar keeps its current time and the picker opens on today.
                String startTime = startTimeTv.getText().toString();
                Calendar calendar = Calendar.getInstance();
                if (!TextUtils.isEmpty(startTime)) {

                    try {
                        SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyyMMdd", Locale.US);
                        Date date = simpleDateFormat.parse(startTime);
                        calendar.setTime(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.setValue(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

                } else {
                    dialog.setValue(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                }
                dialog.show();
                break;
            case R.id.end_time_rl:
                // The end picker opens only when an end date is shown, and starts on that date.
                if (!TextUtils.isEmpty(endTimeTv.getText().toString())) {
                    String endTime = endTimeTv.getText().toString();
                    WheelDatePickerDialog endDialog = new WheelDatePickerDialog(this, 130, 0);
                    endDialog.setScrollSubmit(true);
                    endDialog.setListener(new WheelDatePickerDialog.WheelDatePickerDialogListener() {
                        @Override
                        public void OnSelected(int year, int month, int day) {
                            String selectTime = year + "" + (month < 10 ? "0" + month : month) + "" + (day < 10 ? "0" + day : day);
                            endTimeTv.setText(selectTime);

                        }

                        @Override
                        public void OnCancel() {

                        }
                    });

                    Calendar calendar2 = Calendar.getInstance();
                    if (!TextUtils.isEmpty(endTime)) {

                        try {
                            SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyyMMdd", Locale.US);
                            Date date = simpleDateFormat.parse(endTime);
                            calendar2.setTime(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        endDialog.setValue(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1, calendar2.get(Calendar.DAY_OF_MONTH));

                    } else {
                        endDialog.setValue(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1, calendar2.get(Calendar.DAY_OF_MONTH));
                    }
                    endDialog.show();
                }
                break;
            case R.id.tv_download:
                // Validation runs before the busy check, so an invalid range shows its own message
                // even while an export is running.
                if (checkCanDownload(startTimeTv.getText().toString(), endTimeTv.getText().toString())) {
                    if(isDownloading)
                    {
                        Toast.makeText(this,getString(R.string.data_downloading),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String room = roomTv.getText().toString();
                    if (TextUtils.isEmpty(room)) {
                        ToastUtil.showLong(getString(R.string.pls_select_room), getApplicationContext());
                        return;
                    }
                    // The room text is matched back to device records; with no match the click
                    // does nothing and isDownloading stays false.
                    List<DeviceInfo> deviceInfos = DaoHandle.getDeviceInfoPlace(room);
                    if (deviceInfos == null || deviceInfos.size() == 0) {
                        return;
                    }
                    isDownloading = true;
                    // Only the first matching device's id is used as the key for the history
                    // query.
                    String devMac = deviceInfos.get(0).getId();
                    // The yyyyMMdd field values are converted to yyyy-MM-dd for the history query,
                    // while the file name keeps the compact form, e.g. 20240101_20240331.xls in
                    // the history folder under the app's external files directory.
                    final String downloadStartTime = TimeUtils.stringToString(startTimeTv.getText().toString(), "yyyyMMdd", "yyyy-MM-dd");
                    final String downloadEndTime = TimeUtils.stringToString(endTimeTv.getText().toString(), "yyyyMMdd", "yyyy-MM-dd");
                    final String fileName = startTimeTv.getText().toString() + "_" + endTimeTv.getText().toString() + ".xls";
                    final String parent = getExternalFilesDir(null).getAbsolutePath() + "/history";
                    // Database reading and file writing run off the UI thread; this activity is
                    // passed as the save listener, so completion comes back through saveSuccess or
                    // saveFail.
                    new Thread(() -> {
                        List<HistoryLastInfo> historyLastInfoList = DaoHandle.getHistoryLastInfos(devMac, downloadStartTime, downloadEndTime);
                        ExcelUtils.initExcel(getApplicationContext(), "HouseSense", parent, fileName, reportTitle);
                        ExcelUtils.writeObjListToExcel(getApplicationContext(), getRecordData(room,historyLastInfoList), parent, fileName, this);
                    }).start();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Checks in a fixed order and shows one toast for the first failure: missing permission, empty
     * start, empty end, start after end, then an end later than the value
     * DateUtils.getThreeMonthAfterOfYear returns for the start. Returns true only when every check
     * passes.
     */
    private boolean checkCanDownload(String startTime, String endTime) {
        boolean result = false;
        if(!canWrite)
        {
            ToastUtil.show(getString(R.string.Please_check_your_save_permissions), getApplicationContext());
        }else if (TextUtils.isEmpty(startTime)) {
            Toast.makeText(getApplicationContext(), getString(R.string.please_enter_start_time_), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(getApplicationContext(), getString(R.string.please_enter_end_time_), Toast.LENGTH_SHORT).show();
        } else {
            long startTime1 =   TimeUtils.string2Millis(startTime,"yyyyMMdd");
            long startTimeThreeMonth = DateUtils.getThreeMonthAfterOfYear(startTime,"yyyyMMdd");
            long endTime1 =  TimeUtils.string2Millis(endTime,"yyyyMMdd");
            System.out.println("选择的开始时间 = " + startTime1);
            System.out.println("三个月后的时间 = " + startTimeThreeMonth);
            System.out.println("选择的结束时间 = " + endTime1);
            // Equal start and end dates pass, giving a one-day range.
            if (startTime1 > endTime1) {
                Toast.makeText(getApplicationContext(), getString(R.string.start_time_more_than_end_time), Toast.LENGTH_SHORT).show();
            } else if (startTimeThreeMonth < endTime1) {
                Toast.makeText(getApplicationContext(), getString(R.string.more_than_three_month), Toast.LENGTH_SHORT).show();

            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds one row of reportTitle.length strings per history entry, each cell pre-filled with
     * the text "null" so any column left unset still has a value.
     */
    private ArrayList<ArrayList<String>> getRecordData(String room,List<HistoryLastInfo> historyLastInfoList) {
        ArrayList<ArrayList<String>> recordList = new ArrayList<>();
        if(historyLastInfoList.size() > 0){
            for (int i=0;i< historyLastInfoList.size();i++) {
                ArrayList<String> recordListItem = new ArrayList<>();
                for (int z = 0; z < reportTitle.length; z++) {
                    recordListItem.add("null");
                }
                recordListItem.set(0, room);
                // Prefixes 20 to the stored year, so year 24, month 3, day 5, hour 9, minute 7
                // becomes 2024-3-5 9:7:00, which is then passed through TimeUtils.stringToString
                // with the same pattern on both sides before going into the time column.
                String dateStr ="20"+ historyLastInfoList.get(i).getYear()+"-"+historyLastInfoList.get(i).getMonth()+"-"+historyLastInfoList.get(i).getDay()+" "+historyLastInfoList.get(i).getHours()+":"+historyLastInfoList.get(i).getMinute()+":00";
                recordListItem.set(1, TimeUtils.stringToString(dateStr,"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
                recordListItem.set(2, String.valueOf(historyLastInfoList.get(i).getTemperatureValue()));
                recordListItem.set(3, String.valueOf(historyLastInfoList.get(i).getHumidityValue()));
                // Pressure is written only when below 1500; other values leave the cell as "null".
                if(historyLastInfoList.get(i).getPressureValue()< 1500) {
                    recordListItem.set(4, String.valueOf(historyLastInfoList.get(i).getPressureValue()));
                }
                recordList.add(recordListItem);
            }
        }else{
            // An empty query result still yields one all-"null" row, so the sheet always has a
            // data row under the headers.
            ArrayList<String> recordListItem = new ArrayList<>();
            for (int z = 0; z < reportTitle.length; z++) {
                recordListItem.add("null");
            }
            recordList.add(recordListItem);
        }
        return recordList;
    }

    @Override
    public void onAgree(String pType) {
        roomTv.setText(pType);

    }

    @Override
    public void onReject() {

    }


    /**
     * True when the database returned null or no devices; guards the room popup and the initial
     * room text.
     */
    private boolean hasNoDevice() {
        return deviceInfoList == null || deviceInfoList.isEmpty();
    }

    @Override
    public void saveSuccess(String path, String fileName) {
        // Posted to the UI thread because the listener is handed to the export worker; the busy
        // flag is cleared before the file is offered.
        runOnUiThread(() -> {
            dismissProgressDialog();
            System.out.println("文件地址 " + path+" 文件名称 "+fileName);
            isDownloading = false;
            Log.i("", "xml文件保存成功");
            Toast.makeText(this,getString(R.string.data_downloading_success),Toast.LENGTH_SHORT).show();
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            // The grant flags let the receiving app open the content URI without holding storage
            // permission itself.
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share_intent.setType("application/vnd.ms-excel");
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.meldavia.housesense.provider", new File(path, fileName));
            } else {
                uri = Uri.fromFile(new File(path, fileName));
            }
            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(share_intent);
        });
    }

    @Override
    public void saveFail() {
        // Also posted to the UI thread; clearing isDownloading lets the user try the download
        // again.
        runOnUiThread(() -> {
            dismissProgressDialog();
            isDownloading = false;
            Toast.makeText(this, getString(R.string.data_downloading_fail), Toast.LENGTH_SHORT).show();
            Log.i("", "xml文件保存失败");
        });
    }
}
