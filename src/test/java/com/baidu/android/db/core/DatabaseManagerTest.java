/*
 * Drives the static DatabaseManager under Robolectric with one-table schema lists built by
 * tables(). It reads each table's recorded version from the MasterTable bookkeeping table and
 * checks rows with plain SQLiteDatabase queries. The upgrade test opens the same file twice, first
 * with V1.Doctor and then with V2.Doctor, and closes the manager between the two inits. Each test
 * closes the manager before it ends.
 */
package com.baidu.android.db.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** F2: DatabaseManager creates the tables of its schemas, keeps their versions and stores rows. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /**
     * V1 and V2 are separate holder classes so that both schemas can use the simple name Doctor,
     * which is the table name the tests query.
     */
    public static class V1 {
        @DatabaseCreator.Version(1)
        public static class Doctor extends TableSchema {
            @DatabaseCreator.PrimaryKey(autoIncrement = true)
            long id;
            @DatabaseCreator.NotNull
            String name;
            /**
             * The first insert never sets level, so reading 3 back shows that this default reached
             * the table definition.
             */
            @DatabaseCreator.Default(intValue = 3)
            int level;
        }
    }

    public static class V2 {
        /** version 2 adds a nullable column */
        @DatabaseCreator.Version(2)
        public static class Doctor extends TableSchema {
            @DatabaseCreator.PrimaryKey(autoIncrement = true)
            long id;
            @DatabaseCreator.NotNull
            String name;
            @DatabaseCreator.Default(intValue = 3)
            int level;
            String hospital;
        }
    }

    private static ArrayList<Class<? extends TableSchema>> tables(Class<? extends TableSchema> table) {
        ArrayList<Class<? extends TableSchema>> list = new ArrayList<>();
        list.add(table);
        return list;
    }

    /**
     * Returns -1 when MasterTable has no row for the table, so a missing registration fails the
     * version assertEquals instead of throwing from the cursor.
     */
    private static int versionOf(SQLiteDatabase db, String table) {
        Cursor c = db.query("MasterTable", new String[]{"version"}, "tableName=?", new String[]{table},
                null, null, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    @Test
    public void createsTablesAndStoresRows() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseManager.init(context, tables(V1.Doctor.class), "f2.db");
        SQLiteDatabase db = DatabaseManager.getDatabase();
        assertEquals(1, versionOf(db, "Doctor"));

        ContentValues values = new ContentValues();
        values.put("name", "王医生");
        db.insertOrThrow("Doctor", null, values);
        // The same ContentValues is reused: the second row overwrites name and adds level 5, so
        // only the first row depends on the default.
        values.put("name", "李医生");
        values.put("level", 5);
        db.insertOrThrow("Doctor", null, values);

        // The OR selection matches a row when either name or level equals its argument. The first
        // row matches by name and the second by level 5, so both come back in id order.
        Cursor c = db.query("Doctor", new String[]{"name", "level"}, DatabaseManager.getOrSelection("name", "level"),
                new String[]{"王医生", "5"}, null, null, "id");
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("王医生", c.getString(0));
        assertEquals(3, c.getInt(1));
        c.moveToNext();
        assertEquals("李医生", c.getString(0));
        c.close();
        DatabaseManager.close();
    }

    @Test
    public void newerSchemaVersionAddsColumnAndKeepsRows() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseManager.init(context, tables(V1.Doctor.class), "f2_upgrade.db");
        ContentValues values = new ContentValues();
        values.put("name", "王医生");
        DatabaseManager.getDatabase().insertOrThrow("Doctor", null, values);
        DatabaseManager.close();

        // Same file, newer schema: init finds version 1 recorded and must move the table to
        // version 2 without dropping the existing row.
        DatabaseManager.init(context, tables(V2.Doctor.class), "f2_upgrade.db");
        SQLiteDatabase db = DatabaseManager.getDatabase();
        assertEquals(2, versionOf(db, "Doctor"));
        values.put("name", "李医生");
        // This insert only works if the upgrade added the hospital column. Otherwise insertOrThrow
        // fails.
        values.put("hospital", "协和");
        db.insertOrThrow("Doctor", null, values);
        Cursor c = db.query("Doctor", new String[]{"name", "hospital"}, null, null, null, null, "id");
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("王医生", c.getString(0));
        // The row written under version 1 has NULL in the column added by version 2.
        assertTrue(c.isNull(1));
        c.moveToNext();
        assertEquals("协和", c.getString(1));
        c.close();
        DatabaseManager.close();
    }
}
