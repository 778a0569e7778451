/*
 * Rebuilds the given tables in three passes that must run in this order. First, every existing
 * table is copied to a _TEMP twin. Then every DAO's table is dropped and recreated from its
 * current definition. Finally, each twin's rows are inserted back through the columns the old and
 * new forms share, and the twin is dropped. Reflection reaches each DAO's static createTable and
 * dropTable.
 */
package com.meldavia.housesense.bean.db;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Carries each table's rows across a schema version change: the rows go to a temporary table,
 * the table is dropped and created in its new form, and the columns that both forms share are
 * copied back.
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            configs.add(config);
            String temp = config.tablename + "_TEMP";
            // Clears a twin left by an earlier run that stopped midway, since CREATE TABLE ... AS
            // fails when the table already exists.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            // A table that did not exist yet gets no twin, so the third pass skips it.
            if (tableExists(db, config.tablename)) {
                db.execSQL("CREATE TABLE \"" + temp + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            callTableMethod(daoClass, "dropTable", db, true);
            callTableMethod(daoClass, "createTable", db, false);
        }
        for (DaoConfig config : configs) {
            String temp = config.tablename + "_TEMP";
            if (!tableExists(db, temp)) continue;
            List<String> oldColumns = columns(db, temp);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (Property property : config.properties) {
                String column = "\"" + property.columnName + "\"";
                boolean kept = oldColumns.contains(property.columnName);
                // A new primitive column is NOT NULL, so the old rows get 0 there.
                if (!kept && !property.type.isPrimitive()) continue;
                into.append(into.length() == 0 ? "" : ",").append(column);
                // For example, an old twin with ID and NAME and a new form adding int COUNT and
                // String NOTE gives INSERT (ID,NAME,COUNT) SELECT ID,NAME,0, and NOTE is left
                // null. An old column that the new form lacks is not copied.
                select.append(select.length() == 0 ? "" : ",").append(kept ? column : "0");
            }
            // With no shared column the insert is skipped, yet the twin is still dropped, so those
            // rows are lost.
            if (into.length() > 0) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + into + ") SELECT " + select
                        + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String tableName) {
        // LIMIT 0 returns no rows but still reports the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    /**
     * Calls the DAO's static createTable or dropTable.
     */
    private static void callTableMethod(Class<?> daoClass, String name, Database db, boolean flag) {
        try {
            // Finds a public method taking (Database, boolean) and invokes it with a null
            // receiver, which works because both methods are static. Any exception they throw
            // arrives wrapped in a ReflectiveOperationException.
            daoClass.getMethod(name, Database.class, boolean.class).invoke(null, db, flag);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
