/*
 * Stand-in for RudderStack's Android SDK (com.rudderstack.android.sdk:core), which is not served
 * here. Only the members the app calls. Nothing is sent anywhere: the client records what it is
 * given (screens, events, identities) in memory.
 */
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** The properties of a screen or an event. */
public class RudderProperty {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public void putValue(String key, Object value) {
        map.put(key, value);
    }

    Map<String, Object> getMap() {
        return map;
    }
}
