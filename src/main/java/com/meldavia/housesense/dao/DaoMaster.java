package com.meldavia.housesense.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Knows all eight DAOs of the schema. Raising SCHEMA_VERSION makes the open helper upgrade an
 * existing database.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ScanDataDao.createTable(db, ifNotExists);
        AlarmDataDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        HistoryLastInfoDao.createTable(db, ifNotExists);
        HumidityDataDao.createTable(db, ifNotExists);
        PlaceDao.createTable(db, ifNotExists);
        PressureDataDao.createTable(db, ifNotExists);
        TemperatureDataDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession clones the config of each of these classes, so every DAO must be registered.
        registerDaoClass(ScanDataDao.class);
        registerDaoClass(AlarmDataDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(HistoryLastInfoDao.class);
        registerDaoClass(HumidityDataDao.class);
        registerDaoClass(PlaceDao.class);
        registerDaoClass(PressureDataDao.class);
        registerDaoClass(TemperatureDataDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables in a new database; upgrades are left to the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

}
