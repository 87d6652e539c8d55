// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (not served): the debug switch the app sets
// and migrate, which MyOpenHelper runs on a schema upgrade. Written from its callers.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class MigrationHelper {
    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";

    /**
     * Rebuilds the tables of the given DAOs at their current schema: each existing table is moved
     * aside, created anew through the DAO's createTable, refilled with the columns both versions
     * share (0 for a new NOT NULL column), and the old copy dropped.
     */
    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            tables.add(table);
            if (tableExists(db, table)) {
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_TEMP\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                Method create = daoClass.getMethod("createTable", Database.class, boolean.class);
                create.invoke(null, db, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create the table of " + daoClass, e);
            }
        }
        for (String table : tables) {
            String temp = table + "_TEMP";
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> old = columns(db, temp, false);
            List<String> required = columns(db, table, true);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (String column : columns(db, table, false)) {
                boolean kept = old.contains(column);
                if (!kept && !required.contains(column)) {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append('"').append(column).append('"');
                select.append(kept ? "\"" + column + "\"" : "0");
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
            if (DEBUG) {
                Log.d(TAG, "migrated " + table + " (" + into + ")");
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** The table's columns, or with notNullOnly only its NOT NULL ones without a default. */
    private static List<String> columns(Database db, String table, boolean notNullOnly) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                boolean notNull = cursor.getInt(cursor.getColumnIndex("notnull")) != 0
                        && cursor.isNull(cursor.getColumnIndex("dflt_value"));
                if (!notNullOnly || notNull) {
                    names.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
