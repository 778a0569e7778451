/*
 * Maps AlarmData objects to rows of the ALARM_DATA table and back, on top of greenDAO's
 * AbstractDao, which owns the statements and cursors. createTable and dropTable manage the schema.
 * The bindValues overloads write an entity's fields into insert or update statement parameters,
 * and the readEntity and readKey methods rebuild objects or keys from cursor columns. The text
 * MAC_ID column is the primary key, not the SQLite rowid. Column order is shared by Properties,
 * the CREATE TABLE text, the bind indexes and the cursor offsets, so a change to any one of them
 * must be made in all four.
 */
package com.meldavia.housesense.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldavia.housesense.bean.AlarmData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALARM_DATA".
*/
public class AlarmDataDao extends AbstractDao<AlarmData, String> {

    /**
     * Used unquoted here, while the SQL in createTable and dropTable spells the name out in
     * quotes, so a rename must change both.
     */
    public static final String TABLENAME = "ALARM_DATA";

    /**
     * Properties of entity AlarmData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal: the cursor column at offset plus that
         * ordinal, and the bind parameter at ordinal plus one. For example, Place has ordinal 7,
         * is read from offset + 7 and is bound at index 8. The true flag marks MacId as the
         * primary key.
         */
        public final static Property MacId = new Property(0, String.class, "macId", true, "MAC_ID");
        public final static Property MaxTemperatureAlarmValue = new Property(1, int.class, "maxTemperatureAlarmValue", false, "MAX_TEMPERATURE_ALARM_VALUE");
        public final static Property MinhumidityAlarmValue = new Property(2, int.class, "minhumidityAlarmValue", false, "MINHUMIDITY_ALARM_VALUE");
        public final static Property MaxhumidityAlarmValue = new Property(3, int.class, "maxhumidityAlarmValue", false, "MAXHUMIDITY_ALARM_VALUE");
        public final static Property MinTemperatureAlarmValue = new Property(4, int.class, "minTemperatureAlarmValue", false, "MIN_TEMPERATURE_ALARM_VALUE");
        public final static Property AlarmType = new Property(5, int.class, "AlarmType", false, "ALARM_TYPE");
        /**
         * Declared boolean but stored in an INTEGER column as 1 or 0; see bindValues and
         * readEntity.
         */
        public final static Property IsOpen = new Property(6, boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property Place = new Property(7, String.class, "place", false, "PLACE");
        public final static Property DeviceName = new Property(8, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property TemperatureCount = new Property(9, int.class, "temperatureCount", false, "TEMPERATURE_COUNT");
        public final static Property HumidityCount = new Property(10, int.class, "humidityCount", false, "HUMIDITY_COUNT");
        public final static Property TemperatureMaxDescription = new Property(11, String.class, "temperatureMaxDescription", false, "TEMPERATURE_MAX_DESCRIPTION");
        public final static Property TemperatureMinDescription = new Property(12, String.class, "temperatureMinDescription", false, "TEMPERATURE_MIN_DESCRIPTION");
        public final static Property HumidityMaxDescription = new Property(13, String.class, "humidityMaxDescription", false, "HUMIDITY_MAX_DESCRIPTION");
        public final static Property HumidityMinDescription = new Property(14, String.class, "humidityMinDescription", false, "HUMIDITY_MIN_DESCRIPTION");
    }


    public AlarmDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession so that this DAO belongs to a session and shares that session's identity
     * scope config.
     */
    public AlarmDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so it can
        // run on a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primitive int and boolean fields map to INTEGER NOT NULL because they always have a
        // value. The String fields other than MAC_ID map to nullable TEXT because bindValues
        // leaves them unbound when they are null.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_DATA\" (" +
                "\"MAC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: macId
                "\"MAX_TEMPERATURE_ALARM_VALUE\" INTEGER NOT NULL ," + // 1: maxTemperatureAlarmValue
                "\"MINHUMIDITY_ALARM_VALUE\" INTEGER NOT NULL ," + // 2: minhumidityAlarmValue
                "\"MAXHUMIDITY_ALARM_VALUE\" INTEGER NOT NULL ," + // 3: maxhumidityAlarmValue
                "\"MIN_TEMPERATURE_ALARM_VALUE\" INTEGER NOT NULL ," + // 4: minTemperatureAlarmValue
                "\"ALARM_TYPE\" INTEGER NOT NULL ," + // 5: AlarmType
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 6: isOpen
                "\"PLACE\" TEXT," + // 7: place
                "\"DEVICE_NAME\" TEXT," + // 8: deviceName
                "\"TEMPERATURE_COUNT\" INTEGER NOT NULL ," + // 9: temperatureCount
                "\"HUMIDITY_COUNT\" INTEGER NOT NULL ," + // 10: humidityCount
                "\"TEMPERATURE_MAX_DESCRIPTION\" TEXT," + // 11: temperatureMaxDescription
                "\"TEMPERATURE_MIN_DESCRIPTION\" TEXT," + // 12: temperatureMinDescription
                "\"HUMIDITY_MAX_DESCRIPTION\" TEXT," + // 13: humidityMaxDescription
                "\"HUMIDITY_MIN_DESCRIPTION\" TEXT);"); // 14: humidityMinDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmData entity) {
        // Clearing first matters because a statement may be reused across entities: a parameter
        // skipped below for a null field would otherwise keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        // A null macId is left unbound, so it goes in as NULL, and the NOT NULL primary key
        // constraint rejects the insert.
        String macId = entity.getMacId();
        if (macId != null) {
            stmt.bindString(1, macId);
        }
        // Bind indexes are one-based, so property ordinal 1 binds at index 2, and so on up to
        // index 15.
        stmt.bindLong(2, entity.getMaxTemperatureAlarmValue());
        stmt.bindLong(3, entity.getMinhumidityAlarmValue());
        stmt.bindLong(4, entity.getMaxhumidityAlarmValue());
        stmt.bindLong(5, entity.getMinTemperatureAlarmValue());
        stmt.bindLong(6, entity.getAlarmType());
        // true binds as 1 and false binds as 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(7, entity.getIsOpen() ? 1L: 0L);
 
