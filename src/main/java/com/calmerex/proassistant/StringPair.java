/*
 * Mutable holder for two strings, set by the constructor and writable through public fields.
 */
package com.calmerex.proassistant;

final public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        super();
        this.first = first;
        this.second = second;
    }
}
