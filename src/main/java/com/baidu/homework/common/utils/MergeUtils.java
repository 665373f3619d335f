/*
 * Adds items from one list to another unless a caller-supplied Equals already matches an item in
 * the destination. merge keeps the existing element on a match, while mergeKeepTarget replaces it
 * at the same index.
 */
package com.baidu.homework.common.utils;

import java.util.List;

public class MergeUtils {
    public static interface Equals<T> {
        public boolean equals(T o1, T o2);
    }

    public static <T> void merge(List<T> dest, List<T> src, Equals<T> e) {
        for (T obj : src) {
            boolean contains = false;
            for (T d : dest) {
                // dest grows during the loop, so later src items are also compared with ones just
                // added, collapsing duplicates within src.
                if (e.equals(obj, d)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                dest.add(obj);
            }
        }
    }

    public static <T> void mergeKeepTarget(List<T> target, List<T> source, Equals<T> e) {
        for (int i = 0; i < source.size(); i++) {
            T obj = source.get(i);
            boolean contains = false;

            for (int j = 0; j < target.size(); j++) {
                T d = target.get(j);
                if (e.equals(obj, d)) {
                    // Only the first match is replaced, and its position is kept.
                    target.set(j, obj);
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                target.add(obj);
            }
        }
    }
}
