/*
 * Table whose rows record a version number for each table, keyed by table name.
 */
package com.baidu.android.db.core;

/**
 * 记录每个数据表当前版本号的主表
 */
@DatabaseCreator.Version(1)
public class MasterTable extends TableSchema {
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    String tableName;

    int version;
}
