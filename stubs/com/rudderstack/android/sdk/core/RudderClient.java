/*
 * Stand-in for RudderStack's Android SDK (com.rudderstack.android.sdk:core), which is not served
 * here. Only the members the app calls. Nothing is sent anywhere: the client records what it is
 * given (screens, events, identities) in memory.
 */
package com.rudderstack.android.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One client per app (getInstance). Each call is recorded as a line in the client's journal
 * ("screen <name>", "track <event>", "identify <user>", "reset"); nothing leaves the device.
 */
public class RudderClient {
    private static RudderClient instance;

    private final String writeKey;
    private final RudderConfig config;
    private final List<String> journal = Collections.synchronizedList(new ArrayList<>());
    private String userId;
    private RudderTraits traits = new RudderTraits();

    private RudderClient(String writeKey, RudderConfig config) {
        this.writeKey = writeKey;
        this.config = config;
    }

    public static synchronized RudderClient getInstance(Context context, String writeKey, RudderConfig config) {
        if (instance == null) {
            instance = new RudderClient(writeKey, config);
        }
        return instance;
    }

    public void screen(String name, RudderProperty properties) {
        journal.add("screen " + name + (properties != null ? " " + properties.getMap() : ""));
    }

    public void track(String event, RudderProperty properties) {
        journal.add("track " + event + (properties != null ? " " + properties.getMap() : ""));
    }

    public void identify(String userId, RudderTraits traits, RudderOption option) {
        this.userId = userId;
        identify(traits, option);
    }

    public void identify(RudderTraits traits, RudderOption option) {
        this.traits = traits;
        journal.add("identify " + userId + " " + traits);
    }

    public void reset() {
        this.userId = null;
        this.traits = new RudderTraits();
        journal.add("reset");
    }
}
