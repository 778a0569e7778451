/*
 * Static helpers wrap the app's greenDAO tables for devices, alarm thresholds, places, history
 * readings, scan cache and latest readings, and each method fetches its DAO from the application's
 * session on every call. Several methods keep tables in step: adding a device also stores a
 * default alarm row, editing a place copies its name, type and image into its devices and through
 * them into their alarm rows, and deleting a device removes its alarm and history rows. A history
 * reading is tagged with an alarm status and a place taken from its device's alarm row when it is
 * inserted. The alarm-history and aggregate queries later filter and group on those tags. Raw SQL
 * is used only where grouping or aggregates are needed, and each such cursor is closed in a
 * finally block.
 */
package com.meldavia.housesense.bean.db;

import android.content.Context;
import android.database.Cursor;

import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseApplication;
import com.meldavia.housesense.base.ScanData;
import com.meldavia.housesense.bean.AlarmData;
import com.meldavia.housesense.bean.AlarmRecordData;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.HumidityData;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.bean.PressureData;
import com.meldavia.housesense.bean.TemperatureData;
import com.meldavia.housesense.dao.AlarmDataDao;
import com.meldavia.housesense.dao.DeviceInfoDao;
import com.meldavia.housesense.dao.HistoryLastInfoDao;
import com.meldavia.housesense.dao.HumidityDataDao;
import com.meldavia.housesense.dao.PlaceDao;
import com.meldavia.housesense.dao.PressureDataDao;
import com.meldavia.housesense.dao.ScanDataDao;
import com.meldavia.housesense.dao.TemperatureDataDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * description：数据库的帮助类
 */
public class DaoHandle {

    //获取所有设备数据
    public static List<DeviceInfo> getDeviceInfo() {
        DeviceInfoDao deviceInfoDao = BaseApplication.getApplication().getDaoSession().getDeviceInfoDao();
        // loadAll returns every device row in one list, and an empty list when the table is empty.
        List<DeviceInfo> deviceInfoList = deviceInfoDao.loadAll();
        return deviceInfoList;
    }


    /**
     * @param macId macId
     * @return 查询一条数据
     */
    public static DeviceInfo getDeviceInfo(String macId) {
        DeviceInfoDao deviceInfoDao = BaseApplication.getApplication().getDaoSession().getDeviceInfoDao();
        // Looks up by primary key, so the device id is the mac id, and null comes back when no
        // device has that key.
        DeviceInfo deviceInfo = deviceInfoDao.load(macId);
        return deviceInfo;
    }

