/*
 * Immutable key/value row of the app settings table; either field may be null.
 */
package com.jalsaza.counter;

public final class KeyValuePair {

    public final String key;

    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
