/*
 * A one-method listener that receives a single value of type T.
 */
package com.baidu.homework.base;

public interface Callback<T> {
    void callback(T t);
}
