/*
 * Stand-in for the map renderer that Google Play services provides to the Google Maps SDK
 * (play-services-maps), which can't be had here. It is the in-memory map behind the SDK's own
 * GoogleMap, CameraUpdateFactory and BitmapDescriptorFactory: it keeps the camera, the markers and
 * shapes the app adds and the listeners it sets, and moves the camera at once (no animation).
 * Nothing is drawn. The host can read the markers and the shapes and tap one, as a user would.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * Answers the SDK's internal delegate interfaces with dynamic proxies that dispatch on method
 * names. newMap installs the camera-update and bitmap-descriptor factory delegates once, then
 * gives each map a proxy whose calls reach onMap. Camera updates are functions from the current
 * camera to the next, applied in moveTo. Markers and shapes keep their state in per-object
 * records, which the SDK's own Marker, Circle, Polygon and Polyline wrappers read through their
 * delegates. Callbacks and idle listeners are posted to the main looper, so they run only after
 * the call that caused them returns.
 */
public final class StandInMap {
    /** Screen size the projection maps onto, in pixels. */
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;
    private static final float DEFAULT_ZOOM = 10f;

    private static boolean factoriesReady;
    private static StandInMap last;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), DEFAULT_ZOOM, 0, 0);
    private final List<MarkerState> markers = new ArrayList<>();
    private final List<ShapeState> shapes = new ArrayList<>();
    private final Map<String, Object> listeners = new HashMap<>();
    private final Map<Class<?>, Object> settings = new HashMap<>();

    private StandInMap() {
    }

    /** A new map behind the SDK's GoogleMap; the factories are set up on first use. */
    static GoogleMap newMap() {
        if (!factoriesReady) {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, StandInMap::cameraUpdate));
            BitmapDescriptorFactory_init();
            factoriesReady = true;
        }
        StandInMap map = new StandInMap();
        last = map;
        return new GoogleMap(proxy(IGoogleMapDelegate.class, map::onMap));
    }

    private static void BitmapDescriptorFactory_init() {
        // Every descriptor keeps what it was made from (a bitmap, a resource id ...).
        com.google.android.gms.maps.model.BitmapDescriptorFactory.zza(proxy(zzi.class,
                (method, args) -> ObjectWrapper.wrap(args == null || args.length == 0 ? method.getName() : args[0])));
    }

    /** The map made last, or null before any map. */
    public static StandInMap current() {
        return last;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> result = new ArrayList<>();
        for (MarkerState state : new ArrayList<>(markers)) {
            result.add(new Marker(state.delegate));
        }
        return result;
    }

    /** Taps the marker as a user would: the marker click listener the app set receives it. */
    public boolean tap(Marker marker) {
        Object listener = listeners.get("setOnMarkerClickListener");
        if (listener == null) {
            return false;
        }
        for (MarkerState state : markers) {
            if (new Marker(state.delegate).equals(marker)) {
                return (Boolean) callSingle(listener, state.delegate);
            }
        }
        return false;
    }

    /** The circles, polygons and polylines on the map (the SDK's Circle, Polygon, Polyline), in the order they were added. */
    public List<Object> getShapes() {
        List<Object> result = new ArrayList<>();
        for (ShapeState state : new ArrayList<>(shapes)) {
            result.add(state.shape);
        }
        return result;
    }

    /**
     * Taps the shape as a user would: when it is shown and clickable, the click listener the app
     * set for its kind (circle, polygon, polyline) receives it.
     */
    public boolean tap(Object shape) {
        for (ShapeState state : shapes) {
            Object listener = listeners.get(state.listenerName);
            if (state.shape == shape && listener != null && Boolean.TRUE.equals(state.values.get("visible")) && state.clickable) {
                callSingle(listener, state.delegate);
                return true;
            }
        }
        return false;
    }

    // ---- the map ----

    private Object onMap(Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "getCameraPosition":
                return camera;
            case "moveCamera":
            case "animateCamera":
                moveTo(args[0]);
                return null;
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                moveTo(args[0]);
                Object callback = args[args.length - 1];
                if (callback != null) {
                    post(() -> callFirst(callback));
                }
                return null;
            case "addMarker":
                MarkerState state = new MarkerState((MarkerOptions) args[0]);
                markers.add(state);
                return state.delegate;
            case "getProjection":
                return proxy(IProjectionDelegate.class, this::onProjection);
            case "getUiSettings":
                return proxy(IUiSettingsDelegate.class, this::onSetting);
            // The zoom range is fixed here, whereas the SDK's maximum zoom depends on the map type
            // and location.
            case "getMaxZoomLevel":
                return 21f;
            case "getMinZoomLevel":
                return 2f;
            // Any style is accepted here, unlike the SDK, which returns false when the style JSON
            // cannot be parsed.
            case "setMapStyle":
            case "setIndoorEnabled":
                return true;
            case "clear":
                markers.clear();
                shapes.clear();
                return null;
            case "setOnMapLoadedCallback":
                if (args[0] != null) {
                    post(() -> callFirst(args[0]));
                }
                return null;
            default:
                if (name.startsWith("setOn") || name.startsWith("set") && name.endsWith("Listener")) {
                    listeners.put(name, args[0]);
                    return null;
                }
                if (SHAPES.containsKey(name)) {
                    ShapeState shape = new ShapeState(name.substring("add".length()), SHAPES.get(name), args[0], method.getReturnType());
                    shapes.add(shape);
                    return shape.delegate;
                }
                if (name.startsWith("add") && method.getReturnType().isInterface()) {
                    // Overlays: kept only by the app that added them.
                    return proxy(method.getReturnType(), new Recorder()::invoke);
                }
                return onSetting(method, args);
        }
    }

    /** Settings (the map's flags, the UI settings): a set value is read back. */
    private Object onSetting(Method method, Object[] args) {
        if (method.getReturnType() == void.class && args != null && args.length == 1) {
            settings.put(method.getParameterTypes()[0], args[0]);
            return null;
        }
        Object value = settings.get(method.getReturnType());
        return value != null ? value : defaultOf(method.getReturnType());
    }

    @SuppressWarnings("unchecked")
    private void moveTo(Object update) {
        Object spec = ObjectWrapper.unwrap((IObjectWrapper) update);
        if (spec instanceof UnaryOperator) {
            camera = ((UnaryOperator<CameraPosition>) spec).apply(camera);
        }
        // The camera settles at once; the idle listener then sees it.
        Object idle = listeners.get("setOnCameraIdleListener");
        if (idle != null) {
            post(() -> callFirst(idle));
        }
    }

    private static Object cameraUpdate(Method method, Object[] args) {
        UnaryOperator<CameraPosition> move;
        switch (method.getName()) {
            case "newCameraPosition":
                CameraPosition position = (CameraPosition) args[0];
                move = current -> position;
                break;
            case "newLatLng":
                move = current -> new CameraPosition((LatLng) args[0], current.zoom, current.tilt, current.bearing);
                break;
            case "newLatLngZoom":
                move = current -> new CameraPosition((LatLng) args[0], (Float) args[1], current.tilt, current.bearing);
                break;
            // The camera only recentres on the bounds and keeps its zoom, unlike the SDK, which
            // also picks the zoom that fits the bounds (and any padding) into the view.
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                LatLngBounds bounds = (LatLngBounds) args[0];
                move = current -> new CameraPosition(bounds.getCenter(), current.zoom, current.tilt, current.bearing);
                break;
            // Zooming is never clamped to the 2 to 21 range that getMinZoomLevel and
            // getMaxZoomLevel report, unlike the SDK, which keeps the camera zoom within the map's
            // limits.
            case "zoomIn":
                move = current -> new CameraPosition(current.target, current.zoom + 1, current.tilt, current.bearing);
                break;
            case "zoomOut":
                move = current -> new CameraPosition(current.target, current.zoom - 1, current.tilt, current.bearing);
                break;
            case "zoomTo":
                move = current -> new CameraPosition(current.target, (Float) args[0], current.tilt, current.bearing);
                break;
            case "zoomBy":
            case "zoomByWithFocus":
                move = current -> new CameraPosition(current.target, current.zoom + (Float) args[0], current.tilt, current.bearing);
                break;
            default:
                move = current -> current;
        }
        return ObjectWrapper.wrap(move);
    }

    // ---- projection: a plain linear one around the camera ----

    private double degreesPerPixel() {
        // Unlike the SDK's Mercator projection, a degree of latitude spans as many pixels as a
        // degree of longitude at every latitude; at zoom 10 one pixel is 360 / (256 × 1024) ≈
        // 0.00137 degrees.
        return 360.0 / (256.0 * Math.pow(2, camera.zoom));
    }

    private Object onProjection(Method method, Object[] args) {
        double scale = degreesPerPixel();
        switch (method.getName()) {
            case "toScreenLocation":
            case "toScreenLocationWithAltitude":
                LatLng point = (LatLng) args[0];
                int x = (int) Math.round(WIDTH / 2.0 + (point.longitude - camera.target.longitude) / scale);
                int y = (int) Math.round(HEIGHT / 2.0 - (point.latitude - camera.target.latitude) / scale);
                return ObjectWrapper.wrap(new Point(x, y));
            case "fromScreenLocation":
                Point screen = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                return new LatLng(camera.target.latitude - (screen.y - HEIGHT / 2.0) * scale,
                        camera.target.longitude + (screen.x - WIDTH / 2.0) * scale);
            case "getVisibleRegion":
                double halfWidth = WIDTH / 2.0 * scale;
                double halfHeight = HEIGHT / 2.0 * scale;
                LatLng southWest = new LatLng(camera.target.latitude - halfHeight, camera.target.longitude - halfWidth);
                LatLng northEast = new LatLng(camera.target.latitude + halfHeight, camera.target.longitude + halfWidth);
                return new VisibleRegion(new LatLng(southWest.latitude, southWest.longitude), new LatLng(southWest.latitude, northEast.longitude),
                        new LatLng(northEast.latitude, southWest.longitude), northEast, new LatLngBounds(southWest, northEast));
            default:
                return defaultOf(method.getReturnType());
        }
    }

    // ---- markers ----

    /** One marker: its position, title, icon, tag and visibility, as the SDK's Marker reads them. */
    private final class MarkerState {
        LatLng position;
        String title;
        IObjectWrapper icon;
        IObjectWrapper tag;
        boolean visible;
        final zzah delegate;

        MarkerState(MarkerOptions options) {
            position = options.getPosition();
            title = options.getTitle();
            icon = options.getIcon() != null ? options.getIcon().zza() : null;
            visible = options.isVisible();
            delegate = proxy(zzah.class, this::onMarker);
        }

        private Object onMarker(Method method, Object[] args) {
            switch (method.getName()) {
                case "zzj": // getPosition
                    return position;
                case "zzw": // setPosition
                    position = (LatLng) args[0];
                    return null;
                case "zzm": // getTitle
                    return title;
                case "zzA": // setTitle
                    title = (String) args[0];
                    return null;
                case "zzt": // setIcon
                    icon = (IObjectWrapper) args[0];
                    return null;
                case "zzh":
                    return icon;
                case "zzz": // setTag
                    tag = (IObjectWrapper) args[0];
                    return null;
                case "zzi": // getTag
                    return tag;
                case "zzB": // setVisible
                    visible = (Boolean) args[0];
                    return null;
                case "zzI": // isVisible
                    return visible;
                case "zzo": // remove
                    markers.remove(this);
                    return null;
                case "zzE": // equals
                    return args[0] == delegate;
                case "zzg": // hashCode
                    return System.identityHashCode(this);
                case "zzk": // getId
                    return "m" + System.identityHashCode(this);
                default:
                    return defaultOf(method.getReturnType());
            }
        }
    }

    // ---- shapes ----

    /**
     * For each shape the map adds: the property, its getter and its setter on the shape's delegate
     * (R8's names, as the SDK's Circle, Polygon and Polyline call them), and the delegate's remove.
     */
    private static final Map<String, String[]> SHAPES = new HashMap<>();

    static {
        SHAPES.put("addCircle", new String[]{"center zzk zzo", "radius zzd zzr", "tag zzj zzv", "visible zzA zzw", "remove zzn"});
        SHAPES.put("addPolygon", new String[]{"points zzm zzt", "tag zzj zzy", "visible zzE zzz", "remove zzo"});
        SHAPES.put("addPolyline", new String[]{"points zzn zzw", "tag zzi zzz", "visible zzG zzA", "remove zzp"});
    }

    /**
     * One shape: what its options were given, then what the app sets on it; its delegate, and the
     * SDK's shape over it (a Circle, Polygon or Polyline, as kind names it).
     */
    private final class ShapeState {
        private final Map<String, String> getters = new HashMap<>();
        private final Map<String, String> setters = new HashMap<>();
        private final Map<String, Object> values = new HashMap<>();
        final String listenerName;
        final boolean clickable;
        final Object delegate;
        final Object shape;

        ShapeState(String kind, String[] table, Object options, Class<?> delegateType) {
            listenerName = "setOn" + kind + "ClickListener";
            clickable = Boolean.TRUE.equals(read(options, "clickable"));
            delegate = proxy(delegateType, this::invoke);
            try {
                shape = Class.forName("com.google.android.gms.maps.model." + kind).getConstructor(delegateType).newInstance(delegate);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            for (String row : table) {
                String[] parts = row.split(" ");
                if (parts.length == 3) {
                    getters.put(parts[1], parts[0]);
                    setters.put(parts[2], parts[0]);
                    values.put(parts[0], read(options, parts[0]));
                } else {
                    setters.put(parts[1], parts[0]);
                }
            }
        }

        /** The options' getX or isX; null where the options have no such property (the tag). */
        private static Object read(Object options, String property) {
            String suffix = Character.toUpperCase(property.charAt(0)) + property.substring(1);
            for (String prefix : new String[]{"get", "is"}) {
                try {
                    return options.getClass().getMethod(prefix + suffix).invoke(options);
                } catch (ReflectiveOperationException e) {
                    // try the other prefix
                }
            }
            return null;
        }

        Object invoke(Method method, Object[] args) {
            String property = getters.get(method.getName());
            if (property != null) {
                Object value = values.get(property);
                return value != null ? value : defaultOf(method.getReturnType());
            }
            property = setters.get(method.getName());
            if (property != null && args != null && args.length == 1) {
                values.put(property, args[0]);
            } else if (property != null) {
                values.put("visible", false);
                shapes.remove(this);
            }
            return defaultOf(method.getReturnType());
        }
    }

    // ---- plumbing ----

    private interface Handler2 {
        Object invoke(Method method, Object[] args) throws Throwable;
    }

    /** A delegate the app's objects only keep: a set value is read back by its type. */
    private static final class Recorder {
        private final Map<Class<?>, Object> values = new HashMap<>();

        Object invoke(Method method, Object[] args) {
            if (method.getReturnType() == void.class && args != null && args.length == 1) {
                values.put(method.getParameterTypes()[0], args[0]);
                return null;
            }
            Object value = args == null || args.length == 0 ? values.get(method.getReturnType()) : null;
            return value != null ? value : defaultOf(method.getReturnType());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler2 handler) {
        Object[] self = new Object[1];
        InvocationHandler invocation = (proxy, method, args) -> {
            switch (method.getName()) {
                case "asBinder":
                    return null;
                case "equals":
                    if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == Object.class) {
                        return proxy == args[0];
                    }
                    break;
                case "hashCode":
                    if (method.getParameterCount() == 0) {
                        return System.identityHashCode(proxy);
                    }
                    break;
                case "toString":
                    if (method.getParameterCount() == 0) {
                        return type.getSimpleName() + "@stand-in";
                    }
                    break;
                default:
                    break;
            }
            return handler.invoke(method, args);
        };
        self[0] = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, invocation);
        return (T) self[0];
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == String.class) {
            return "";
        }
        return null;
    }

    /** Calls the listener's one method (the SDK wraps each app listener in a one-method delegate). */
    private static Object callSingle(Object listener, Object argument) {
        for (Class<?> type : interfacesOf(listener.getClass())) {
            for (Method method : type.getMethods()) {
            if (method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(argument)) {
                try {
                    return method.invoke(listener, argument);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            }
        }
        return false;
    }

    /** Calls the first no-argument method of the callback's delegate interface (onFinish, onMapLoaded, onCameraIdle). */
    private static void callFirst(Object callback) {
        for (Class<?> type : interfacesOf(callback.getClass())) {
            Method first = null;
            for (Method method : type.getMethods()) {
                if (method.getParameterCount() == 0 && method.getReturnType() == void.class && method.getName().startsWith("zz")
                        && (first == null || method.getName().compareTo(first.getName()) < 0)) {
                    first = method;
                }
            }
            if (first != null) {
                try {
                    first.invoke(callback);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    private static List<Class<?>> interfacesOf(Class<?> type) {
        List<Class<?>> result = new ArrayList<>();
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            for (Class<?> implemented : current.getInterfaces()) {
                if (implemented.getName().startsWith("com.google.android.gms.maps.internal")) {
                    result.add(implemented);
                }
            }
        }
        return result;
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
