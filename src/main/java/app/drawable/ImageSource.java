/*
 * Models an image as one of two value subclasses: Drawable holds an int id, an int
 * contentDescription and an optional ColorFilter, and Bitmap wraps an android.graphics.Bitmap. The
 * base constructor is private, so subclasses reach it only through the public constructor that
 * takes a DefaultConstructorMarker, which they call with null. Each subclass defines equality,
 * hashing and text output from its fields.
 */
package app.drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.graphics.ColorFilter;

/** An image given either as a drawable resource or as a bitmap. */
public abstract class ImageSource {

    /**
     * The marker argument is ignored; it only gives subclasses a visible route to the private
     * constructor.
     */
    public ImageSource(DefaultConstructorMarker marker) {
        this();
    }

    private ImageSource() {}

    public static final class Drawable extends ImageSource {

        public static final int $stable;

        private final int id;

        private final int contentDescription;

        private final ColorFilter colorFilter;

        static {
            $stable = 0;
        }

        public Drawable(int id, int contentDescription, ColorFilter colorFilter) {
            // Null is passed because the marker parameter only selects the bridging constructor.
            super(null);
            this.id = id;
            this.contentDescription = contentDescription;
            this.colorFilter = colorFilter;
        }

        public final ColorFilter getColorFilter() {
            return colorFilter;
        }

        public final int getContentDescription() {
            return contentDescription;
        }

        public final int getId() {
            return id;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ImageSource.Drawable)) {
                return false;
            }
            ImageSource.Drawable drawable = (ImageSource.Drawable) other;
            if (id != drawable.id) {
                return false;
            }
            if (contentDescription != drawable.contentDescription) {
                return false;
            }
            // colorFilter may be null; Intrinsics.areEqual treats two nulls as equal and calls
            // equals otherwise.
            if (!Intrinsics.areEqual(colorFilter, drawable.colorFilter)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two ints with factor 31 before adding the filter hash, e.g. id 1,
            // contentDescription 2 and a null filter give (1 * 31 + 2) * 31 + 0 = 1023.
            int result = (Integer.hashCode(id) * 31 + Integer.hashCode(contentDescription)) * 31;
            ColorFilter filter = this.colorFilter;
            // A null filter adds 0, matching the null-safe equals.
            return result + (filter == null ? 0 : filter.hashCode());
        }

        @Override
        public String toString() {
            return "Drawable(id=" + id + ", contentDescription=" + contentDescription + ", colorFilter=" + colorFilter + ")";
        }

        /** Default-argument bridge: bit 2 of the mask defaults colorFilter to null. */
        public Drawable(int id, int contentDescription, ColorFilter colorFilter, int mask, DefaultConstructorMarker marker) {
            // Only the value 4 bit is tested, so mask 5 also forces colorFilter to null while mask
            // 0 keeps the given filter; id and contentDescription are always passed through.
            this(id, contentDescription, (mask & 4) != 0 ? null : colorFilter);
        }
    }

    public static final class Bitmap extends ImageSource {

        private android.graphics.Bitmap bitmap;

        public final android.graphics.Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ImageSource.Bitmap)) {
                return false;
            }
            ImageSource.Bitmap source = (ImageSource.Bitmap) other;
            // Equality rests solely on the wrapped bitmap via its equals method.
            if (!Intrinsics.areEqual(bitmap, source.bitmap)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return bitmap.hashCode();
        }

        @Override
        public String toString() {
            return "Bitmap(bitmap=" + bitmap + ")";
        }

        /**
         * Protected on a final class, so only code in the app.drawable package can construct it.
         */
        protected Bitmap() {
            super(null);
        }
    }
}
