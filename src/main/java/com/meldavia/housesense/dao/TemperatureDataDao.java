/*
 * Maps TemperatureData objects to and from rows of the TEMPERATURE_DATA SQLite table for
 * greenDAO's AbstractDao, keyed by the string macId. Its first thirteen columns have the same
 * names, types and order as PRESSURE_DATA, followed by three int columns at ordinals 13 to 15.
 * Each Properties ordinal is at once the column position in createTable, the bind index minus one
 * in bindValues and the distance from offset in readEntity. Adding or moving a column means
 * editing all of them together. AbstractDao calls bindValues for writes and readKey and readEntity
 * for reads, and tracks entities with getKey, hasKey and updateKeyAfterInsert.
 */
package com.meldavia.housesense.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldavia.housesense.bean.TemperatureData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TemperatureDataDao extends AbstractDao<TemperatureData, String> {

    /**
     * Must equal the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "TEMPERATURE_DATA";

    /**
     * Properties of entity TemperatureData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property with the primary-key flag, giving the String key type in
         * AbstractDao<TemperatureData, String>.
         */
        public final static Property MacId = new Property(0, String.class, "macId", true, "MAC_ID");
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
         * time is the only long field and is read back with getLong; apart from the float value,
         * the other numeric fields are int.
         */
        public final static Property Time = new Property(12, long.class, "time", false, "TIME");
        public final static Property CurrentSettingMaxTemperature = new Property(13, int.class, "currentSettingMaxTemperature", false, "CURRENT_SETTING_MAX_TEMPERATURE");
        public final static Property CurrentSettingMinTemperature = new Property(14, int.class, "currentSettingMinTemperature", false, "CURRENT_SETTING_MIN_TEMPERATURE");
        /**
         * The field name SerialNumber starts with a capital, unlike the others; the accessors used
         * below are getSerialNumber and setSerialNumber.
         */
        public final static Property SerialNumber = new Property(15, int.class, "SerialNumber", false, "SERIAL_NUMBER");
    }


    public TemperatureDataDao(DaoConfig config) {
        super(config);
    }
    
    public TemperatureDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, creating it again
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MAC_ID as primary key allows one row per macId; UNIT is the only nullable column, and
        // all 14 numeric columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_DATA\" (" +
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
                "\"CURRENT_SETTING_MAX_TEMPERATURE\" INTEGER NOT NULL ," + // 13: currentSettingMaxTemperature
                "\"CURRENT_SETTING_MIN_TEMPERATURE\" INTEGER NOT NULL ," + // 14: currentSettingMinTemperature
                "\"SERIAL_NUMBER\" INTEGER NOT NULL );"); // 15: SerialNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureData entity) {
        // Needed because a null macId or unit is not bound below; clearing makes those parameters
        // NULL instead of leftovers from the statement's previous use.
        stmt.clearBindings();
 
        String macId = entity.getMacId();
        if (macId != null) {
            // A null macId stays NULL, which the NOT NULL primary key rejects on insert.
            stmt.bindString(1, macId);
        }
        // Widening float to double is exact, so getFloat in readEntity gives back the same value.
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
        // The bind index is the ordinal plus one, so currentSettingMaxTemperature (13) goes to 14,
        // currentSettingMinTemperature (14) to 15 and SerialNumber (15) to 16.
        stmt.bindLong(14, entity.getCurrentSettingMaxTemperature());
        stmt.bindLong(15, entity.getCurrentSettingMinTemperature());
        stmt.bindLong(16, entity.getSerialNumber());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureData entity) {
        // Same 16 bindings as the DatabaseStatement overload; both must change together since
        // AbstractDao may use either statement type.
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
        stmt.bindLong(14, entity.getCurrentSettingMaxTemperature());
        stmt.bindLong(15, entity.getCurrentSettingMinTemperature());
        stmt.bindLong(16, entity.getSerialNumber());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the entity's first cursor position.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TemperatureData readEntity(Cursor cursor, int offset) {
        // Table column k is read at offset + k; with offset 0, SerialNumber is cursor column 15,
        // and with offset 3 it is column 18. The constructor takes the 16 values in column order,
        // so its parameter order must match.
        TemperatureData entity = new TemperatureData(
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
            cursor.getInt(offset + 13), // currentSettingMaxTemperature
            cursor.getInt(offset + 14), // currentSettingMinTemperature
            cursor.getInt(offset + 15) // SerialNumber
        );
        // Returns a fresh instance; the in-place overload below refills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TemperatureData entity, int offset) {
        // Updates an existing instance field by field instead of constructing one, setting macId
        // and unit to null when their columns are NULL.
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
        // The three trailing int columns, at offsets 13 to 15, in the same order bindValues writes
        // them.
        entity.setCurrentSettingMaxTemperature(cursor.getInt(offset + 13));
        entity.setCurrentSettingMinTemperature(cursor.getInt(offset + 14));
        entity.setSerialNumber(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TemperatureData entity, long rowId) {
        // macId is set by the caller, so the rowId SQLite assigns is not used as the key.
        return entity.getMacId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TemperatureData entity) {
        // A null entity yields a null key.
        return entity!=null?entity.getMacId() : null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TemperatureData entity) {
        // Dereferences entity, so unlike getKey it needs a non-null argument.
        return entity.getMacId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