    //根据位子来获取 Device
    public static List<DeviceInfo> getDeviceInfoPlace(String place) {
        DeviceInfoDao deviceInfoDao = BaseApplication.getApplication().getDaoSession().getDeviceInfoDao();
        // The device's pType column holds the place name, which updatePlace writes from
        // Place.getPlaceName, so this matches devices by place name.
        List<DeviceInfo> deviceInfoList = deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.PType.eq(place)).list();
        return deviceInfoList;
    }

    //根据位子和设备名称来获取数据
    public static List<DeviceInfo> getDeviceInfoPlace(String place, String modelName) {
        DeviceInfoDao deviceInfoDao = BaseApplication.getApplication().getDaoSession().getDeviceInfoDao();
        // Both conditions must hold, so this returns devices at the named place whose model name
        // equals modelName exactly.
        List<DeviceInfo> deviceInfoList = deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.PType.eq(place)
                        , DeviceInfoDao.Properties.ModelName.eq(modelName)).list();
        return deviceInfoList;
    }

    //根据设备的类型来获取数据
    public static List<DeviceInfo> getDeviceInfo(int type) {
        DeviceInfoDao deviceInfoDao = BaseApplication.getApplication().getDaoSession().getDeviceInfoDao();
        // EType is filled by updatePlace from the place's type, so passing the place type returns
        // every device assigned to a place of that type.
        List<DeviceInfo> deviceInfoList = deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.EType.eq(type)).list();
        return deviceInfoList;
    }


    //获取设置报警的数据
    public static Map<Integer, String> getAlarmTypeList(Context context) {
        // Key 0 maps to the temperature setting label and key 1 to the humidity one; callers pick
        // the alarm kind by these integer keys.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, context.getString(R.string.temperature_alarm_setting));
        map.put(1, context.getString(R.string.humidity_alarm_setting));
        return map;
    }


    //插入或更新一条数据
    public static void insertDeviceInfo(DeviceInfo deviceInfo, Context context) {

        AlarmDataDao alarmDataDao = BaseApplication.getApplication().getDaoSession().getAlarmDataDao();
        //默认设置一条警报的数据
        AlarmData alarmData = new AlarmData();
        alarmData.setTemperatureMaxDescription(context.getString(R.string.max_temperature_default_remind));
        alarmData.setTemperatureMinDescription(context.getString(R.string.min_temperature_default_remind));
        alarmData.setHumidityMaxDescription(context.getString(R.string.max_humidity_default_remind));
        alarmData.setHumidityMinDescription(context.getString(R.string.min_humidity_default_remind));
        alarmData.setDeviceName(deviceInfo.getModelName());
        alarmData.setPlace(deviceInfo.getpType());
        // The alarm row is tied to the device through its id, the same mac id that queAlarmDevice
        // and updateDeviceInfo search on.
        alarmData.setMacId(deviceInfo.getId());
        // insertOrReplace overwrites any alarm row that shares this row's key, so re-adding a
        // device can reset its alarm texts to the defaults.
        alarmDataDao.insertOrReplace(alarmData);

        DeviceInfoDao deviceInfoDao = BaseApplication.getApplication().getDaoSession().getDeviceInfoDao();

        // The device row is also written with insertOrReplace, so inserting an existing device
        // overwrites it instead of failing.
        deviceInfoDao.insertOrReplace(deviceInfo);
    }

    //更新一条设备
    public static void updateDeviceInfo(DeviceInfo deviceInfo) {
        //修改设备
        DeviceInfoDao deviceInfoDao = BaseApplication.getApplication().getDaoSession().getDeviceInfoDao();
        // The device row must already exist, since update changes a row by key and does not insert
        // one.
        deviceInfoDao.update(deviceInfo);
        AlarmDataDao alarmDataDao = BaseApplication.getApplication().getDaoSession().getAlarmDataDao();
        //修改设备对应的警报值信息
        List<AlarmData> alarmData = alarmDataDao.queryBuilder()
                .where(AlarmDataDao.Properties.MacId.eq(deviceInfo.getId())).list();

        // Only the place is copied into each alarm row; a renamed model name is not carried over
        // to AlarmData.deviceName.
        for (AlarmData data : alarmData) {
            data.setPlace(deviceInfo.getpType());
            // Keeping AlarmData.place in step matters because getAlarmList filters on it and
            // insertHistoryLastInfo copies it into each history reading.
            alarmDataDao.update(data);
        }
    }


    //获取一个位子对应的报警值

    public static List<AlarmData> getAlarmList(String placeName) {

        AlarmDataDao alarmDataDao = BaseApplication.getApplication().getDaoSession().getAlarmDataDao();

        // Matches the place name exactly, so alarms left on an old name after a rename will not be
        // found under the new one.
        List<AlarmData> dataList = alarmDataDao.queryBuilder()
                .where(AlarmDataDao.Properties.Place.eq(placeName)).list();

        return dataList;
    }

    //更新设备警报值对应的数据到数据库
    public static void updateAlarm(AlarmData alarmData) {
        AlarmDataDao alarmDataDao = BaseApplication.getApplication().getDaoSession().getAlarmDataDao();
        // update writes every column of the given entity by its key, so the object should be one
        // loaded from this table.
        alarmDataDao.update(alarmData);
    }

    //插入一条数据到数据库
    public static void insertAlarm(AlarmData alarmData) {
        AlarmDataDao dataDao = BaseApplication.getApplication().getDaoSession().getAlarmDataDao();
        // insertOrReplace overwrites an existing alarm row with the same key instead of raising a
        // constraint error.
        dataDao.insertOrReplace(alarmData);
    }

    //查询某个设备报警值

    public static AlarmData queAlarmDevice(String macId) {
        AlarmDataDao alarmDataDao = BaseApplication.getApplication().getDaoSession().getAlarmDataDao();

        // greenDAO's unique returns null when no row matches and throws when more than one does,
        // so each mac id must have at most one alarm row.
        AlarmData alarmData = alarmDataDao.queryBuilder().where(AlarmDataDao.Properties.MacId.eq(macId)).unique();

        return alarmData;
    }

    /**
     * Returns the stored places and, on first use when the table is empty, seeds the 13 default
     * places before returning them.
     */
    public static List<Place> getPlace(Context context) {
        PlaceDao placeDao = BaseApplication.getApplication().getDaoSession().getPlaceDao();

        List<Place> list = placeDao.loadAll();

        // Seeding happens only when no place exists at all, so once a user adds or keeps any place
        // the defaults are never recreated.
        if (list.size() == 0) {
            List<String> indoorStr = new ArrayList<>();
            indoorStr.add(context.getString(R.string.master_bedroom));
            indoorStr.add(context.getString(R.string.secondary_bedroom));
            indoorStr.add(context.getString(R.string.living_room));
            indoorStr.add(context.getString(R.string.nursery));
            indoorStr.add(context.getString(R.string.baby_room));
            indoorStr.add(context.getString(R.string.office));
            indoorStr.add(context.getString(R.string.kitchen));
            indoorStr.add(context.getString(R.string.study));
            indoorStr.add(context.getString(R.string.basement));
            indoorStr.add(context.getString(R.string.dining_room));
            List<String> outdoorStr = new ArrayList<>();
            outdoorStr.add(context.getString(R.string.forecourt));
            outdoorStr.add(context.getString(R.string.backyard));
            outdoorStr.add(context.getString(R.string.garden));

            // Images are matched to names by index, so each icon must sit at the same position as
            // its name: the 10 names pair with the 10 icons and the 3 names with the 3 icons.
            List<Integer> indoorIntegers = new ArrayList<>();
            indoorIntegers.add(R.mipmap.min_masterbedroom);
            indoorIntegers.add(R.mipmap.min_secondbedroom);
            indoorIntegers.add(R.mipmap.min_livingroom);
            indoorIntegers.add(R.mipmap.min_childrensroom);
            indoorIntegers.add(R.mipmap.min_babyroom);
            indoorIntegers.add(R.mipmap.min_officeroom);
            indoorIntegers.add(R.mipmap.min_kitchen);
            indoorIntegers.add(R.mipmap.min_study);
            indoorIntegers.add(R.mipmap.min_basement);
            indoorIntegers.add(R.mipmap.min_dinningroom);
            List<Integer> outdoorIntegers = new ArrayList<>();
            outdoorIntegers.add(R.mipmap.min_forecourt);
            outdoorIntegers.add(R.mipmap.min_backyard);
            outdoorIntegers.add(R.mipmap.min_garden);

            for (int i = 0; i < indoorStr.size(); i++) {
                Place place = new Place();
                place.setCustom(1);
                place.setPlaceName(indoorStr.get(i));
                place.setImageId(indoorIntegers.get(i));
                // The first group gets type 0 and the second group type 1; updatePlace later
                // copies this type into each device's eType.
                place.setType(0);
                // A random UUID string is the key, so two calls that both seed would give the same
                // names different ids.
                place.setId(UUID.randomUUID().toString());
                list.add(place);
            }

            for (int i = 0; i < outdoorStr.size(); i++) {
                Place place = new Place();
                place.setPlaceName(outdoorStr.get(i));
                place.setImageId(outdoorIntegers.get(i));
                place.setType(1);
                place.setCustom(1);
                place.setId(UUID.randomUUID().toString());
                list.add(place);
            }
            // insertInTx writes all 13 rows in one transaction, so either every default place is
            // stored or none is.
            placeDao.insertInTx(list);
            list.clear();
            // Reloading returns the rows as greenDAO stored them instead of the locally built
            // objects.
            list = placeDao.loadAll();
        }
        return list;
    }


    /**
     * Builds the same 13 default places as getPlace without touching the database, so callers can
     * offer the default names and icons as choices.
     */
    public static List<Place> getDefaultPlaceImage(Context context){
        List<Place> list = new ArrayList<>();

        List<String> indoorStr = new ArrayList<>();
        indoorStr.add(context.getString(R.string.master_bedroom));
        indoorStr.add(context.getString(R.string.secondary_bedroom));
        indoorStr.add(context.getString(R.string.living_room));
        indoorStr.add(context.getString(R.string.nursery));
        indoorStr.add(context.getString(R.string.baby_room));
        indoorStr.add(context.getString(R.string.office));
        indoorStr.add(context.getString(R.string.kitchen));
        indoorStr.add(context.getString(R.string.study));
        indoorStr.add(context.getString(R.string.basement));
        indoorStr.add(context.getString(R.string.dining_room));
        List<String> outdoorStr = new ArrayList<>();
        outdoorStr.add(context.getString(R.string.forecourt));
        outdoorStr.add(context.getString(R.string.backyard));
        outdoorStr.add(context.getString(R.string.garden));

        List<Integer> indoorIntegers = new ArrayList<>();
        indoorIntegers.add(R.mipmap.min_masterbedroom);
        indoorIntegers.add(R.mipmap.min_secondbedroom);
        indoorIntegers.add(R.mipmap.min_livingroom);
        indoorIntegers.add(R.mipmap.min_childrensroom);
        indoorIntegers.add(R.mipmap.min_babyroom);
        indoorIntegers.add(R.mipmap.min_officeroom);
        indoorIntegers.add(R.mipmap.min_kitchen);
        indoorIntegers.add(R.mipmap.min_study);
        indoorIntegers.add(R.mipmap.min_basement);
        indoorIntegers.add(R.mipmap.min_dinningroom);
        List<Integer> outdoorIntegers = new ArrayList<>();
        outdoorIntegers.add(R.mipmap.min_forecourt);
        outdoorIntegers.add(R.mipmap.min_backyard);
        outdoorIntegers.add(R.mipmap.min_garden);

        for (int i = 0; i < indoorStr.size(); i++) {
            Place place = new Place();
            place.setCustom(1);
            place.setPlaceName(indoorStr.get(i));
            place.setImageId(indoorIntegers.get(i));
            place.setType(0);
            // Every call makes new random ids, so the returned places cannot be matched by id to
            // stored ones or to an earlier call's result.
            place.setId(UUID.randomUUID().toString());
            list.add(place);
        }

        for (int i = 0; i < outdoorStr.size(); i++) {
            Place place = new Place();
            place.setPlaceName(outdoorStr.get(i));
            place.setImageId(outdoorIntegers.get(i));
            place.setType(1);
            place.setCustom(1);
            place.setId(UUID.randomUUID().toString());
            list.add(place);
        }
        return list;
    }

    //插入一个位子
    public static void insertPlace(Place place) {
        PlaceDao placeDao = BaseApplication.getApplication().getDaoSession().getPlaceDao();
        // insertOrReplace keys on the place id, so saving a place with an existing id replaces it
        // rather than adding a second one.
        placeDao.insertOrReplace(place);
    }

    //查询一个位子是否存在
    public static Boolean quePlace(String name, Place place) {
        PlaceDao placeDao = BaseApplication.getApplication().getDaoSession().getPlaceDao();
        // greenDAO's unique throws when more than one place has this name, so this check relies on
        // names staying unique, which callers keep by calling it before saving.
        Place extiPlace = placeDao.queryBuilder()
                .where(PlaceDao.Properties.PlaceName.eq(name)).unique();
        // Returns true only when another place already holds the name. Example: renaming place A
        // to a name held only by A itself gives false, while a name held by place B gives true.
        if (extiPlace == null) return false;
        // With place null, which is the case when a new place is added, any existing row with the
        // name counts as a clash.
        if (place != null)
            if (place.getId().equals(extiPlace.getId())) return false;
        return true;

    }

    //更新一个位子的图片或者名字
    public static void updatePlace(Place place, List<DeviceInfo> deviceInfoList) {
        PlaceDao placeDao = BaseApplication.getApplication().getDaoSession().getPlaceDao();
        // The place row is updated first, then each passed device is rewritten to match it.
        placeDao.update(place);
        // Only the devices the caller passes are updated, so the caller must supply every device
        // that belongs to the old place.
        for (DeviceInfo deviceInfo : deviceInfoList) {
            deviceInfo.seteType(place.getType());
            deviceInfo.setImageId(place.getImageId());
            // The place's image bytes are stored in the device's image path field as they are.
            deviceInfo.setImagePath(place.getImageByte());
            // Place type, image and name are all copied, and updateDeviceInfo carries the name to
            // the device's alarm settings, so queries by place name or type follow the edited place.
            deviceInfo.setpType(place.getPlaceName());
            updateDeviceInfo(deviceInfo);
        }

    }


    //删除位子
    public static void deletePlace(Place place) {
        PlaceDao placeDao = BaseApplication.getApplication().getDaoSession().getPlaceDao();
        // Only the place row is removed; devices whose pType still holds its name are left in
        // place.
        placeDao.delete(place);
    }

    //获取设备最后一条历史数据
    public static HistoryLastInfo getHistoryLastInfo(String macId) {
        HistoryLastInfoDao dao = BaseApplication.getApplication().getDaoSession().getHistoryLastInfoDao();
        // All rows for the device are loaded, even though only one is returned.
        List<HistoryLastInfo> historyLastInfo = dao.queryBuilder()
                .where(HistoryLastInfoDao.Properties.MacId.eq(macId)).list();

        // The result is the last row in the order the query returns them, since no ordering is
        // given, and null when the device has no history.
        return historyLastInfo.size() > 0 ? historyLastInfo.get(historyLastInfo.size() - 1) : null;
    }

    //根据设备查询 时间范围内的数据
    public static List<HistoryLastInfo> getHistoryLastInfos(String macId, String startTime, String endTime) {

        HistoryLastInfoDao dao = BaseApplication.getApplication().getDaoSession().getHistoryLastInfoDao();

        // Time is compared as text, so between matches the intended range only when the time
        // strings sort in the same order as the times they stand for.
        List<HistoryLastInfo> historyLastInfoList = dao.queryBuilder()
                .where(HistoryLastInfoDao.Properties.MacId.eq(macId),
                        HistoryLastInfoDao.Properties.Time.between(startTime,endTime)).list();
        return historyLastInfoList;
    }

    //根据设备查询 今天的数据
    public static List<HistoryLastInfo> getHistoryLastInfoTodayList(String macId, String time) {

        HistoryLastInfoDao dao = BaseApplication.getApplication().getDaoSession().getHistoryLastInfoDao();
        // Matches rows whose TIME string equals the given value exactly, so the argument must be
        // in the same format as the stored times.
        List<HistoryLastInfo> historyLastInfoList = dao.queryBuilder()
                .where(HistoryLastInfoDao.Properties.MacId.eq(macId),
                        HistoryLastInfoDao.Properties.Time.eq(time)).list();
        return historyLastInfoList;
    }


    //插入一条数据到数据库    拿到设备的报警配置
    public static void insertHistoryLastInfo(HistoryLastInfo historyLastInfo) {
        // The device's alarm row decides both the alarm status and the place that are stored with
        // the reading.
        HistoryLastInfoDao dao = BaseApplication.getApplication().getDaoSession().getHistoryLastInfoDao();
        //首先查询数据
        AlarmData alarmData = queAlarmDevice(historyLastInfo.getMacId());
        // With no alarm row, or with alarms switched off, the alarm status is left as the caller
        // set it.
        if (null != alarmData && alarmData.isOpen()) {
            //如果报警开启  则判断报警的状态
            if (alarmData.getMaxTemperatureAlarmValue() < historyLastInfo.getTemperatureValue()) {
                historyLastInfo.setAlarmStatus(1);        //最高温度大于报警值  则设置报警值
            } else if (alarmData.getMinTemperatureAlarmValue() > historyLastInfo.getTemperatureValue()) {
                historyLastInfo.setAlarmStatus(1);     //最低值
            }
            // Example with limits of 10 to 30 degrees and 30 to 70 percent: a reading of 32 and 50
            // ends at 1, 20 and 20 ends at 2, and 32 and 80 passes through 1 and 2 and ends at 3.
            if (alarmData.getMaxhumidityAlarmValue() < historyLastInfo.getHumidityValue()) {
                historyLastInfo.setAlarmStatus(2);   //湿度
            } else if (alarmData.getMinhumidityAlarmValue() > historyLastInfo.getHumidityValue()) {
                historyLastInfo.setAlarmStatus(2);       //低湿度
            }
            //如果有多个报警
            if (alarmData.getMaxTemperatureAlarmValue() < historyLastInfo.getTemperatureValue()
                    && alarmData.getMaxhumidityAlarmValue() < historyLastInfo.getHumidityValue()) {
                historyLastInfo.setAlarmStatus(3);     //最高值和湿度
            }
            if (alarmData.getMaxTemperatureAlarmValue() < historyLastInfo.getTemperatureValue()
                    && alarmData.getMinhumidityAlarmValue() > historyLastInfo.getHumidityValue()) {
                historyLastInfo.setAlarmStatus(3);  //最高值和低湿度
            }
            if (alarmData.getMinTemperatureAlarmValue() > historyLastInfo.getTemperatureValue()
                    && alarmData.getMaxhumidityAlarmValue() < historyLastInfo.getHumidityValue()) {
                historyLastInfo.setAlarmStatus(3);     //低温和湿度
            }
            if (alarmData.getMinTemperatureAlarmValue() > historyLastInfo.getTemperatureValue()
                    && alarmData.getMinhumidityAlarmValue() > historyLastInfo.getHumidityValue()) {
                historyLastInfo.setAlarmStatus(3);      //低温和低湿度
            }

        }
        // The place is copied even when alarms are off, so every reading of a device that has an
        // alarm row can be found by place.
        if (alarmData != null) {
            historyLastInfo.setPlace(alarmData.getPlace());
        }
        //存日志
        dao.insert(historyLastInfo);
    }

    //查询对应的位置的异常数据
    public static List<HistoryLastInfo> getStatusAlarmHistoryLastInfo(String place, String dateTime) {
        HistoryLastInfoDao dao = BaseApplication.getApplication().getDaoSession().getHistoryLastInfoDao();

        // All three conditions must hold, so only readings at this place with this exact TIME
        // string and a non-zero alarm status are returned.
        List<HistoryLastInfo> historyLastInfos =
                dao.queryBuilder().where(HistoryLastInfoDao.Properties.Place.eq(place)
                        , HistoryLastInfoDao.Properties.Time.eq(dateTime)
                        , HistoryLastInfoDao.Properties.AlarmStatus.notEq(0)).list();

        return historyLastInfos;
    }
    // 需要给每条数据做标绩  传入的type 是TYPE_ALL=3
    // TYPE_HUMIDITY = 2;  TYPE_TEMPERATURE = 1;
    public static List<AlarmRecordData> getAlarmHistoryDate(String place, int type) {
        HistoryLastInfoDao dao = BaseApplication.getApplication().getDaoSession().getHistoryLastInfoDao();
        // Builds one AlarmRecordData per distinct TIME at the place that has at least one alarmed
        // reading, each holding the readings split into temperature and humidity entries.
        List<AlarmRecordData> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // 去除时间一样的数据
            String sql = "select *,TIME as alarmTime from HISTORY_LAST_INFO where PLACE= ? group By TIME";

            // The place is passed as a bound argument, and grouping by TIME gives one row per
            // distinct time string with the alias carrying that time.
            cursor = dao.getDatabase().rawQuery(sql, new String[]{place});
            if (cursor.moveToFirst()) {
                do {
                    AlarmRecordData alarmRecordData = new AlarmRecordData();
                    alarmRecordData.setDateTime(cursor.getString(cursor.getColumnIndex("alarmTime")));
                    // A second query per time fetches the alarmed readings, so times with only
                    // normal readings are skipped by the size check below.
                    List<HistoryLastInfo> historyLastInfos = getStatusAlarmHistoryLastInfo(place, alarmRecordData.getDateTime());
                    if (historyLastInfos.size() > 0) {
                        List<HistoryLastInfo> datas = new ArrayList<>();
                        //如果是所有类型  就把所有的都取出来
                        if (type == 3) {
                            for (int i = 0; i < historyLastInfos.size(); i++) {
                                HistoryLastInfo temp = new HistoryLastInfo();
                                temp.setAlarmStatus(1);
                                // Only long time, hours, minute and the one relevant value are
                                // copied, so the entries carry no mac id or place.
                                temp.setLongTime(historyLastInfos.get(i).getLongTime());
                                temp.setTemperatureValue(historyLastInfos.get(i).getTemperatureValue());
                                temp.setHours(historyLastInfos.get(i).getHours());
                                temp.setMinute(historyLastInfos.get(i).getMinute());
                                datas.add(temp);
                                HistoryLastInfo humidity = new HistoryLastInfo();
                                humidity.setAlarmStatus(2);
                                humidity.setLongTime(historyLastInfos.get(i).getLongTime());
                                humidity.setHumidityValue(historyLastInfos.get(i).getHumidityValue());
                                humidity.setHours(historyLastInfos.get(i).getHours());
                                humidity.setMinute(historyLastInfos.get(i).getMinute());
                                datas.add(humidity);
                            }
                            alarmRecordData.setHistoryLastInfos(datas);
                        }
                        // 不需要区分的 就一封装到就可以
                        else if (type == 1) {
                            for (int i = 0; i < historyLastInfos.size(); i++) {
                                HistoryLastInfo temp = new HistoryLastInfo();
                                temp.setAlarmStatus(1);
                                temp.setLongTime(historyLastInfos.get(i).getLongTime());
                                temp.setTemperatureValue(historyLastInfos.get(i).getTemperatureValue());
                                temp.setHours(historyLastInfos.get(i).getHours());
                                temp.setMinute(historyLastInfos.get(i).getMinute());
                                datas.add(temp);
                                alarmRecordData.setHistoryLastInfos(datas);
                            }
                        }
                        //湿度
                        else if (type == 2) {
                            // For type 2 each reading becomes one humidity entry tagged 2.
                            for (int i = 0; i < historyLastInfos.size(); i++) {
                                HistoryLastInfo humidity = new HistoryLastInfo();
                                humidity.setAlarmStatus(2);
                                humidity.setLongTime(historyLastInfos.get(i).getLongTime());
                                humidity.setHumidityValue(historyLastInfos.get(i).getHumidityValue());
                                humidity.setHours(historyLastInfos.get(i).getHours());
                                humidity.setMinute(historyLastInfos.get(i).getMinute());
                                datas.add(humidity);
                                alarmRecordData.setHistoryLastInfos(datas);
                            }
                        }
                        // The record is added for any type once alarmed readings exist, but its
                        // list is set only for types 1, 2 and 3.
                        arrayList.add(alarmRecordData);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception ends the scan, and the records gathered up to that point are still
            // returned.
            e.getMessage();
        } finally {
            // The cursor is closed on every path, including when the query itself fails.
            if (cursor != null) cursor.close();
        }

        return arrayList;
    }


    /**
     * Returns one row per distinct TIME within the range for the device, each with the maximum and
     * minimum of the column named by type.
     */
    public static List<HistoryLastInfo> maxAndMinHistoryLastInfo(String id, String startTime, String endTime, String type) {
        HistoryLastInfoDao dao = BaseApplication.getApplication().getDaoSession().getHistoryLastInfoDao();
        List<HistoryLastInfo> datas = new ArrayList<>();
        Cursor cursor = null;
        try {
            // 按照天为最小单位取最大值和最小值  在时间范围内做处理
            String sql = "select *, max(" + type + ") as maxValue,min(" + type + ") as minValue  from HISTORY_LAST_INFO where MAC_ID= ? AND datetime(TIME)between datetime(?) AND datetime(?) group By TIME";

            // The mac id and the two range ends are bound arguments, while type is placed directly
            // into the SQL text as a column name.
            cursor = dao.getDatabase().rawQuery(sql, new String[]{id, startTime, endTime});
            if (cursor.moveToFirst()) {
                do {
                    // readEntity starts at offset 0 because select * puts the table's own columns
                    // first, ahead of the two aggregate aliases.
                    HistoryLastInfo historyLastInfo = dao.readEntity(cursor, 0);
                    // The aggregates are read by alias, and the non-aggregate columns come from
                    // one row of each TIME group chosen by SQLite.
                    historyLastInfo.setMaxValue(cursor.getFloat(cursor.getColumnIndex("maxValue")));
                    historyLastInfo.setMinValue(cursor.getFloat(cursor.getColumnIndex("minValue")));
                    // These fields are set again from the named columns even though readEntity
                    // already read the same row.
                    historyLastInfo.setMacId(cursor.getString(cursor.getColumnIndex("MAC_ID")));
                    historyLastInfo.setYear(cursor.getInt(cursor.getColumnIndex("YEAR")));
                    historyLastInfo.setMonth(cursor.getInt(cursor.getColumnIndex("MONTH")));
                    historyLastInfo.setDay(cursor.getInt(cursor.getColumnIndex("DAY")));
                    historyLastInfo.setHours(cursor.getInt(cursor.getColumnIndex("HOURS")));
                    datas.add(historyLastInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception E) {
            // An exception stops reading, and the rows collected so far are returned.
            E.getMessage();
        } finally {
            if (cursor != null) cursor.close();
        }
        return datas;
    }

    /**
     * Works like maxAndMinHistoryLastInfo but averages the pressure of each TIME group and stores
     * the average in maxValue; minValue is not set.
     */
    public static List<HistoryLastInfo> pressureHistoryLastInfo(String id, String startTime, String endTime) {
        HistoryLastInfoDao dao = BaseApplication.getApplication().getDaoSession().getHistoryLastInfoDao();
        List<HistoryLastInfo> datas = new ArrayList<>();
        Cursor cursor = null;
        try {
            // 按照天为最小单位取平均值  在时间范围内做处理
            String sql = "select *, avg(PRESSURE_VALUE) as maxValue  from HISTORY_LAST_INFO where MAC_ID= ? AND datetime(TIME)between datetime(?) AND datetime(?) group By TIME";

            cursor = dao.getDatabase().rawQuery(sql, new String[]{id, startTime, endTime});
            if (cursor.moveToFirst()) {
                do {
                    // As above, the entity columns start at offset 0, before the aggregate alias.
                    HistoryLastInfo historyLastInfo = dao.readEntity(cursor, 0);
                    historyLastInfo.setMaxValue(cursor.getFloat(cursor.getColumnIndex("maxValue")));
                    historyLastInfo.setMacId(cursor.getString(cursor.getColumnIndex("MAC_ID")));
                    historyLastInfo.setYear(cursor.getInt(cursor.getColumnIndex("YEAR")));
                    historyLastInfo.setMonth(cursor.getInt(cursor.getColumnIndex("MONTH")));
                    historyLastInfo.setDay(cursor.getInt(cursor.getColumnIndex("DAY")));
                    historyLastInfo.setHours(cursor.getInt(cursor.getColumnIndex("HOURS")));
                    datas.add(historyLastInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception E) {
            // An exception stops reading, and the rows collected so far are returned.
            E.getMessage();
        } finally {
            if (cursor != null) cursor.close();
        }
        return datas;
    }

    //删除设备  连同缓存的数据，报警的数据也一起删除
    public static void deleteDevice(String id) {
        DeviceInfoDao deviceInfoDao = BaseApplication.getApplication().getDaoSession().getDeviceInfoDao();
        // The device row is removed by its key, which is the mac id.
        deviceInfoDao.deleteByKey(id);

        AlarmDataDao alarmDataDao = BaseApplication.getApplication().getDaoSession().getAlarmDataDao();
        // The alarm row is also deleted by the device id, so this assumes the alarm table is keyed
        // by the same mac id.
        alarmDataDao.deleteByKey(id);

        HistoryLastInfoDao historyLastInfoDao = BaseApplication.getApplication().getDaoSession().getHistoryLastInfoDao();
        // History rows are found by mac id and deleted in one transaction, and the delete is
        // skipped when there are none.
        List<HistoryLastInfo> list = historyLastInfoDao.queryBuilder().where(HistoryLastInfoDao.Properties.MacId.eq(id)).list();
        if (list.size() > 0) historyLastInfoDao.deleteInTx(list);
    }


    /**
     * Removes history records but keeps the device row and its alarm settings. Entities already
     * loaded in the session stay attached, so a later load by key may still return them from the
     * session cache.
     */
    public static void deleteCache(String id) {

        HistoryLastInfoDao historyLastInfoDao = BaseApplication.getApplication().getDaoSession().getHistoryLastInfoDao();
        // The delete runs as a single SQL statement without loading the rows first.
        historyLastInfoDao.queryBuilder().where(HistoryLastInfoDao.Properties.MacId.eq(id)).buildDelete()
                .executeDeleteWithoutDetachingEntities();

    }

    //////////////////扫描保留缓存//////////////

    public static ScanData getScanData(String id) {
        // Returns the cached scan entry with this key, or null when none was stored.
        ScanDataDao scanDataDao = BaseApplication.getApplication().getDaoSession().getScanDataDao();
        ScanData scanData = scanDataDao.load(id);
        return scanData;
    }

    public static void insertScanData(ScanData scanData) {
        ScanDataDao scanDataDao = BaseApplication.getApplication().getDaoSession().getScanDataDao();
        // insertOrReplace keeps one scan entry per key, overwriting the previous one.
        scanDataDao.insertOrReplace(scanData);
    }


    //保存和获取实时的数据
    public static void insertRealTimeTemp(TemperatureData temperatureData) {
        TemperatureDataDao temperatureDataDao = BaseApplication.getApplication().getDaoSession().getTemperatureDataDao();
        // The latest readings are loaded by mac id, so each device keeps a single temperature row
        // that every new reading overwrites.
        temperatureDataDao.insertOrReplace(temperatureData);
    }

    public static void insertRealTimeHumidity(HumidityData humidityData) {
        HumidityDataDao humidityDataDao = BaseApplication.getApplication().getDaoSession().getHumidityDataDao();
        // Same pattern for humidity: one row per device key, replaced on each insert.
        humidityDataDao.insertOrReplace(humidityData);
    }

    public static void insertRealTimePressure(PressureData pressureData) {
        PressureDataDao pressureDataDao = BaseApplication.getApplication().getDaoSession().getPressureDataDao();
        // Same pattern for pressure: one row per device key, replaced on each insert.
        pressureDataDao.insertOrReplace(pressureData);
    }

    public static TemperatureData getRealTimeTemp(String macId) {
        TemperatureDataDao temperatureDataDao = BaseApplication.getApplication().getDaoSession().getTemperatureDataDao();

        // Returns null when no temperature has been stored for this device yet.
        return temperatureDataDao.load(macId);
    }

    public static HumidityData getRealTimeHumidity(String macId) {
        HumidityDataDao humidityDataDao = BaseApplication.getApplication().getDaoSession().getHumidityDataDao();

        // Returns null when no humidity has been stored for this device yet.
        return humidityDataDao.load(macId);
    }

    public static PressureData getRealTimePressure(String macId) {
        PressureDataDao pressureDataDao = BaseApplication.getApplication().getDaoSession().getPressureDataDao();

        // Returns null when no pressure has been stored for this device yet.
        return pressureDataDao.load(macId);
    }
}
