package com.calmerex.proassistant;

/**
 * An immutable pair of values that supports mixed typed elements.
 */
final class Pair {
    /**
     * The 1st value of the pair.
     */
    public final Object first;

    /**
     * The 2nd value of the pair.
     */
    public final Object second;

    /**
     * Construct a new pair of elements.
     *
     * @param element1 the 1st element
     */

    public Pair(Object element1) {
        // With this constructor, second is always null.
        super();
        this.first = element1;
        this.second = null;
    }
}