        // Null strings are skipped rather than bound, which leaves the parameter NULL after
        // clearBindings.
        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(8, place);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(9, deviceName);
        }
        // The two count fields are ints and are always bound, so these columns are never NULL.
        stmt.bindLong(10, entity.getTemperatureCount());
        stmt.bindLong(11, entity.getHumidityCount());
 
        String temperatureMaxDescription = entity.getTemperatureMaxDescription();
        if (temperatureMaxDescription != null) {
            stmt.bindString(12, temperatureMaxDescription);
        }
 
        String temperatureMinDescription = entity.getTemperatureMinDescription();
        if (temperatureMinDescription != null) {
            stmt.bindString(13, temperatureMinDescription);
        }
 
        String humidityMaxDescription = entity.getHumidityMaxDescription();
        if (humidityMaxDescription != null) {
            stmt.bindString(14, humidityMaxDescription);
        }
 
        String humidityMinDescription = entity.getHumidityMinDescription();
        if (humidityMinDescription != null) {
            stmt.bindString(15, humidityMinDescription);
        }
    }

    /**
     * Does the same work for the Android SQLiteStatement type. Indexes and null handling must stay
     * identical to the DatabaseStatement overload, or rows would differ depending on which
     * statement path is taken.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmData entity) {
        stmt.clearBindings();
 
        String macId = entity.getMacId();
        if (macId != null) {
            stmt.bindString(1, macId);
        }
        stmt.bindLong(2, entity.getMaxTemperatureAlarmValue());
        stmt.bindLong(3, entity.getMinhumidityAlarmValue());
        stmt.bindLong(4, entity.getMaxhumidityAlarmValue());
        stmt.bindLong(5, entity.getMinTemperatureAlarmValue());
        stmt.bindLong(6, entity.getAlarmType());
        stmt.bindLong(7, entity.getIsOpen() ? 1L: 0L);
 
        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(8, place);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(9, deviceName);
        }
        stmt.bindLong(10, entity.getTemperatureCount());
        stmt.bindLong(11, entity.getHumidityCount());
 
        String temperatureMaxDescription = entity.getTemperatureMaxDescription();
        if (temperatureMaxDescription != null) {
            stmt.bindString(12, temperatureMaxDescription);
        }
 
        String temperatureMinDescription = entity.getTemperatureMinDescription();
        if (temperatureMinDescription != null) {
            stmt.bindString(13, temperatureMinDescription);
        }
 
        String humidityMaxDescription = entity.getHumidityMaxDescription();
        if (humidityMaxDescription != null) {
            stmt.bindString(14, humidityMaxDescription);
        }
 
        String humidityMinDescription = entity.getHumidityMinDescription();
        if (humidityMinDescription != null) {
            stmt.bindString(15, humidityMinDescription);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0 (MAC_ID) and returns null for a NULL value instead of an
        // empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AlarmData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 15 columns that start at offset, so the same code works
        // when this table's columns follow other columns in a joined cursor. Nullable TEXT columns
        // are checked with isNull. INTEGER columns go through getInt directly, which is sound
        // because the schema declares them NOT NULL.
        AlarmData entity = new AlarmData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // macId
            cursor.getInt(offset + 1), // maxTemperatureAlarmValue
            cursor.getInt(offset + 2), // minhumidityAlarmValue
            cursor.getInt(offset + 3), // maxhumidityAlarmValue
            cursor.getInt(offset + 4), // minTemperatureAlarmValue
            cursor.getInt(offset + 5), // AlarmType
            cursor.getShort(offset + 6) != 0, // isOpen
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // place
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deviceName
            cursor.getInt(offset + 9), // temperatureCount
            cursor.getInt(offset + 10), // humidityCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // temperatureMaxDescription
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // temperatureMinDescription
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // humidityMaxDescription
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // humidityMinDescription
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AlarmData entity, int offset) {
        // Fills an existing entity in place instead of allocating a new one, using the same
        // offsets as the constructor form above. Any changes to column order must be made in both
        // readEntity methods.
        entity.setMacId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMaxTemperatureAlarmValue(cursor.getInt(offset + 1));
        entity.setMinhumidityAlarmValue(cursor.getInt(offset + 2));
        entity.setMaxhumidityAlarmValue(cursor.getInt(offset + 3));
        entity.setMinTemperatureAlarmValue(cursor.getInt(offset + 4));
        entity.setAlarmType(cursor.getInt(offset + 5));
        // Reads the stored 1 or 0 through getShort. Any nonzero value becomes true, so a stored 2
        // would also read as true.
        entity.setIsOpen(cursor.getShort(offset + 6) != 0);
        entity.setPlace(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTemperatureCount(cursor.getInt(offset + 9));
        entity.setHumidityCount(cursor.getInt(offset + 10));
        entity.setTemperatureMaxDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTemperatureMinDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHumidityMaxDescription(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHumidityMinDescription(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final String updateKeyAfterInsert(AlarmData entity, long rowId) {
        // rowId is ignored because the key is the MAC_ID text, which the entity already holds
        // before insert. The entity's key is returned unchanged.
        return entity.getMacId();
    }
    
    @Override
    public String getKey(AlarmData entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getMacId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmData entity) {
        // Reports whether macId is set. An entity without one has no key to identify its row.
        return entity.getMacId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls write changed fields back to existing rows matched by
        // MAC_ID.
        return true;
    }
    
}
