/*
 * Stores HumidityData objects in the HUMIDITY_DATA table through greenDAO's AbstractDao, using
 * macId as the text primary key. The table therefore holds at most one row per MAC_ID. createTable
 * and dropTable manage the schema. The bindValues pair fills statements from an entity, and
 * readKey and the readEntity pair read rows back from a cursor. A field's Property ordinal, CREATE
 * TABLE column and cursor offset are equal, and its bind index is one higher. Every method must
 * change together when a column changes.
 */
package com.meldavia.housesense.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldavia.housesense.bean.HumidityData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HUMIDITY_DATA".
 */
public class HumidityDataDao extends AbstractDao<HumidityData, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "HUMIDITY_DATA";

    /**
     * Properties of entity HumidityData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * MacId, at ordinal 0 and flagged true, is the primary key; the last ordinal is 14, so
         * CurrentSettingMinHumidity is read at offset + 14 and bound at index 15.
         */
        public final static Property MacId = new Property(0, String.class, "macId", true, "MAC_ID");
        /**
         * Value is a float stored as REAL, bound through bindDouble and read back with getFloat.
         */
        public final static Property Value = new Property(1, float.class, "value", false, "VALUE");
        public final static Property Unit = new Property(2, String.class, "unit", false, "UNIT");
        public final static Property Decimal = new Property(3, int.class, "decimal", false, "DECIMAL");
        public final static Property TimeZone = new Property(4, int.class, "timeZone", false, "TIME_ZONE");
        public final static Property Dst = new Property(5, int.class, "dst", false, "DST");
        public final static Property Year = new Property(6, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(7, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(8, int.class, "day", false, "DAY");
        public final static Property Hours = new Property(9, int.class, "hours", false, "HOURS");
        public final static Property Minute = new Property(10, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(11, int.class, "second", false, "SECOND");
        /**
         * Time here is a long in a NOT NULL INTEGER column, read with getLong; the other numeric
         * fields besides Value are ints read with getInt.
         */
        public final static Property Time = new Property(12, long.class, "time", false, "TIME");
        public final static Property CurrentSettingMaxHumidity = new Property(13, int.class, "currentSettingMaxHumidity", false, "CURRENT_SETTING_MAX_HUMIDITY");
        public final static Property CurrentSettingMinHumidity = new Property(14, int.class, "currentSettingMinHumidity", false, "CURRENT_SETTING_MIN_HUMIDITY");
    }


    public HumidityDataDao(DaoConfig config) {
        super(config);
    }
    
    public HumidityDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only MAC_ID and UNIT are TEXT, and only UNIT may be NULL; every numeric column is NOT
        // NULL because its field is primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"HUMIDITY_DATA\" (" + //
                "\"MAC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: macId
                "\"VALUE\" REAL NOT NULL ," + // 1: value
                "\"UNIT\" TEXT," + // 2: unit
                "\"DECIMAL\" INTEGER NOT NULL ," + // 3: decimal
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 4: timeZone
                "\"DST\" INTEGER NOT NULL ," + // 5: dst
                "\"YEAR\" INTEGER NOT NULL ," + // 6: year
                "\"MONTH\" INTEGER NOT NULL ," + // 7: month
                "\"DAY\" INTEGER NOT NULL ," + // 8: day
                "\"HOURS\" INTEGER NOT NULL ," + // 9: hours
                "\"MINUTE\" INTEGER NOT NULL ," + // 10: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 11: second
                "\"TIME\" INTEGER NOT NULL ," + // 12: time
                "\"CURRENT_SETTING_MAX_HUMIDITY\" INTEGER NOT NULL ," + // 13: currentSettingMaxHumidity
                "\"CURRENT_SETTING_MIN_HUMIDITY\" INTEGER NOT NULL );"); // 14: currentSettingMinHumidity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HUMIDITY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HumidityData entity) {
        // Clearing drops strings left from an earlier entity, so a null unit is stored as SQL NULL
        // rather than a stale value.
        stmt.clearBindings();
 
        String macId = entity.getMacId();
        if (macId != null) {
            // Because MAC_ID is PRIMARY KEY NOT NULL, a null macId leaves index 1 unbound and the
            // insert fails on that constraint; a plain insert of a macId already stored fails on
            // the key's uniqueness.
            stmt.bindString(1, macId);
        }
        stmt.bindDouble(2, entity.getValue());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(3, unit);
        }
        stmt.bindLong(4, entity.getDecimal());
        stmt.bindLong(5, entity.getTimeZone());
        stmt.bindLong(6, entity.getDst());
        stmt.bindLong(7, entity.getYear());
        stmt.bindLong(8, entity.getMonth());
        stmt.bindLong(9, entity.getDay());
        stmt.bindLong(10, entity.getHours());
        stmt.bindLong(11, entity.getMinute());
        stmt.bindLong(12, entity.getSecond());
        // getTime returns a long and is bound as is, while the int getters around it are widened
        // to long by bindLong.
        stmt.bindLong(13, entity.getTime());
        stmt.bindLong(14, entity.getCurrentSettingMaxHumidity());
        stmt.bindLong(15, entity.getCurrentSettingMinHumidity());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HumidityData entity) {
        stmt.clearBindings();
 
        String macId = entity.getMacId();
        if (macId != null) {
            stmt.bindString(1, macId);
        }
        stmt.bindDouble(2, entity.getValue());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(3, unit);
        }
        stmt.bindLong(4, entity.getDecimal());
        stmt.bindLong(5, entity.getTimeZone());
        stmt.bindLong(6, entity.getDst());
        stmt.bindLong(7, entity.getYear());
        stmt.bindLong(8, entity.getMonth());
        stmt.bindLong(9, entity.getDay());
        stmt.bindLong(10, entity.getHours());
        stmt.bindLong(11, entity.getMinute());
        stmt.bindLong(12, entity.getSecond());
        stmt.bindLong(13, entity.getTime());
        stmt.bindLong(14, entity.getCurrentSettingMaxHumidity());
        stmt.bindLong(15, entity.getCurrentSettingMinHumidity());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the MAC_ID column at offset + 0 and returns null for SQL NULL, matching how
        // readEntity reads macId.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HumidityData readEntity(Cursor cursor, int offset) {
        // With offset 2, macId comes from column 2 and currentSettingMinHumidity from column 16;
        // the constructor arguments follow column order exactly.
        HumidityData entity = new HumidityData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // macId
            cursor.getFloat(offset + 1), // value
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unit
            cursor.getInt(offset + 3), // decimal
            cursor.getInt(offset + 4), // timeZone
            cursor.getInt(offset + 5), // dst
            cursor.getInt(offset + 6), // year
            cursor.getInt(offset + 7), // month
            cursor.getInt(offset + 8), // day
            cursor.getInt(offset + 9), // hours
            cursor.getInt(offset + 10), // minute
            cursor.getInt(offset + 11), // second
            cursor.getLong(offset + 12), // time
            cursor.getInt(offset + 13), // currentSettingMaxHumidity
            cursor.getInt(offset + 14) // currentSettingMinHumidity
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HumidityData entity, int offset) {
        // Overwrites every field of an existing entity, the key included, using the same offsets
        // as the constructor path.
        entity.setMacId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.getFloat(offset + 1));
        entity.setUnit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDecimal(cursor.getInt(offset + 3));
        entity.setTimeZone(cursor.getInt(offset + 4));
        entity.setDst(cursor.getInt(offset + 5));
        entity.setYear(cursor.getInt(offset + 6));
        entity.setMonth(cursor.getInt(offset + 7));
        entity.setDay(cursor.getInt(offset + 8));
        entity.setHours(cursor.getInt(offset + 9));
        entity.setMinute(cursor.getInt(offset + 10));
        entity.setSecond(cursor.getInt(offset + 11));
        entity.setTime(cursor.getLong(offset + 12));
        entity.setCurrentSettingMaxHumidity(cursor.getInt(offset + 13));
        entity.setCurrentSettingMinHumidity(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HumidityData entity, long rowId) {
        // The key is the caller-supplied macId, so the rowId SQLite assigns on insert is not used.
        return entity.getMacId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HumidityData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMacId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HumidityData entity) {
        // An entity counts as keyed only when macId is non-null.
        return entity.getMacId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // This is a fixed answer for every HumidityData and does not inspect any entity.
        return true;
    }
    
}
