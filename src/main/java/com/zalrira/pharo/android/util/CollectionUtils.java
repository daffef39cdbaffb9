/*
 * Null-safe emptiness checks for collections and arrays, an order-insensitive list comparison, and
 * a debug dump of a collection's items through Logger.
 */
package com.zalrira.pharo.android.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {

    private final static String TAG = com.zalrira.pharo.android.util.Logger.tagOf(CollectionUtils.class);

    private CollectionUtils() {}

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isArrayNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && collection.size() > 0;
    }

    public static boolean isArrayNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /**
     * Both nulls count as equal and one null as unequal. Otherwise sorted copies are compared, so
     * order is ignored but duplicate counts must match, and the caller's lists are not reordered.
     * For example, [b, a, a] and [a, b, a] match, but [a, a, b] and [a, b, b] do not.
     */
    public static <T extends Comparable<? super T>> boolean haveSameElements(List<T> listA, List<T> listB) {
        if (listA == null && listB == null) {
            return true;
        } else if (listA == null && listB != null) {
            return false;
        } else if (listA != null && listB == null) {
            return false;
        } else if (listA.size() != listB.size()) {
            return false;
        }
        List<T> listACpy = new ArrayList<>(listA);
        List<T> listBCpy = new ArrayList<>(listB);
        Collections.sort(listACpy);
        Collections.sort(listBCpy);
        return listACpy.equals(listBCpy);
    }

    /**
     * Logs a header, then each element from a toArray snapshot with its index, then a closing
     * marker. The header includes the tag only when it is non-empty.
     */
    public static void printCollection(Collection<?> collection, String tag) {
        if (collection == null) return;
        int count = 0;
        int size = collection.size();
        Object[] array = collection.toArray();
        String title = !TextUtils.isEmpty(tag) ? "---> Printing collection [TAG: " + tag + "]" : "---> Printing collection ";
        Logger.debug(TAG, title);
        while (count < size) {
            Object item = array[count];
            Logger.debug(TAG, "\nN." + count + ": " + item);
            count++;
        }
        Logger.debug(TAG, "\n<---");
    }
}
