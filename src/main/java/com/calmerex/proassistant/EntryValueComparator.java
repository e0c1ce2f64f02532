/*
 * Orders Map.Entry objects by their Integer values, smallest first, as for the call counts built
 * by DataLoadTask; a non-Integer value throws ClassCastException.
 */
package com.calmerex.proassistant;

import java.util.Comparator;
import java.util.Map;

final class EntryValueComparator implements Comparator {
    final DataLoadTask task;

    EntryValueComparator(DataLoadTask task) {
        super();
        this.task = task;
    }

    public final int compare(Object first, Object second) {
        Map.Entry firstEntry = (Map.Entry) first;
        Map.Entry secondEntry = (Map.Entry) second;
        return ((Integer) firstEntry.getValue()).compareTo((Integer) secondEntry.getValue());
    }
}
