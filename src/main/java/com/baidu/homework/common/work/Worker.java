/*
 * Unit of background work; TaskUtils.doRapidWork calls work on a pool thread.
 */
package com.baidu.homework.common.work;

public abstract class Worker {

    public abstract void work();
}
