/*
 * Reports database operation timings to the statistics layer. Each method first asks
 * StatisticsBase.enablePerformanceLog() and, only when it returns true, sends a "DATABASE" event
 * through onNlogStatEvent. The event carries alternating key/value strings: "type" names the
 * operation, "tb" the table and "d" the elapsed time, plus "size", "suc" or "q" depending on the
 * operation. The class keeps no state, so instances are interchangeable and calls need no order.
 */
package com.baidu.android.db.core;

import com.baidu.homework.common.statistics.StatisticsBase;

/**
 *
 * 发送性能日志的工具类。
 *
 */
public class PerformanceLogger {
    /**
     * The arguments after the event name are read as key/value pairs, so keys and values must stay
     * adjacent. For example, logQuery("user", 15, "id=1", 3) sends type=query, tb=user, d=15,
     * size=3, q=id=1.
     */
    public void logQuery(String table, long timeConsume, String query, int resultSize) {
        // The check wraps the whole call, so no value strings are built while performance logging
        // is off.
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "query", "tb", table,
                    "d", String.valueOf(timeConsume), "size", String.valueOf(resultSize), "q", query);
        }

    }

    /**
     * The boolean becomes "true" or "false" under "suc"; single-row operations send no "size".
     */
    public void logReplaceSingle(String table, long timeConsume, boolean result) {
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "replaceSingle",
                    "tb", table, "d", String.valueOf(timeConsume), "suc", String.valueOf(result));
        }
    }

    /**
     * The batch methods add "size" with the caller's count before "suc".
     */
    public void logReplace(String table, long timeConsume, int size, boolean result) {
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "replace", "tb", table,
                    "d", String.valueOf(timeConsume), "size", String.valueOf(size), "suc", String.valueOf(result));
        }
    }

    public void logInsertSingle(String table, long timeConsume, boolean result) {
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "insertSingle",
                    "tb", table, "d", String.valueOf(timeConsume), "suc", String.valueOf(result));
        }
    }

    public void logInsertAndGetSingle(String table, long timeConsume, boolean result) {
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "insertAndGetSingle",
                    "tb", table, "d", String.valueOf(timeConsume), "suc", String.valueOf(result));
        }
    }


    public void logInsert(String table, long timeConsume, int size, boolean result) {
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "insert", "tb", table,
                    "d", String.valueOf(timeConsume), "size", String.valueOf(size), "suc", String.valueOf(result));
        }
    }

    /**
     * A delete sends the affected-row count under "size" and the query under "q" instead of a
     * "suc" flag.
     */
    public void logDelete(String table, long timeConsume, String query, int effectCount) {
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "delete", "tb", table,
                    "d", String.valueOf(timeConsume), "size", String.valueOf(effectCount), "q", query);
        }
    }

    public void logDeleteSingle(String table, long timeConsume, boolean result) {
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "deleteSingle", "tb",
                    table, "d", String.valueOf(timeConsume), "suc", String.valueOf(result));
        }
    }

    /**
     * Only the type, table and time are sent; there is no count or outcome.
     */
    public void logDeleteAll(String table, long timeConsume) {
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "deleteAll", "tb",
                    table, "d", String.valueOf(timeConsume));
        }
    }

    public void logUpdateSingle(String table, long timeConsume, boolean result) {
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "updateSingle", "tb",
                    table, "d", String.valueOf(timeConsume), "suc", String.valueOf(result));
        }
    }

    /**
     * This has the same shape as logInsert and logReplace, so only the "type" value tells these
     * events apart.
     */
    public void logUpdate(String table, long timeConsume, int size, boolean result) {
        if (StatisticsBase.enablePerformanceLog()) {
            StatisticsBase.onNlogStatEvent("DATABASE", "type", "update", "tb", table,
                    "d", String.valueOf(timeConsume), "size", String.valueOf(size), "suc",  String.valueOf(result));
        }
    }
}
