/*
 * Holds one greenDAO DAO for each of eight entity types over a single Database, with each DAO
 * given its own copy of a config taken from a shared map. The constructor must run fully before
 * use: it clones each config, sets up its identity scope, creates the DAO bound to this session,
 * and registers it under its entity class, so that AbstractDaoSession's generic calls reach the
 * right DAO. clear empties every identity scope, and the getters hand out the typed DAOs.
 */
package com.meldavia.housesense.dao;

import com.meldavia.housesense.base.ScanData;
import com.meldavia.housesense.bean.AlarmData;
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HistoryLastInfo;
import com.meldavia.housesense.bean.HumidityData;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.bean.PressureData;
import com.meldavia.housesense.bean.TemperatureData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, kept as fields so that clear can reach each identity scope after
     * construction.
     */
    private final DaoConfig scanDataDaoConfig;
    private final DaoConfig alarmDataDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig historyLastInfoDaoConfig;
    private final DaoConfig humidityDataDaoConfig;
    private final DaoConfig placeDaoConfig;
    private final DaoConfig pressureDataDaoConfig;
    private final DaoConfig temperatureDataDaoConfig;

    /**
     * Created once in the constructor and returned by the getters, so every caller of one session
     * shares the same DAO instances.
     */
    private final ScanDataDao scanDataDao;
    private final AlarmDataDao alarmDataDao;
    private final DeviceInfoDao deviceInfoDao;
    private final HistoryLastInfoDao historyLastInfoDao;
    private final HumidityDataDao humidityDataDao;
    private final PlaceDao placeDao;
    private final PressureDataDao pressureDataDao;
    private final TemperatureDataDao temperatureDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // All DAOs in this session work against this single db passed to the superclass.
        super(db);

        // The map must hold an entry for every one of the eight DAO classes; a missing entry makes
        // get return null and the clone call throw. Each clone gets this session's scope type,
        // rather than the session setting the scope on the config held in the map.
        scanDataDaoConfig = daoConfigMap.get(ScanDataDao.class).clone();
        scanDataDaoConfig.initIdentityScope(type);

        alarmDataDaoConfig = daoConfigMap.get(AlarmDataDao.class).clone();
        alarmDataDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        historyLastInfoDaoConfig = daoConfigMap.get(HistoryLastInfoDao.class).clone();
        historyLastInfoDaoConfig.initIdentityScope(type);

        humidityDataDaoConfig = daoConfigMap.get(HumidityDataDao.class).clone();
        humidityDataDaoConfig.initIdentityScope(type);

        placeDaoConfig = daoConfigMap.get(PlaceDao.class).clone();
        placeDaoConfig.initIdentityScope(type);

        pressureDataDaoConfig = daoConfigMap.get(PressureDataDao.class).clone();
        pressureDataDaoConfig.initIdentityScope(type);

        temperatureDataDaoConfig = daoConfigMap.get(TemperatureDataDao.class).clone();
        temperatureDataDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope, so each DAO starts
        // with its cache already set up.
        scanDataDao = new ScanDataDao(scanDataDaoConfig, this);
        alarmDataDao = new AlarmDataDao(alarmDataDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        historyLastInfoDao = new HistoryLastInfoDao(historyLastInfoDaoConfig, this);
        humidityDataDao = new HumidityDataDao(humidityDataDaoConfig, this);
        placeDao = new PlaceDao(placeDaoConfig, this);
        pressureDataDao = new PressureDataDao(pressureDataDaoConfig, this);
        temperatureDataDao = new TemperatureDataDao(temperatureDataDaoConfig, this);

        // Registration keys each DAO by entity class, so a generic call on the session with, say,
        // an AlarmData object is sent to alarmDataDao.
        registerDao(ScanData.class, scanDataDao);
        registerDao(AlarmData.class, alarmDataDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(HistoryLastInfo.class, historyLastInfoDao);
        registerDao(HumidityData.class, humidityDataDao);
        registerDao(Place.class, placeDao);
        registerDao(PressureData.class, pressureDataDao);
        registerDao(TemperatureData.class, temperatureDataDao);
    }
    
    /**
     * Drops every cached entity in all eight identity scopes, so later loads read from the
     * database again instead of returning previously cached objects.
     */
    public void clear() {
        scanDataDaoConfig.clearIdentityScope();
        alarmDataDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        historyLastInfoDaoConfig.clearIdentityScope();
        humidityDataDaoConfig.clearIdentityScope();
        placeDaoConfig.clearIdentityScope();
        pressureDataDaoConfig.clearIdentityScope();
        temperatureDataDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor, never a new one.
     */
    public ScanDataDao getScanDataDao() {
        return scanDataDao;
    }

    public AlarmDataDao getAlarmDataDao() {
        return alarmDataDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public HistoryLastInfoDao getHistoryLastInfoDao() {
        return historyLastInfoDao;
    }

    public HumidityDataDao getHumidityDataDao() {
        return humidityDataDao;
    }

    public PlaceDao getPlaceDao() {
        return placeDao;
    }

    public PressureDataDao getPressureDataDao() {
        return pressureDataDao;
    }

    public TemperatureDataDao getTemperatureDataDao() {
        return temperatureDataDao;
    }

}
