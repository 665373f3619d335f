/*
 * Holds one process-wide SQLiteDatabase and builds its tables from a list of schema classes. init
 * opens the file through SQLiteOpenHelper, whose onCreate makes the MasterTable that records each
 * table's name and version. Then, in one transaction, each schema's Version annotation is compared
 * with its MasterTable row to create, upgrade or leave the table. A rise in VERSION deletes the
 * database file and runs init again. In release builds, so does a failure while creating or
 * upgrading, with isRetrying allowing one such retry. getDatabase reopens through init when the
 * handle is gone.
 */
package com.baidu.android.db.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.homework.base.InitApplication;
import com.baidu.homework.common.log.CommonLog;

import java.util.ArrayList;

public class DatabaseManager {

    /**
     * When this exceeds the version stored in the file, onUpgrade runs and flags the whole file
     * for deletion and recreation.
     */
    private static final int VERSION = 1;

    private static final String DATABASE_NAME = "iknow.db";

    /**
     * Replaced by each three-argument init, so retries and getDatabase reopens reuse the last name
     * given.
     */
    static String defDbName = DATABASE_NAME;

    private static Context sContext;

    private static SQLiteDatabase database;

    // 填入TableSchema的列表
    private static ArrayList<Class<? extends TableSchema>> tables = new ArrayList<Class<? extends TableSchema>>();

    private static CommonLog log = CommonLog.getLog("DatabaseManager");

    /**
     * Set before the single failure-driven retry; nothing here clears it, so a second such failure
     * in the process throws.
     */
    private static boolean isRetrying = false;

    private static PerformanceLogger performanceLogger;

    /**
     * Set by onUpgrade inside getWritableDatabase and cleared once the old file is deleted.
     */
    static boolean isDbVersionChanged = false;

    /**
     * Joins keys into "k=?" terms separated by op, or returns null for no keys; ("and","a","b")
     * gives "a=? and b=? " with a trailing space, and a single key gives "a=?".
     */
    private static String getSelection(String op, String... keys) {
        if (keys == null || keys.length == 0) {
            return null;
        }
        if (keys.length == 1) {
            return keys[0] + "=?";
        }
        StringBuilder builder = new StringBuilder();
        int size = keys.length;
        for (int i = 0; i < size; i++) {
            builder.append(keys[i]);
            builder.append("=? ");
            if (i < size - 1) {
                builder.append(op + " ");
            }
        }
        return builder.toString();
    }

    public static String getOrSelection(String... keys) {
        return getSelection("or", keys);
    }

    public static String getAndSelection(String... keys) {
        return getSelection("and", keys);
    }

    /**
     * 使用当前默认数据库名称进行数据库初始化
     * 
     * @param context
     * @param tableList 数据库表定义列表
     */
    public static void init(final Context context, ArrayList<Class<? extends TableSchema>> tableList) {
        init(context, tableList, defDbName);
    }

    /**
     * 这里是初始化Master数据库
     * 
     * @param tableList 数据表的表结构定义列表
     */
    public synchronized static void init(final Context context,
            ArrayList<Class<? extends TableSchema>> tableList, String dbName) {
        // Keeping the application context stops the static field from holding an activity alive.
        DatabaseManager.sContext = context.getApplicationContext();
        performanceLogger = new PerformanceLogger();
        tables = tableList;
        defDbName = dbName;

        // createTable names a table after the class when given null, so this is MasterTable's
        // table name.
        final String tmpName = MasterTable.class.getSimpleName();

        SQLiteOpenHelper dbHelper = new SQLiteOpenHelper(context, defDbName, null, VERSION) {

            @Override
            public void onCreate(SQLiteDatabase db) {
                // 创建Master表
                DatabaseCreator.createTable(db, MasterTable.class, null);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // 当数据版本号增加时，强制清除原来的数据表结构
                isDbVersionChanged = true;
                // Only sets the flag; the file is deleted after getWritableDatabase returns and
                // the handle is closed.
                return;
            }
        };

        try {
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            database = null;
            throw new RuntimeException("数据库初始化失败", e);
        }
        /**************************** 执行数据库创建逻辑 ****************************/
        if (isDbVersionChanged || database == null) {
            if (database != null) {
                database.close();
            }
            // 删除老版本数据库
            context.deleteDatabase(defDbName);
            isDbVersionChanged = false;
            // 新建数据表
            init(context, tables);
            return;
        }

        try {
            // 这里核对所有的表结构是否创建成功
            database.beginTransaction();
            for (Class<? extends TableSchema> tableClass : tables) {
                // A schema class without @Version makes getAnnotation return null, and the
                // resulting exception lands in the outer catch.
                int version = tableClass.getAnnotation(DatabaseCreator.Version.class).value();
                String tableName = tableClass.getSimpleName();
                Cursor c = database.query(tmpName, new String[] { "version" }, "tableName=?",
                        new String[] { tableName }, null, null, null, null);
                if (c.moveToFirst()) {
                    int oldVersion = c.getInt(0);
                    // Only a higher annotation version triggers an upgrade; an equal or lower one
                    // leaves the table and its row untouched.
                    if (version > oldVersion) {
                        try {
                            tableClass.newInstance().upgrade(database, oldVersion, version);
                        } catch (Exception e) {
                            // 如果升级发生了异常，而且是发布版，直接删除整个表后重建
                            // 否则以异常形式向外抛出，方便调试，发现升级过程的问题
                            if (InitApplication.isReleased()) {
                                // Release builds recover by dropping and recreating the table,
                                // losing its rows.
                                database.execSQL("DROP TABLE " + tableName);
                                tableClass.newInstance().create(database);
                            } else {
                                throw new RuntimeException("升级表失败:" + tableName, e);
                            }
                        } finally {
                            // 更新老版本号为新的
                            ContentValues replace = new ContentValues();
                            replace.put("version", version);
                            database.update(tmpName, replace, "tableName=?", new String[] { tableName });
                        }
                    }
                } else {
                    // 这里一般发生在启动时的数据库初始化
                    tableClass.newInstance().create(database);
                    ContentValues replace = new ContentValues();
                    replace.put("version", version);
                    replace.put("tableName", tableName);
                    database.insertOrThrow(tmpName, null, replace);
                }
                try {
                    c.close();
                } catch (Exception e) {
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            log.e(e, "更新表结构失败");
            // 如果创建或升级数据表出现异常，发布版删除底层数据库文件后重试，让程序可用起来
            // 关闭事务
            try {
                // Ending without setTransactionSuccessful rolls back every change made in this
                // pass.
                database.endTransaction();
            } catch (Exception tre) {
                tre.printStackTrace();
            }
            // Debug builds surface the failure instead of wiping the file.
            if (!InitApplication.isReleased()) {
                throw new RuntimeException("升级数据库失败", e);
            }
            database.close();
            context.deleteDatabase(defDbName);

            // 对初始化数据表进行一次重试
            if (isRetrying) {
                throw new RuntimeException("初始化数据库失败", e);
            }
            isRetrying = true;
            init(context, tables);
        }
    }

    public synchronized static SQLiteDatabase getDatabase() {
        // Reinitializes only after an earlier init has stored the context and table list.
        if ((database == null || !database.isOpen()) && sContext != null && tables != null) {
            init(sContext, tables);
        }
        return database;
    }

    /**
     * 关闭数据库并释放与该连接有关的资源
     */
    public synchronized static void close() {
        // Only closes the handle; sContext and tables remain, so a later getDatabase reopens
        // through init.
        if (database.isOpen()) {
            database.close();
        }
    }

    public static PerformanceLogger getPerformanceLogger() {
        return performanceLogger;
    }

}
