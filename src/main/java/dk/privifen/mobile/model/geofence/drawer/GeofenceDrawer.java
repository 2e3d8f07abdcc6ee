/*
 * Defines the operations shared by the circle and polygon drawers, plus the style values each draw
 * call takes. Both implementations ignore geofences of the other shape, so callers can pass every
 * geofence to each drawer.
 */
package dk.privifen.mobile.model.geofence.drawer;

import android.content.Context;

import dk.privifen.mobile.model.geofence.data.Geofence;

import java.util.List;

interface GeofenceDrawer {

    /**
     * Immutable styling. A null fill colour means no fill is set, while stroke colour, stroke
     * width and z-index are always applied.
     */
    final class Configuration {
        private final float strokeWidth;
        private final Integer fillColorResource;
        private final int strokeColorResource;
        private final float zIndex;

        public Configuration(float strokeWidth, Integer fillColorResource, int strokeColorResource, float zIndex) {
            this.strokeWidth = strokeWidth;
            this.fillColorResource = fillColorResource;
            this.strokeColorResource = strokeColorResource;
            this.zIndex = zIndex;
        }

        public final Integer getFillColorResource() {
            return this.fillColorResource;
        }

        public final int getStrokeColorResource() {
            return this.strokeColorResource;
        }

        public final float getStrokeWidth() {
            return this.strokeWidth;
        }

        public final float getZIndex() {
            return this.zIndex;
        }
    }

    void draw(Geofence geofence, GeofenceDrawer.Configuration configuration, Context context);

    /**
     * Both implementations return the containing geofences sorted by descending rule priority.
     */
    List<Geofence> pointInGeofences(Geofence.Point point);

    void remove(Geofence geofence);

    void updateVisibility(boolean z);
}
