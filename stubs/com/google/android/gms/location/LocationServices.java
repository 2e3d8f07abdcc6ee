/*
 * Stand-in for the entry point of Google Play services' location APIs (play-services-location's
 * LocationServices). The real fused location provider and settings client bind to Google Play
 * services, which can't be had here. This fused provider hands on the fixes Android's own
 * LocationManager reports for its GPS provider (under Robolectric a run sets them through its
 * shadow, as a device's GPS would), and this settings client answers as the device's location
 * setting stands: on, or unavailable. Only the members the app calls are held.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LocationServices {
    /** The platform listener that carries each app callback's fixes, so that it can be removed. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getApplicationContext().getSystemService(LocationManager.class);
        return client(FusedLocationProviderClient.class, (method, args) -> {
            if (method.getName().equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback) {
                return requestUpdates(manager, (LocationRequest) args[0], (LocationCallback) args[1], (Looper) args[2]);
            }
            if (method.getName().equals("removeLocationUpdates") && args[0] instanceof LocationCallback) {
                LocationListener listener = LISTENERS.remove(args[0]);
                if (listener != null) {
                    manager.removeUpdates(listener);
                }
                return Tasks.forResult(null);
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    public static SettingsClient getSettingsClient(Context context) {
        LocationManager manager = context.getApplicationContext().getSystemService(LocationManager.class);
        return client(SettingsClient.class, (method, args) -> {
            if (!method.getName().equals("checkLocationSettings")) {
                throw new UnsupportedOperationException(method.getName());
            }
            if (!manager.isLocationEnabled()) {
                return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
            }
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            LocationSettingsStates states = new LocationSettingsStates(gps, network, false, gps, network, false);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
        });
    }

    /**
     * Every GPS fix goes to the callback on its looper; the last known fix, when there is one, goes
     * first, as the fused provider gives the current position at once.
     */
    private static Task<Void> requestUpdates(LocationManager manager, LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        LocationListener previous = LISTENERS.put(callback, listener);
        if (previous != null) {
            manager.removeUpdates(previous);
        }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0f, listener, looper);
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            new Handler(looper).post(() -> {
                if (LISTENERS.get(callback) == listener) {
                    listener.onLocationChanged(last);
                }
            });
        }
        return Tasks.forResult(null);
    }

    private interface Calls {
        Object call(Method method, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T client(Class<T> type, Calls calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName() + "@stand-in";
                default:
                    return calls.call(method, args == null ? new Object[0] : args);
            }
        });
    }
}
