/*
 * Maps ScanData objects to and from rows of the SCAN_DATA SQLite table for greenDAO's AbstractDao,
 * keyed by the string id. Each Properties ordinal is the column's position in createTable, its
 * bind index minus one in bindValues and its distance from offset in readEntity. Any column change
 * therefore needs matching edits in each of these. AbstractDao writes rows through bindValues and
 * rebuilds objects through readKey and readEntity. It identifies entities with getKey, hasKey and
 * updateKeyAfterInsert.
 */
package com.meldavia.housesense.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldavia.housesense.base.ScanData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ScanDataDao extends AbstractDao<ScanData, String> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SCAN_DATA";

    /**
     * Properties of entity ScanData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property with the primary-key flag, matching the String key type of
         * AbstractDao<ScanData, String>.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DeviceModelName = new Property(1, String.class, "deviceModelName", false, "DEVICE_MODEL_NAME");
        public final static Property DeviceNum = new Property(2, String.class, "deviceNum", false, "DEVICE_NUM");
        /**
         * alarmType, alarmOrder and battery map to NOT NULL INTEGER columns and are bound on every
         * write, so a value of 0 is stored as 0, not NULL.
         */
        public final static Property AlarmType = new Property(3, int.class, "alarmType", false, "ALARM_TYPE");
        public final static Property AlarmOrder = new Property(4, int.class, "alarmOrder", false, "ALARM_ORDER");
        public final static Property Battery = new Property(5, int.class, "battery", false, "BATTERY");
    }


    public ScanDataDao(DaoConfig config) {
        super(config);
    }
    
    public ScanDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as primary key allows one row per id; DEVICE_MODEL_NAME and DEVICE_NUM are the only
        // columns that accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DEVICE_MODEL_NAME\" TEXT," + // 1: deviceModelName
                "\"DEVICE_NUM\" TEXT," + // 2: deviceNum
                "\"ALARM_TYPE\" INTEGER NOT NULL ," + // 3: alarmType
                "\"ALARM_ORDER\" INTEGER NOT NULL ," + // 4: alarmOrder
                "\"BATTERY\" INTEGER NOT NULL );"); // 5: battery
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanData entity) {
        // Null strings are not bound below, so clearing is what leaves their parameters NULL
        // rather than values from the statement's previous use.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which the NOT NULL primary key refuses.
            stmt.bindString(1, id);
        }
 
        String deviceModelName = entity.getDeviceModelName();
        if (deviceModelName != null) {
            stmt.bindString(2, deviceModelName);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(3, deviceNum);
        }
        // The bind index is the ordinal plus one, so alarmType (ordinal 3) goes to parameter 4;
        // int values widen to long without loss.
        stmt.bindLong(4, entity.getAlarmType());
        stmt.bindLong(5, entity.getAlarmOrder());
        stmt.bindLong(6, entity.getBattery());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanData entity) {
        // Mirrors the DatabaseStatement overload; both must be edited together.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String deviceModelName = entity.getDeviceModelName();
        if (deviceModelName != null) {
            stmt.bindString(2, deviceModelName);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(3, deviceNum);
        }
        stmt.bindLong(4, entity.getAlarmType());
        stmt.bindLong(5, entity.getAlarmOrder());
        stmt.bindLong(6, entity.getBattery());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScanData readEntity(Cursor cursor, int offset) {
        // Field k is read from cursor column offset + k, e.g. battery at offset + 5; the
        // constructor arguments follow the column order.
        ScanData entity = new ScanData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceModelName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceNum
            cursor.getInt(offset + 3), // alarmType
            cursor.getInt(offset + 4), // alarmOrder
            cursor.getInt(offset + 5) // battery
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScanData entity, int offset) {
        // Refills an existing instance instead of creating one, setting the text fields to null
        // where their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceModelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlarmType(cursor.getInt(offset + 3));
        entity.setAlarmOrder(cursor.getInt(offset + 4));
        entity.setBattery(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ScanData entity, long rowId) {
        // id is chosen by the caller, so the SQLite rowId is not used as the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ScanData entity) {
        // A null entity yields a null key.
        return entity!=null?entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ScanData entity) {
        // Needs a non-null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
