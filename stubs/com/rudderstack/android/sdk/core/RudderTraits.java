/*
 * Stand-in for RudderStack's Android SDK (com.rudderstack.android.sdk:core), which is not served
 * here. Only the members the app calls. Nothing is sent anywhere: the client records what it is
 * given (screens, events, identities) in memory.
 */
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;

/** The traits of the identified user. */
public class RudderTraits extends LinkedHashMap<String, Object> {
}
