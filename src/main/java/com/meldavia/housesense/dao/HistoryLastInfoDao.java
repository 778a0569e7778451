/*
 * Maps HistoryLastInfo objects to rows of the HISTORY_LAST_INFO table and back through greenDAO's
 * AbstractDao. Each row is keyed by a text ID that the entity itself holds. createTable and
 * dropTable manage the schema. The bindValues pair writes an entity's fields into statements,
 * while readKey and the readEntity pair rebuild fields from a cursor. Each field has one shared
 * position: its Property ordinal, its CREATE TABLE column and its cursor offset are the same
 * number, and its bind index is one higher. A column that is added, removed or moved must
 * therefore change in all of these places together.
 */
package com.meldavia.housesense.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldavia.housesense.bean.HistoryLastInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HISTORY_LAST_INFO".
*/
public class HistoryLastInfoDao extends AbstractDao<HistoryLastInfo, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HISTORY_LAST_INFO";

    /**
     * Properties of entity HistoryLastInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks ID as the primary key; ordinals run 0 to 17 in column
         * order, so Place at 17 is read at cursor offset + 17 and bound at index 18.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MacId = new Property(1, String.class, "macId", false, "MAC_ID");
        public final static Property SerialNumber = new Property(2, int.class, "SerialNumber", false, "SERIAL_NUMBER");
        public final static Property TimeZone = new Property(3, int.class, "timeZone", false, "TIME_ZONE");
        public final static Property Dst = new Property(4, int.class, "dst", false, "DST");
        public final static Property Year = new Property(5, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(6, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(7, int.class, "day", false, "DAY");
        public final static Property Hours = new Property(8, int.class, "hours", false, "HOURS");
        public final static Property Minute = new Property(9, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(10, int.class, "second", false, "SECOND");
        /**
         * The three float readings live in REAL columns: bindValues widens them to double and the
         * readers narrow them back with getFloat, so a value such as 21.5f round-trips unchanged.
         */
        public final static Property TemperatureValue = new Property(11, float.class, "TemperatureValue", false, "TEMPERATURE_VALUE");
        public final static Property HumidityValue = new Property(12, float.class, "HumidityValue", false, "HUMIDITY_VALUE");
        public final static Property PressureValue = new Property(13, float.class, "PressureValue", false, "PRESSURE_VALUE");
        public final static Property AlarmStatus = new Property(14, int.class, "alarmStatus", false, "ALARM_STATUS");
        /**
         * Time is a nullable TEXT column, while LongTime beside it is a NOT NULL INTEGER read as a
         * long.
         */
        public final static Property Time = new Property(15, String.class, "time", false, "TIME");
        public final static Property LongTime = new Property(16, long.class, "longTime", false, "LONG_TIME");
        public final static Property Place = new Property(17, String.class, "place", false, "PLACE");
    }


    public HistoryLastInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession to AbstractDao along with the config.
     */
    public HistoryLastInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL valid: true yields CREATE TABLE IF NOT EXISTS
        // "HISTORY_LAST_INFO" (, and false yields CREATE TABLE "HISTORY_LAST_INFO" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns and String fields to nullable TEXT, except ID,
        // which as the primary key is NOT NULL too.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_LAST_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MAC_ID\" TEXT," + // 1: macId
                "\"SERIAL_NUMBER\" INTEGER NOT NULL ," + // 2: SerialNumber
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 3: timeZone
                "\"DST\" INTEGER NOT NULL ," + // 4: dst
                "\"YEAR\" INTEGER NOT NULL ," + // 5: year
                "\"MONTH\" INTEGER NOT NULL ," + // 6: month
                "\"DAY\" INTEGER NOT NULL ," + // 7: day
                "\"HOURS\" INTEGER NOT NULL ," + // 8: hours
                "\"MINUTE\" INTEGER NOT NULL ," + // 9: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 10: second
                "\"TEMPERATURE_VALUE\" REAL NOT NULL ," + // 11: TemperatureValue
                "\"HUMIDITY_VALUE\" REAL NOT NULL ," + // 12: HumidityValue
                "\"PRESSURE_VALUE\" REAL NOT NULL ," + // 13: PressureValue
                "\"ALARM_STATUS\" INTEGER NOT NULL ," + // 14: alarmStatus
                "\"TIME\" TEXT," + // 15: time
                "\"LONG_TIME\" INTEGER NOT NULL ," + // 16: longTime
                "\"PLACE\" TEXT);"); // 17: place
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_LAST_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryLastInfo entity) {
        // Clearing first matters because a reused statement could still hold an earlier entity's
        // string; after the clear, a null field simply stays unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the row would carry a NULL primary key, which the NOT
            // NULL constraint on ID rejects.
            stmt.bindString(1, id);
        }
 
        String macId = entity.getMacId();
        if (macId != null) {
            stmt.bindString(2, macId);
        }
        // Primitive fields are bound unconditionally; each bind index is the Property ordinal plus
        // one because statement parameters count from 1.
        stmt.bindLong(3, entity.getSerialNumber());
        stmt.bindLong(4, entity.getTimeZone());
        stmt.bindLong(5, entity.getDst());
        stmt.bindLong(6, entity.getYear());
        stmt.bindLong(7, entity.getMonth());
        stmt.bindLong(8, entity.getDay());
        stmt.bindLong(9, entity.getHours());
        stmt.bindLong(10, entity.getMinute());
        stmt.bindLong(11, entity.getSecond());
        stmt.bindDouble(12, entity.getTemperatureValue());
        stmt.bindDouble(13, entity.getHumidityValue());
        stmt.bindDouble(14, entity.getPressureValue());
        stmt.bindLong(15, entity.getAlarmStatus());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(16, time);
        }
        stmt.bindLong(17, entity.getLongTime());
 
        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(18, place);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryLastInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String macId = entity.getMacId();
        if (macId != null) {
            stmt.bindString(2, macId);
        }
        stmt.bindLong(3, entity.getSerialNumber());
        stmt.bindLong(4, entity.getTimeZone());
        stmt.bindLong(5, entity.getDst());
        stmt.bindLong(6, entity.getYear());
        stmt.bindLong(7, entity.getMonth());
        stmt.bindLong(8, entity.getDay());
        stmt.bindLong(9, entity.getHours());
        stmt.bindLong(10, entity.getMinute());
        stmt.bindLong(11, entity.getSecond());
        stmt.bindDouble(12, entity.getTemperatureValue());
        stmt.bindDouble(13, entity.getHumidityValue());
        stmt.bindDouble(14, entity.getPressureValue());
        stmt.bindLong(15, entity.getAlarmStatus());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(16, time);
        }
        stmt.bindLong(17, entity.getLongTime());
 
        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(18, place);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID column at offset + 0 and returns null for SQL NULL, the same way
        // readEntity reads its first argument.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryLastInfo readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, so with offset 4 the
        // id comes from column 4 and place from column 21; all 18 columns are read in
        // constructor-argument order.
        HistoryLastInfo entity = new HistoryLastInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // macId
            cursor.getInt(offset + 2), // SerialNumber
            cursor.getInt(offset + 3), // timeZone
            cursor.getInt(offset + 4), // dst
            cursor.getInt(offset + 5), // year
            cursor.getInt(offset + 6), // month
            cursor.getInt(offset + 7), // day
            cursor.getInt(offset + 8), // hours
            cursor.getInt(offset + 9), // minute
            cursor.getInt(offset + 10), // second
            cursor.getFloat(offset + 11), // TemperatureValue
            cursor.getFloat(offset + 12), // HumidityValue
            cursor.getFloat(offset + 13), // PressureValue
            cursor.getInt(offset + 14), // alarmStatus
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // time
            cursor.getLong(offset + 16), // longTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // place
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryLastInfo entity, int offset) {
        // Refills an existing entity in place, using the same column layout as the constructor
        // path, including overwriting its id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMacId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSerialNumber(cursor.getInt(offset + 2));
        entity.setTimeZone(cursor.getInt(offset + 3));
        entity.setDst(cursor.getInt(offset + 4));
        entity.setYear(cursor.getInt(offset + 5));
        entity.setMonth(cursor.getInt(offset + 6));
        entity.setDay(cursor.getInt(offset + 7));
        entity.setHours(cursor.getInt(offset + 8));
        entity.setMinute(cursor.getInt(offset + 9));
        entity.setSecond(cursor.getInt(offset + 10));
        entity.setTemperatureValue(cursor.getFloat(offset + 11));
        entity.setHumidityValue(cursor.getFloat(offset + 12));
        entity.setPressureValue(cursor.getFloat(offset + 13));
        entity.setAlarmStatus(cursor.getInt(offset + 14));
        entity.setTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLongTime(cursor.getLong(offset + 16));
        entity.setPlace(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HistoryLastInfo entity, long rowId) {
        // The key is the entity's own text ID, so the SQLite rowId from the insert is ignored and
        // the id is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HistoryLastInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HistoryLastInfo entity) {
        // An entity counts as keyed only when its id is non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // This is a fixed answer for every HistoryLastInfo and does not inspect any entity.
        return true;
    }
    
}
