/*
 * Collects analytics data per event name and reports it as one flat string array through
 * StatisticsBase.onNlogStatEvent. Callers get a cached tracker, chain counts, raw values and
 * timings into it, then call send, which reports everything and empties the tracker. Timings read
 * SystemClock.elapsedRealtime. Begin and end calls for a key must come in pairs and in that order.
 */
package com.baidu.homework.common.statistics;

import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;

/**
 * App打点工具类
 * 对于需要开始打点和结束打点,以及计时打点的,请用代码保证开始和结束是成对的!
 */
public class StatTracker {

    private String event;
    /**
     * Holds mixed value types per key: start timestamps or elapsed milliseconds (Long), counts
     * (Integer) and any object given to put.
     */
    private SimpleArrayMap<String, Object> kvMap = new SimpleArrayMap<String, Object>();

    /**
     * Created on the first durationEnd call. Holds a running total per key across repeated
     * begin/end pairs, and is set back to null by clear.
     */
    private SimpleArrayMap<String, Long> durationMap;

    /**
     * Stays 0 until setStartTime is called.
     */
    private long startTime;

    /**
     * Keeps one tracker per event string for the life of the process, since nothing here removes
     * entries.
     */
    private static SimpleArrayMap<String, StatTracker> trackerCache = new SimpleArrayMap<String, StatTracker>();

    private StatTracker(String event) {
        this.event = event;
    }


    /**
     * @param event 可以是任何事件
     */
    public static StatTracker getTracker(String event) {
        // The unlocked check is a fast path. The locked recheck below ensures that concurrent
        // first calls for one event return a single instance.
        if (trackerCache.containsKey(event)) {
            return trackerCache.get(event);
        }

        synchronized (StatTracker.class) {
            if (!trackerCache.containsKey(event)) {
                StatTracker tracker = new StatTracker(event);
                trackerCache.put(event, tracker);
                return tracker;
            } else {
                return trackerCache.get(event);
            }
        }

    }

    /**
     * duration开始打点
     */
    public StatTracker durationBegin(String key) {
        return timeBegin(key);
    }

    /**
     * duration结束打点
     */
    public StatTracker durationEnd(String key) {
        timeEnd(key);
        if (durationMap == null) {
            synchronized (this) {
                if (durationMap == null) {
                    durationMap = new SimpleArrayMap<String, Long>();
                }
            }
        }

        // Adds to any earlier total: rounds of 350 ms and 200 ms sum to 550. A key that never had
        // durationBegin adds nothing.
        if (kvMap.containsKey(key)) {
            if (durationMap.containsKey(key)) {
                durationMap.put(key, durationMap.get(key) + (Long) kvMap.get(key));
            } else {
                durationMap.put(key, (Long) kvMap.get(key));
            }
        }
        // Drops the elapsed value so that send reports it only through durationMap.
        kvMap.remove(key);
        return this;
    }

    /**
     * 清除数据
     */
    public void clear() {
        kvMap.clear();
        if (durationMap != null) {
            durationMap.clear();
            durationMap = null;
        }
    }

    /**
     * timeBegin打点
     */
    public StatTracker timeBegin(String key) {
        long curTime = SystemClock.elapsedRealtime();
        kvMap.put(key, curTime);
        return this;
    }

    /**
     * timeEnd打点
     */
    public StatTracker timeEnd(String key) {
        // Replaces the stored start timestamp with elapsed milliseconds. For example, a start at
        // 1000 and an end at 1350 store 350.
        if (kvMap.containsKey(key)) {
            kvMap.put(key, SystemClock.elapsedRealtime() - (Long) kvMap.get(key));
        } else {
            kvMap.remove(key);
        }
        return this;
    }

    /**
     * 计次数打点
     */
    public StatTracker count(String key) {
        count(key, 1);
        return this;
    }

    /**
     * 计xx次数打点
     */
    public StatTracker count(String key, int count) {
        // The stored value is cast to Integer, so the key must not also be used for timing. Two
        // count calls and then count(key, 3) give 5.
        if (kvMap.containsKey(key)) {
            kvMap.put(key, ((Integer) kvMap.get(key)).intValue() + count);
        } else {
            kvMap.put(key, (int) count);
        }

        return this;
    }

    /**
     * 直接传key,value打点
     */
    public StatTracker put(String key, Object value) {
        kvMap.put(key, value);
        return this;
    }

    /**
     * 设置startTime 会覆盖原来的startTime
     */
    public StatTracker setStartTime() {
        startTime = SystemClock.elapsedRealtime();
        return this;
    }

    /**
     * 计算被记录的动作的时间（从设置startTime开始） 比如滚动imageview的时间
     */
    public StatTracker countActionTime(String key) {
        // Integer division truncates, so 2999 ms becomes 2 s. Without setStartTime, this measures
        // from boot.
        Long usedTime = SystemClock.elapsedRealtime() - startTime;
        put(key, usedTime / 1000);// 转换成s为单位
        return this;
    }

    /**
     * 发送统计打点，打点完之后清空数据
     */
    public void send() {
        if (!kvMap.isEmpty() || (durationMap != null && !durationMap.isEmpty())) {
            // Two slots per entry: 3 plain entries and 2 durations give a length of 10.
            String[] kv = new String[kvMap.size() * 2 + (durationMap == null ? 0 : durationMap.size() * 2)];
            int index = 0;
            // Walks from the last index down to 0, writing key then toString of its value.
            for (int i = kvMap.size() - 1; i > -1; i--) {
                String key = kvMap.keyAt(i);
                kv[index++] = key;
                kv[index++] = kvMap.get(key).toString();
            }

            if (durationMap != null) {
                for (int i = durationMap.size() - 1; i > -1; i--) {
                    String key = durationMap.keyAt(i);
                    kv[index++] = key;
                    kv[index++] = durationMap.get(key).toString();
                }
            }
            StatisticsBase.onNlogStatEvent(event, kv);
        }
        // Clearing happens even when nothing was sent. startTime is not reset.
        clear();
    }

}
