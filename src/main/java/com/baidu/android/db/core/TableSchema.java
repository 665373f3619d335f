/*
 * Base of table definitions; create and upgrade pass the concrete subclass to
 * DatabaseCreator.createTable and upgradeTable.
 */
package com.baidu.android.db.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据表定义的基类：子类的字段即表的列，类名即表名，类上用{@link DatabaseCreator.Version}标注表版本
 */
public abstract class TableSchema {

    public TableSchema() {
    }

    public void create(SQLiteDatabase db) {
        DatabaseCreator.createTable(db, getClass(), null);
    }

    /**
     * 默认只能处理新增可空字段或删除字段，其他变化由子类覆盖处理
     */
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseCreator.upgradeTable(db, getClass());
    }
}
