/*
 * Null-tolerant list reads and removals: a null list counts as empty, and an index outside 0 to
 * size-1 gives null instead of an exception.
 */
package com.baidu.tbadk.core.util;

import java.util.List;

/**
 * List helpers that accept null lists and out-of-range indexes.
 */
public class ListUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getCount(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> T getItem(List<T> list, int index) {
        // A null result can also mean the stored element itself is null.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T remove(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.remove(index);
    }
}
