/*
 * Draws a dotted circle with a 500 meter radius around the user's location on a Google map, plus
 * an optional marker placed 40 meters inside the circle's edge. onLocationChanged is the entry
 * point: it checks the camera zoom against the 13 to 18 range, then either creates or moves the
 * overlays through updatePosition, or removes them through clearOverlays. The circle and marker
 * fields hold the current overlays between calls. Whether a marker is drawn depends on the bitmap
 * provider at the moment the circle is created, so setBitmapProvider must be called before then
 * for the marker to appear.
 */
package app.brinevio;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import kotlin.ranges.RangesKt;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.vaimoo.barisharing.R;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Gap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;

public final class UserLocationOverlay {
    private final GoogleMap map;
    private final Context context;
    /**
     * Inclusive zoom bounds: zoom 12.5 falls outside and clears the overlays, while zoom 13.0 and
     * 18.0 both fall inside.
     */
    private final ClosedFloatingPointRange<Double> zoomRange;
    /**
     * Maps a drawable resource id to a bitmap; the default returns null, which suppresses the
     * marker.
     */
    private Function1<? super Integer, Bitmap> bitmapProvider;
    /**
     * Current circle overlay, or null when nothing is drawn; null decides that the next update
     * creates the overlays instead of moving them.
     */
    private Circle polyline;
    private Marker marker;

    public UserLocationOverlay(GoogleMap map, Context context) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(context, "context");
        this.map = map;
        this.context = context;
        zoomRange = RangesKt.rangeTo(13.0, 18.0);
        bitmapProvider = NoBitmapProvider.INSTANCE;
    }

    private final void clearOverlays() {
        Circle existingPolyline = polyline;
        if (existingPolyline != null) existingPolyline.remove();

        Marker existingMarker = marker;
        if (existingMarker != null) existingMarker.remove();

        // Both fields are nulled after removal, so the next in-range update rebuilds the circle
        // and marker from scratch.
        marker = null;
        polyline = null;
    }

    private final void updatePosition(Location location) {
        // A null fix leaves any existing overlays in place, unlike an out-of-range zoom, which
        // removes them.
        if (location == null) return;

        Circle existingPolyline = polyline;
        // The first update after construction or after a clear builds the circle; later updates
        // only recenter it.
        if (existingPolyline == null) {
            int color = ContextCompat.getColor(context, R.color.secondary);
            // 0x1A is 26 of 255, about 10 percent opacity, so the fill is faint under the fully
            // opaque stroke.
            int alphaColor = ColorUtils.setAlphaComponent(color, 0x1A);
            LatLng center = new LatLng(location.getLatitude(), location.getLongitude());

            CircleOptions polylineOptions = new CircleOptions()
                    .center(center)
                    .clickable(false)
                    .radius((double) 500.0f)
                    .fillColor(alphaColor)
                    .strokeColor(color)
                    .strokePattern(CollectionsKt.listOf(new PatternItem[]{new Dot(), new Gap(31.4f)}));
            Intrinsics.checkNotNullExpressionValue(polylineOptions, "strokePattern(...)");

            polyline = map.addCircle(polylineOptions);

            // The marker is created only here, together with the circle, so a provider set later
            // has no effect until the overlays are cleared and rebuilt.
            Bitmap bitmap = bitmapProvider.invoke(R.drawable.user_circle_position_walking);
            if (bitmap != null) {
                // Marker sits on the southern edge of the circle
                LatLng offsetCenter = SphericalUtil.computeOffsetOrigin(center, 500.0, 180.0);

                MarkerOptions markerOptions = new MarkerOptions()
                        .position(offsetCenter)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                Intrinsics.checkNotNullExpressionValue(markerOptions, "icon(...)");

                marker = map.addMarker(markerOptions);
            }
        } else {
            if (existingPolyline == null) {
                return;
            }
            existingPolyline.setCenter(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        // This runs after both branches, so a new marker is moved at once from its 500 m placement
        // to the 460 m one, and on later fixes the marker follows the recentred circle.
        Circle currentPolyline = polyline;
        if (currentPolyline != null) {
            LatLng center = currentPolyline.getCenter();
            if (center != null) {
                // computeOffsetOrigin returns the point from which travelling 460 m at heading 180
                // lands on the center, so the marker sits 40 m inside the 500 m radius.
                LatLng offsetCenter = SphericalUtil.computeOffsetOrigin(center, 500.0 - 40, 180.0);

                Marker currentMarker = marker;
                if (currentMarker != null) {
                    currentMarker.setPosition(offsetCenter);
                }
            }
        }
    }

    /**
     * Called for each location fix; the zoom is read on every call, so zooming out removes the
     * overlays only when the next fix arrives.
     */
    public final void onLocationChanged(Location location) {
        // Overlays are only shown within the zoom range
        if (RangesKt.doubleRangeContains(zoomRange, map.getCameraPosition().zoom)) {
            updatePosition(location);
        } else {
            clearOverlays();
        }
    }

    /**
     * Affects only circles created after this call; a marker that already exists keeps its icon.
     */
    public final void setBitmapProvider(Function1<? super Integer, Bitmap> provider) {
        Intrinsics.checkNotNullParameter(provider, "<set-?>");
        bitmapProvider = provider;
    }
}
