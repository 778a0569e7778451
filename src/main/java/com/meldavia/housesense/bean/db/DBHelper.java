/*
 * Opens the greenDAO SQLite database file house_sense_db and, when the schema version changes,
 * hands the upgrade to MigrationHelper with eight DAO classes; table creation on first open comes
 * from the inherited DaoMaster.OpenHelper.
 */
package com.meldavia.housesense.bean.db;

import android.content.Context;

import com.meldavia.housesense.dao.AlarmDataDao;
import com.meldavia.housesense.dao.DaoMaster;
import com.meldavia.housesense.dao.DeviceInfoDao;
import com.meldavia.housesense.dao.HistoryLastInfoDao;
import com.meldavia.housesense.dao.HumidityDataDao;
import com.meldavia.housesense.dao.PlaceDao;
import com.meldavia.housesense.dao.PressureDataDao;
import com.meldavia.housesense.dao.ScanDataDao;
import com.meldavia.housesense.dao.TemperatureDataDao;

import org.greenrobot.greendao.database.Database;

public class DBHelper extends DaoMaster.OpenHelper{
    public static final String DBNAME= "house_sense_db";
    public DBHelper(Context context) {
        // The null argument is the CursorFactory, so the default cursor is used.
        super(context, DBNAME, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only the eight DAO classes listed here are passed to the migration.
        MigrationHelper.migrate(db,
                DeviceInfoDao.class,
                PlaceDao.class,
                HistoryLastInfoDao.class,
                AlarmDataDao.class,
                TemperatureDataDao.class,
                HumidityDataDao.class,
                PressureDataDao.class,
                ScanDataDao.class);
    }
}
