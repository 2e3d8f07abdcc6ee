/*
 * Builds Google Maps marker bitmaps from drawable resources: plain pins, the bike location icon,
 * fixed-size scaled icons and labelled station markers. The static create methods forward to the
 * companion. Its createMarkerIcon picks a drawable from the pin type and flags, draws it into an
 * ARGB_8888 bitmap at intrinsic size, and overlays the PinType's label. The label is either
 * centred at half height or, for unselected free-floating multi pins, placed right of centre near
 * the top. PinType supplies the text: a fixed "P" for the two singleton pins, or a count for the
 * count variants.
 */
package dk.privifen.mobile.feature.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import app.core.AppUtils;

public final class MarkerIcons {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Fills in defaults from mask: bit 4 forces newInitialPinState to false, bit 8 forces
         * selected to false and bit 16 forces freeFloatingMulti to false. Other bits and handler
         * are not read. Example: mask 12 passes false, false and the given freeFloatingMulti.
         */
        public static BitmapDescriptor createMarkerIcon$default(Companion companion, Context context, PinType pinType, boolean newInitialPinState, boolean selected, boolean freeFloatingMulti, int mask, Object handler) {
            return companion.createMarkerIcon(context, pinType, (mask & 4) != 0 ? false : newInitialPinState, (mask & 8) != 0 ? false : selected, (mask & 16) != 0 ? false : freeFloatingMulti);
        }

