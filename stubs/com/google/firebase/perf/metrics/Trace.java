/*
 * Stand-in for Firebase Performance Monitoring's Trace: records its start and stop times and its
 * attributes, and reports nothing (see FirebasePerformance).
 */
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startNanos = -1L;
    private long stopNanos = -1L;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startNanos < 0L) {
            startNanos = System.nanoTime();
        }
    }

    /** Ignored unless started and not yet stopped. */
    public void stop() {
        if (startNanos >= 0L && stopNanos < 0L) {
            stopNanos = System.nanoTime();
        }
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }
}
