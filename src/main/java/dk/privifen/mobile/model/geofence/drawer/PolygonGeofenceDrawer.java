/*
 * Draws polygon geofences on a Google map and finds which drawn geofences contain a map point.
 * Each Polygon is stored under its geofence id and tagged with that geofence, so draw, remove, the
 * hit test and visibility toggling share one table of polygons. The hit test checks the point
 * against each stored polygon's vertices, then returns the tagged geofences sorted by descending
 * priority.
 */
package dk.privifen.mobile.model.geofence.drawer;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;

import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.model.geofence.data.PolygonGeofence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class PolygonGeofenceDrawer implements GeofenceDrawer {
    /**
     * Keyed by geofence id. It holds only polygons currently on the map.
     */
    private final HashMap<Integer, Polygon> polygons;

    public PolygonGeofenceDrawer(GoogleMap map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.polygons = new HashMap<>();
    }

    @Override
    public void draw(Geofence geofence, GeofenceDrawer.Configuration configuration, Context context) {
        Intrinsics.checkNotNullParameter(geofence, "geofence");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(context, "context");
        // Geofences that are not polygons are ignored.
        PolygonGeofence polygonGeofence = geofence instanceof PolygonGeofence ? (PolygonGeofence) geofence : null;
        if (polygonGeofence != null) {
            // Removing first means redrawing an id replaces the old polygon, instead of leaving it
            // on the map with no table entry.
            remove(geofence);
            PolygonOptions options = new PolygonOptions().strokeColor(configuration.getStrokeColorResource()).strokeWidth(configuration.getStrokeWidth()).zIndex(configuration.getZIndex()).clickable(true);
            Intrinsics.checkNotNullExpressionValue(options, "clickable(...)");
            Integer fillColorResource = configuration.getFillColorResource();
            // Without a fill colour, the options keep their default fill.
            if (fillColorResource != null) {
                options = options.fillColor(fillColorResource.intValue());
                Intrinsics.checkNotNullExpressionValue(options, "fillColor(...)");
            }
            // Vertices are added in the stored coordinate order, which sets the outline's shape.
            Iterator<Geofence.Point> iterator = polygonGeofence.getCoordinates().iterator();
            while (iterator.hasNext()) {
                Geofence.Point point = iterator.next();
                options.add(point.toGoogleMapsPoint());
            }
            Polygon polygon = this.map.addPolygon(options);
            Intrinsics.checkNotNullExpressionValue(polygon, "addPolygon(...)");
            // pointInGeofences and updateVisibility read this tag to recover the geofence.
            polygon.setTag(polygonGeofence);
            this.polygons.put(polygonGeofence.getId(), polygon);
        }
    }

    @Override
    public List<Geofence> pointInGeofences(Geofence.Point point) {
        Intrinsics.checkNotNullParameter(point, "point");
        Collection<Polygon> values = this.polygons.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        Iterable<Polygon> allPolygons = values;
        Collection<Polygon> containingPolygons = new ArrayList<>();
        for (Polygon polygon : allPolygons) {
            // Geodesic is true, so sides follow great circles rather than rhumb lines. The test
            // uses the points read back from the map polygon.
            if (PolyUtil.containsLocation(point.getLatitude(), point.getLongitude(), polygon.getPoints(), true)) {
                containingPolygons.add(polygon);
            }
        }
        Collection<Geofence> geofences = new ArrayList<>();
        for (Polygon polygon : containingPolygons) {
            Object tag = polygon.getTag();
            // Polygons without a Geofence tag are skipped.
            Geofence geofence = tag instanceof Geofence ? (Geofence) tag : null;
            if (geofence != null) {
                geofences.add(geofence);
            }
        }
        // The sort is stable, so equal priorities keep the HashMap's iteration order, which is
        // unspecified.
        return CollectionsKt.sortedWith(geofences, new PolygonGeofenceDrawer$pointInGeofences$$inlined$sortedByDescending$1());
    }

    @Override
    public void remove(Geofence geofence) {
        Intrinsics.checkNotNullParameter(geofence, "geofence");
        PolygonGeofence polygonGeofence = geofence instanceof PolygonGeofence ? (PolygonGeofence) geofence : null;
        if (polygonGeofence != null) {
            // An unknown id does nothing. A known one is taken off the map as well as out of the
            // table.
            Polygon polygon = this.polygons.remove(Integer.valueOf(polygonGeofence.getId()));
            if (polygon != null) {
                polygon.remove();
            }
        }
    }

    private final GoogleMap map;

    // Service-area geofences are left untouched.
    @Override
    public void updateVisibility(boolean visible) {
        Collection<Polygon> values = this.polygons.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        Iterable<Polygon> allPolygons = values;
        Collection<Polygon> toggledPolygons = new ArrayList<>();
        for (Polygon polygon : allPolygons) {
            Object tag = polygon.getTag();
            Geofence geofence = tag instanceof Geofence ? (Geofence) tag : null;
            // A missing tag gives a null rule, which is not ServiceArea, so such polygons are
            // toggled as well.
            if (!Intrinsics.areEqual(geofence != null ? geofence.getRule() : null, Geofence.Rule.ServiceArea.INSTANCE)) {
                toggledPolygons.add(polygon);
            }
        }
        Iterator<Polygon> iterator = toggledPolygons.iterator();
        while (iterator.hasNext()) {
            Polygon polygon = iterator.next();
            polygon.setVisible(visible);
        }
    }
}
