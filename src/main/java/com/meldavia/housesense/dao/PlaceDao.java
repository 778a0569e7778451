/*
 * Persists Place objects in the PLACE table through greenDAO's AbstractDao, keyed by the text Id
 * stored on each entity. createTable and dropTable handle the schema. The two bindValues overloads
 * write the six fields into statements, and readKey and the readEntity pair read them back from a
 * cursor. A field's Property ordinal, column position and cursor offset are the same number, and
 * its bind index is one more. All of these must move together when the layout changes.
 */
package com.meldavia.housesense.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldavia.housesense.bean.Place;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PLACE".
*/
public class PlaceDao extends AbstractDao<Place, String> {

    public static final String TABLENAME = "PLACE";

    /**
     * Properties of entity Place.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id, at ordinal 0 and flagged true, is the key; ImageByte at ordinal 5 is read at offset
         * + 5 and bound at index 6.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property ImageId = new Property(1, int.class, "imageId", false, "IMAGE_ID");
        public final static Property PlaceName = new Property(2, String.class, "placeName", false, "PLACE_NAME");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Custom = new Property(4, int.class, "custom", false, "CUSTOM");
        /**
         * ImageByte is kept as a String in a nullable TEXT column, not as a BLOB.
         */
        public final static Property ImageByte = new Property(5, String.class, "imageByte", false, "IMAGE_BYTE");
    }


    public PlaceDao(DaoConfig config) {
        super(config);
    }
    
    public PlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the fragment sit directly before the quoted table name, giving
        // CREATE TABLE IF NOT EXISTS "PLACE" ( or CREATE TABLE "PLACE" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is the only NOT NULL TEXT column; PLACE_NAME and IMAGE_BYTE may be NULL, while
        // IMAGE_ID, TYPE and CUSTOM are NOT NULL integers.
        db.execSQL("CREATE TABLE " + constraint + "\"PLACE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"IMAGE_ID\" INTEGER NOT NULL ," + // 1: imageId
                "\"PLACE_NAME\" TEXT," + // 2: placeName
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"CUSTOM\" INTEGER NOT NULL ," + // 4: custom
                "\"IMAGE_BYTE\" TEXT);"); // 5: imageByte
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Place entity) {
        // Clearing removes strings bound for an earlier entity, so a null placeName or imageByte
        // is written as SQL NULL.
        stmt.clearBindings();
 
        String Id = entity.getId();
        if (Id != null) {
            // A null Id stays unbound, and the NOT NULL primary key on ID then rejects the row.
            stmt.bindString(1, Id);
        }
        stmt.bindLong(2, entity.getImageId());
 
        String placeName = entity.getPlaceName();
        if (placeName != null) {
            stmt.bindString(3, placeName);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getCustom());
 
        String imageByte = entity.getImageByte();
        if (imageByte != null) {
            stmt.bindString(6, imageByte);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Place entity) {
        stmt.clearBindings();
 
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        stmt.bindLong(2, entity.getImageId());
 
        String placeName = entity.getPlaceName();
        if (placeName != null) {
            stmt.bindString(3, placeName);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getCustom());
 
        String imageByte = entity.getImageByte();
        if (imageByte != null) {
            stmt.bindString(6, imageByte);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Place readEntity(Cursor cursor, int offset) {
        // With offset 3, Id comes from column 3 and imageByte from column 8; arguments follow
        // column order.
        Place entity = new Place( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
            cursor.getInt(offset + 1), // imageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // placeName
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // custom
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // imageByte
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Place entity, int offset) {
        // Refills an existing entity in place with the same offsets, overwriting its Id as well.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImageId(cursor.getInt(offset + 1));
        entity.setPlaceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setCustom(cursor.getInt(offset + 4));
        entity.setImageByte(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Place entity, long rowId) {
        // The key is the entity's own Id, so the insert's rowId is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Place entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Place entity) {
        // An entity is keyed only when its Id is non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
