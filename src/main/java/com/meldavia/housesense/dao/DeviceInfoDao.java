/*
 * Maps DeviceInfo objects to rows of DEVICE_INFO for greenDAO. Each column has one position that
 * is shared by four places: the Property ordinal, the column order in createTable, the statement
 * index in bindValues (ordinal plus one) and the cursor index in readEntity (offset plus ordinal).
 * Adding or moving a column therefore means changing all four together. The String id serves as
 * the key, so the SQLite rowId plays no part in identity. DaoMaster and MigrationHelper call the
 * static createTable and dropTable to build the table.
 */
package com.meldavia.housesense.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldavia.housesense.bean.DeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    /**
     * The table name is written out again inside createTable and dropTable, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 must match the column positions in createTable. Id is the device's
         * Bluetooth address and the only key. setTime is not stored.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ModelName = new Property(1, String.class, "modelName", false, "MODEL_NAME");
        public final static Property PType = new Property(2, String.class, "pType", false, "P_TYPE");
        /**
         * Primitive properties such as this one map to NOT NULL INTEGER columns and are bound and
         * read with no null check.
         */
        public final static Property EType = new Property(3, int.class, "eType", false, "E_TYPE");
        public final static Property ImageId = new Property(4, int.class, "imageId", false, "IMAGE_ID");
        public final static Property ImagePath = new Property(5, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property Custom = new Property(6, int.class, "custom", false, "CUSTOM");
        /**
         * The two time values are longs, bound with bindLong and read back with getLong, so they
         * keep their full 64-bit range.
         */
        public final static Property BindTime = new Property(7, long.class, "bindTime", false, "BIND_TIME");
        public final static Property SetDeviceTime = new Property(8, long.class, "setDeviceTime", false, "SET_DEVICE_TIME");
        public final static Property TypesStr = new Property(9, String.class, "typesStr", false, "TYPES_STR");
    }


    /**
     * Used when a DAO is made from a config alone, with no session.
     */
    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by a session, which passes itself along with its copy of the config.
     */
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MODEL_NAME\" TEXT," + // 1: modelName
                "\"P_TYPE\" TEXT," + // 2: pType
                "\"E_TYPE\" INTEGER NOT NULL ," + // 3: eType
                "\"IMAGE_ID\" INTEGER NOT NULL ," + // 4: imageId
                "\"IMAGE_PATH\" TEXT," + // 5: imagePath
                "\"CUSTOM\" INTEGER NOT NULL ," + // 6: custom
                "\"BIND_TIME\" INTEGER NOT NULL ," + // 7: bindTime
                "\"SET_DEVICE_TIME\" INTEGER NOT NULL ," + // 8: setDeviceTime
                "\"TYPES_STR\" TEXT);"); // 9: typesStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Resets every index to NULL first. The null Strings below are skipped rather than bound,
        // so without this a reused statement would keep the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves index 1 as NULL, which the NOT NULL primary key column rejects.
        if (id != null) {
            // Statement indexes start at 1, so column ordinal 0 binds at index 1 and ordinal 9
            // binds at index 10.
            stmt.bindString(1, id);
        }
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(2, modelName);
        }
 
        String pType = entity.getpType();
        if (pType != null) {
            stmt.bindString(3, pType);
        }
        // The int and long getters are bound unconditionally, so an unset field goes in as 0.
        stmt.bindLong(4, entity.geteType());
        stmt.bindLong(5, entity.getImageId());
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(6, imagePath);
        }
        stmt.bindLong(7, entity.getCustom());
        stmt.bindLong(8, entity.getBindTime());
        stmt.bindLong(9, entity.getSetDeviceTime());
 
        String typesStr = entity.getTypesStr();
        if (typesStr != null) {
            stmt.bindString(10, typesStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // This overload must bind the same indexes in the same order as the DatabaseStatement one.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(2, modelName);
        }
 
        String pType = entity.getpType();
        if (pType != null) {
            stmt.bindString(3, pType);
        }
        stmt.bindLong(4, entity.geteType());
        stmt.bindLong(5, entity.getImageId());
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(6, imagePath);
        }
        stmt.bindLong(7, entity.getCustom());
        stmt.bindLong(8, entity.getBindTime());
        stmt.bindLong(9, entity.getSetDeviceTime());
 
        String typesStr = entity.getTypesStr();
        if (typesStr != null) {
            stmt.bindString(10, typesStr);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in the row: with offset 0 the id is
        // column 0, and with offset 3 the id is column 3 and typesStr is column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the DeviceInfo constructor order, which equals column order 0 to 9.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pType
            cursor.getInt(offset + 3), // eType
            cursor.getInt(offset + 4), // imageId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imagePath
            cursor.getInt(offset + 6), // custom
            cursor.getLong(offset + 7), // bindTime
            cursor.getLong(offset + 8), // setDeviceTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // typesStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Overwrites every field of an existing instance, so a cached object can be refreshed from
        // a new row without being replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setpType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.seteType(cursor.getInt(offset + 3));
        entity.setImageId(cursor.getInt(offset + 4));
        entity.setImagePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustom(cursor.getInt(offset + 6));
        entity.setBindTime(cursor.getLong(offset + 7));
        entity.setSetDeviceTime(cursor.getLong(offset + 8));
        entity.setTypesStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The key is the stored id, not the SQLite rowId, so rowId is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DeviceInfo entity) {
        // Returns null for a null entity instead of calling getId on it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceInfo entity) {
        // An entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows of this table, not only insert and delete them.
        return true;
    }
    
}
