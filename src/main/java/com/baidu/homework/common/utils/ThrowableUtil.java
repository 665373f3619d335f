/*
 * Walks a throwable's cause chain to its deepest cause.
 */
package com.baidu.homework.common.utils;

public class ThrowableUtil {

    public static Throwable getRootCause(Throwable throwable) {
        Throwable root = throwable;
        // Stops at a null cause or at a throwable that is its own cause; the argument must not be
        // null.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }
}