        /**
         * Renders pin_icon at its intrinsic size. checkNotNull throws if the resource cannot be
         * loaded. setBounds is needed because a drawable with empty bounds paints nothing into the
         * bitmap.
         */
        public final BitmapDescriptor createPinIcon(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.pin_icon);
            Intrinsics.checkNotNull(drawable);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Bitmap icon2 = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(icon2, "createBitmap(...)");
            drawable.draw(new Canvas(icon2));
            BitmapDescriptor fromBitmap = BitmapDescriptorFactory.fromBitmap(icon2);
            Intrinsics.checkNotNullExpressionValue(fromBitmap, "fromBitmap(...)");
            return fromBitmap;
        }

        /**
         * Same steps as createPinIcon, applied to ic_bike_location; this is the icon
         * getUserLocationIcon returns.
         */
        public final BitmapDescriptor createBikeLocationIcon(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_bike_location);
            Intrinsics.checkNotNull(drawable);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Bitmap icon3 = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(icon3, "createBitmap(...)");
            drawable.draw(new Canvas(icon3));
            BitmapDescriptor fromBitmap = BitmapDescriptorFactory.fromBitmap(icon3);
            Intrinsics.checkNotNullExpressionValue(fromBitmap, "fromBitmap(...)");
            return fromBitmap;
        }

        /**
         * Returns the distance in meters that Location.distanceBetween writes into results[0]. A
         * one-element array is enough because only the distance is wanted; longer arrays would
         * also receive bearings.
         */
        public final float distanceMeters(double lat1, double lon1, double lat2, double lon2) {
            float[] results = new float[1];
            Location.distanceBetween(lat1, lon1, lat2, lon2, results);
            return results[0];
        }

        public final BitmapDescriptor createMarkerIcon(Context context, PinType type, boolean newInitialPinState, boolean selected, boolean freeFloatingMulti) {
            Bitmap icon;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(type, "type");
            // DockPin always gets ic_inactive_dock, whatever the flags. Otherwise
            // newInitialPinState picks the active or inactive set, and within that set selected
            // takes precedence over freeFloatingMulti. Example: PlainPin with newInitialPinState
            // false, selected false and freeFloatingMulti true yields
            // ic_inactive_free_floating_multi_pin.
            Drawable drawable = ContextCompat.getDrawable(context, Intrinsics.areEqual((Object) type, (Object) PinType.DockPin.INSTANCE) ? R.drawable.ic_inactive_dock : newInitialPinState ? selected ? R.drawable.pin_booling_state_selected : freeFloatingMulti ? R.drawable.ic_active_free_floating_multi_pin : R.drawable.ic_active_pin : selected ? R.drawable.pin_booling_state_unselected : freeFloatingMulti ? R.drawable.ic_inactive_free_floating_multi_pin : R.drawable.ic_inactive_pin);
            Intrinsics.checkNotNull(drawable);
            // Bounds are set once here, before either builder draws the drawable.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Unselected multi pins get the count layout. Every other case, selected multi pins
            // included, gets the centred label.
            if (freeFloatingMulti && !selected) {
                icon = buildCountIcon(drawable, context, type);
            } else {
                icon = buildLabeledIcon(drawable, context, type, selected);
            }
            BitmapDescriptor fromBitmap = BitmapDescriptorFactory.fromBitmap(icon);
            Intrinsics.checkNotNullExpressionValue(fromBitmap, "fromBitmap(...)");
            return fromBitmap;
        }

        public final BitmapDescriptor createScaledIcon(Context context, int resId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            Intrinsics.checkNotNull(drawable);
            // A fixed 30 by 30 pixels, not dp, so the drawable is stretched or shrunk to that
            // square whatever its intrinsic size or the screen density.
            int markerResultSize = 30;
            drawable.setBounds(0, 0, markerResultSize, markerResultSize);
            Bitmap bitmap = Bitmap.createBitmap(markerResultSize, markerResultSize, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            drawable.draw(new Canvas(bitmap));
            BitmapDescriptor fromBitmap = BitmapDescriptorFactory.fromBitmap(bitmap);
            Intrinsics.checkNotNullExpressionValue(fromBitmap, "fromBitmap(...)");
            return fromBitmap;
        }

        /**
         * Draws the drawable, then bold 19 dp text in label_text_color with its baseline at half
         * the height. A selected pin gets empty text, so only the drawable shows.
         */
        private final Bitmap buildLabeledIcon(Drawable drawable, Context context, PinType type, boolean selected) {
            Bitmap icon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(icon, "createBitmap(...)");
            Canvas canvas = new Canvas(icon);
            drawable.draw(canvas);
            Paint paint = new Paint();
            paint.setTextSize(AppUtils.instance.dpToPxSystem(19.0f));
            paint.setColor(ContextCompat.getColor(context, R.color.label_text_color));
            canvas.drawBitmap(icon, 0.0f, 0.0f, paint);
            paint.setColorFilter(null);
            String text = selected ? "" : type.getLabel();
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
            canvas.drawText(text, centerTextX(text, drawable, paint), ((float) drawable.getIntrinsicHeight()) / 2.0f, paint);
            return icon;
        }

        /**
         * Starts the text half its measured width left of the horizontal centre. Example: a 100 px
         * wide drawable and 20 px of text give x = 40.
         */
        private final float centerTextX(String text, Drawable drawable, Paint paint) {
            return (((float) drawable.getIntrinsicWidth()) / 2.0f) - (paint.measureText(text) / ((float) 2));
        }

        /**
         * Same pattern with 15 dp white text for the count on unselected multi pins, positioned by
         * centerTextXAlt and textBaselineY.
         */
        private final Bitmap buildCountIcon(Drawable drawable, Context context, PinType type) {
            Bitmap icon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(icon, "createBitmap(...)");
            Canvas canvas = new Canvas(icon);
            drawable.draw(canvas);
            Paint paint = new Paint();
            paint.setTextSize(AppUtils.instance.dpToPxSystem(15.0f));
            paint.setColor(ContextCompat.getColor(context, R.color.white_bg));
            canvas.drawBitmap(icon, 0.0f, 0.0f, paint);
            paint.setColorFilter(null);
            String text = type.getLabel();
            canvas.drawText(text, centerTextXAlt(text, drawable, paint), textBaselineY(drawable), paint);
            return icon;
        }

        /**
         * Centres the text at 2.95/4 (0.7375) of the width rather than at the middle. Example:
         * width 80 and text width 20 give 59 − 10 = 49.
         */
        private final float centerTextXAlt(String text, Drawable drawable, Paint paint) {
            return ((((float) drawable.getIntrinsicWidth()) * 2.95f) / 4.0f) - (paint.measureText(text) / ((float) 2));
        }

        /**
         * Puts the baseline a quarter of the way down. An 80 px tall drawable gives 20, so the
         * text sits in the upper part of the icon.
         */
        private final float textBaselineY(Drawable drawable) {
            return ((float) drawable.getIntrinsicHeight()) / 4.0f;
        }
    }

    /**
     * The private constructor keeps all subtypes nested here. createMarkerIcon checks for DockPin
     * by comparing against its singleton.
     */
    // The static call forms the map screens use.
    public static BitmapDescriptor create(Context context, PinType type, boolean selected, boolean booked, boolean freeFloatingMulti) {
        return Companion.createMarkerIcon(context, type, selected, booked, freeFloatingMulti);
    }

    /**
     * In this four-argument form, freeFloatingMulti is always false. Both overloads pass their
     * third and fourth arguments, in that order, to createMarkerIcon's newInitialPinState and
     * selected.
     */
    public static BitmapDescriptor create(Context context, PinType type, boolean selected, boolean booked) {
        return Companion.createMarkerIcon(context, type, selected, booked, false);
    }

    public static BitmapDescriptor createScaledIcon(Context context, int resId) {
        return Companion.createScaledIcon(context, resId);
    }

    public static BitmapDescriptor getUserLocationIcon(Context context) {
        return Companion.createBikeLocationIcon(context);
    }

    public static abstract class PinType {
        public abstract String getLabel();

        private PinType() {
        }

        public PinType(DefaultConstructorMarker marker) {
            this();
        }

        public static final class PlainPin extends PinType {
            public static final PlainPin INSTANCE = new PlainPin();
            private static String defaultLabel = "";

            private PlainPin() {
                super((DefaultConstructorMarker) null);
            }

            @Override
            public String getLabel() {
                return "P";
            }
        }

        /**
         * The only subtype that changes the drawable: createMarkerIcon compares the type against
         * INSTANCE and uses ic_inactive_dock on a match.
         */
        public static final class DockPin extends PinType {
            public static final DockPin INSTANCE = new DockPin();
            private static String defaultLabel = "";

            private DockPin() {
                super((DefaultConstructorMarker) null);
            }

            @Override
            public String getLabel() {
                return "P";
            }
        }

        public static final class CountCluster extends PinType {
            private final int count;
            private String label;

            public CountCluster(int count) {
                super((DefaultConstructorMarker) null);
                this.count = count;
                this.label = "";
            }

            @Override
            public String getLabel() {
                // Negative counts show as "0"; any other count shows in decimal, so 12 becomes
                // "12".
                return this.count >= 0 ? String.valueOf(this.count) : "0";
            }
        }

        public static final class CountPin extends PinType {
            private final int count;
            private String label;

            public CountPin(int count) {
                super((DefaultConstructorMarker) null);
                this.count = count;
                this.label = "";
            }

            @Override
            public String getLabel() {
                // Same rule as CountCluster: -3 shows "0" and 7 shows "7".
                return this.count >= 0 ? String.valueOf(this.count) : "0";
            }
        }
    }
}
