/*
 * Maps PressureData objects to and from rows of the PRESSURE_DATA SQLite table for greenDAO's
 * AbstractDao. Each Properties ordinal fixes the column's position in three places: in
 * createTable, as the 1-based parameter index minus one in bindValues, and as the distance from
 * offset in readEntity. AbstractDao writes rows through bindValues and loads them through readKey
 * and readEntity. It identifies entities by the string macId through getKey, hasKey and
 * updateKeyAfterInsert. Changing any one column therefore needs matching edits in all of these
 * places.
 */
package com.meldavia.housesense.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldavia.housesense.bean.PressureData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PressureDataDao extends AbstractDao<PressureData, String> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PRESSURE_DATA";

    /**
     * Properties of entity PressureData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property with the primary-key flag set, which matches the String
         * key type in AbstractDao<PressureData, String>.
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
         * time is the only long field; it is stored in an INTEGER column and read with getLong,
         * while the int fields use getInt.
         */
        public final static Property Time = new Property(12, long.class, "time", false, "TIME");
    }


    public PressureDataDao(DaoConfig config) {
        super(config);
    }
    
    public PressureDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MAC_ID as primary key allows at most one row per macId; UNIT is the only column that
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRESSURE_DATA\" (" +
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
                "\"TIME\" INTEGER NOT NULL );"); // 12: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRESSURE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PressureData entity) {
        // Needed because a null macId or unit is skipped below; clearing leaves those parameters
        // NULL instead of the previous entity's strings on a reused statement.
        stmt.clearBindings();
 
        String macId = entity.getMacId();
        if (macId != null) {
            // A null macId leaves parameter 1 NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, macId);
        }
        // The float is widened to double for the REAL column; widening is exact, so getFloat in
        // readEntity returns the same float.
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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PressureData entity) {
        // Binds exactly as the DatabaseStatement overload; the two must stay in step because
        // AbstractDao may bind through either statement type.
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
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, found at the entity's first cursor position.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PressureData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so field k is read at offset
        // + k; with offset 0 unit is column 2, with offset 5 it is column 7. The constructor
        // arguments follow the same column order.
        PressureData entity = new PressureData(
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
            cursor.getLong(offset + 12) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PressureData entity, int offset) {
        // Refills an existing instance field by field instead of allocating a new one; macId and
        // unit become null when their columns are NULL.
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
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PressureData entity, long rowId) {
        // The key is the caller-supplied macId, not the rowId SQLite assigns, so rowId is ignored.
        return entity.getMacId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PressureData entity) {
        // A null entity yields a null key.
        return entity!=null?entity.getMacId() : null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PressureData entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null.
        return entity.getMacId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
