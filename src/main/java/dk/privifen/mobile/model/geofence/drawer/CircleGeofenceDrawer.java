/*
 * Draws circle geofences on a Google map, all with one shared radius, and reports which drawn
 * geofences contain a map point. Each drawn Circle is stored under its geofence id and tagged with
 * that geofence, so draw, remove, the hit test and visibility toggling all work from one table of
 * circles. The hit test compares spherical distance to each centre against the same radius used
 * for drawing, so it matches what is shown.
 */
package dk.privifen.mobile.model.geofence.drawer;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.maps.android.SphericalUtil;

import dk.privifen.mobile.model.geofence.data.CircleGeofence;
import dk.privifen.mobile.model.geofence.data.Geofence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class CircleGeofenceDrawer implements GeofenceDrawer {
    /**
     * Keyed by geofence id. It holds only circles currently on the map, because draw replaces
     * entries and remove deletes them.
     */
    private final HashMap<Integer, Circle> circles;
    private final GoogleMap map;
    /**
     * Applied to every circle and reused by the hit test, in meters as Google Maps circle radii
     * are.
     */
    private final double radius;

    public CircleGeofenceDrawer(GoogleMap map, double radius) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.radius = radius;
        this.circles = new HashMap<>();
    }

    @Override
    public void draw(Geofence geofence, GeofenceDrawer.Configuration configuration, Context context) {
        Intrinsics.checkNotNullParameter(geofence, "geofence");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(context, "context");
        // Geofences that are not circles are ignored, so this drawer can be handed any geofence.
        CircleGeofence circleGeofence = geofence instanceof CircleGeofence ? (CircleGeofence) geofence : null;
        if (circleGeofence != null) {
            // Redrawing an id first takes its old circle off the map. Without this, the table
            // entry would be overwritten and the old circle would stay visible and unreachable.
            remove(geofence);
            CircleOptions options = new CircleOptions().center(circleGeofence.getCenter().toGoogleMapsPoint()).radius(this.radius).strokeWidth(configuration.getStrokeWidth()).strokeColor(configuration.getStrokeColorResource()).zIndex(configuration.getZIndex()).clickable(true);
            Intrinsics.checkNotNullExpressionValue(options, "clickable(...)");
            Integer fillColorResource = configuration.getFillColorResource();
            // A null fill colour leaves the options' default fill.
            if (fillColorResource != null) {
                options = options.fillColor(fillColorResource.intValue());
                Intrinsics.checkNotNullExpressionValue(options, "fillColor(...)");
            }
            Circle circle = this.map.addCircle(options);
            Intrinsics.checkNotNullExpressionValue(circle, "addCircle(...)");
            // pointInGeofences and updateVisibility read this tag back to find the geofence.
            circle.setTag(circleGeofence);
            this.circles.put(circleGeofence.getId(), circle);
        }
    }

    @Override
    public List<Geofence> pointInGeofences(Geofence.Point point) {
        Intrinsics.checkNotNullParameter(point, "point");
        Collection<Circle> values = this.circles.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        Iterable<Circle> allCircles = values;
        Collection<Circle> containingCircles = new ArrayList<>();
        for (Circle circle : allCircles) {
            // Distance is in meters and the edge counts as inside. With radius 100, a point 100 m
            // from the centre is included and one 100.1 m away is not.
            if (SphericalUtil.computeDistanceBetween(circle.getCenter(), point.toGoogleMapsPoint()) <= this.radius) {
                containingCircles.add(circle);
            }
        }
        Collection<Geofence> geofences = new ArrayList<>();
        for (Circle circle : containingCircles) {
            Object tag = circle.getTag();
            // Circles whose tag is not a Geofence are dropped from the result.
            Geofence geofence = tag instanceof Geofence ? (Geofence) tag : null;
            if (geofence != null) {
                geofences.add(geofence);
            }
        }
        // The sort is stable, so geofences with equal priority keep the HashMap's iteration order,
        // which is unspecified.
        return CollectionsKt.sortedWith(geofences, new CircleGeofenceDrawer$pointInGeofences$$inlined$sortedByDescending$1());
    }

    @Override
    public void remove(Geofence geofence) {
        Intrinsics.checkNotNullParameter(geofence, "geofence");
        CircleGeofence circleGeofence = geofence instanceof CircleGeofence ? (CircleGeofence) geofence : null;
        if (circleGeofence != null) {
            // Lookup is by id alone, so an unknown id does nothing.
            Circle circle = this.circles.remove(Integer.valueOf(circleGeofence.getId()));
            if (circle != null) {
                circle.remove();
            }
        }
    }

    // Service-area geofences are left untouched.
    @Override
    public void updateVisibility(boolean visible) {
        Collection<Circle> values = this.circles.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        Iterable<Circle> allCircles = values;
        Collection<Circle> toggledCircles = new ArrayList<>();
        for (Circle circle : allCircles) {
            Object tag = circle.getTag();
            Geofence geofence = tag instanceof Geofence ? (Geofence) tag : null;
            // A circle without a Geofence tag has a null rule, which differs from ServiceArea, so
            // it is toggled too.
            if (!Intrinsics.areEqual(geofence != null ? geofence.getRule() : null, Geofence.Rule.ServiceArea.INSTANCE)) {
                toggledCircles.add(circle);
            }
        }
        Iterator<Circle> iterator = toggledCircles.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            circle.setVisible(visible);
        }
    }
}
