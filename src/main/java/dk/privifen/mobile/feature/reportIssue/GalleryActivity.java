/*
 * Displays an image file whose path arrives as an intent extra, with a back icon that closes the
 * screen. onCreate inflates the binding, reads the path, then decodes and shows the bitmap.
 * loadImage needs both the binding and imagePath to be set first, so that order matters.
 */
package dk.privifen.mobile.feature.reportIssue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import app.ui.binding.TwoIconBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryActivity extends AppCompatActivity {
    private TwoIconBinding binding;
    private String imagePath;
    public static final Companion Companion = new Companion(null);
    /**
     * Intent extra key that carries the file path of the image to display.
     */
    private static final String EXTRA_IMAGE_PATH = "image_path";

    private final void readImagePathFromIntent() {
        if (getIntent() != null) {
            String string = getIntent().getStringExtra(EXTRA_IMAGE_PATH);

            String str = string;
            // A missing extra becomes an empty string, which loadImage treats as blank and skips,
            // leaving the icon unchanged.
            if (string == null) {
                str = "";
            } else {
                Intrinsics.checkNotNull(str);
            }
            this.imagePath = str;
        }
    }

    private final void initBinding() {
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
        TwoIconBinding twoIconBinding = (TwoIconBinding) viewDataBinding;
        this.binding = twoIconBinding;
        if (twoIconBinding == null) {
            // This call throws, so the null assignment after it never runs; the same guard pattern
            // protects every later read of binding and imagePath.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            twoIconBinding = null;
        }
        twoIconBinding.setLifecycleOwner(this);
    }

    private static final void onBackClicked(GalleryActivity galleryActivity, View view) {
        Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
        galleryActivity.finish();
    }

    private final void loadImage() {
        Bitmap bitmap;
        String path = this.imagePath;
        TwoIconBinding twoIconBinding = null;
        // If the activity had no intent, imagePath was never assigned, and this throws instead of
        // showing nothing.
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePath");
            path = null;
        }
        if (!StringsKt.isBlank(path)) {
            String imagePath = this.imagePath;
            if (imagePath == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imagePath");
                imagePath = null;
            }
            // decodeFile returns null when the file is missing or cannot be decoded, and setting a
            // null bitmap leaves the view without an image rather than failing.
            Bitmap bitmap2 = BitmapFactory.decodeFile(imagePath);
            TwoIconBinding twoIconBinding2 = this.binding;
            if (twoIconBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                twoIconBinding = twoIconBinding2;
            }
            bitmap = bitmap2;
            twoIconBinding.rightIcon.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        readImagePathFromIntent();
        loadImage();
        TwoIconBinding twoIconBinding = this.binding;
        if (twoIconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            twoIconBinding = null;
        }
        // The left icon acts as the back button, while the right icon holds the picture.
        twoIconBinding.leftIcon.setOnClickListener(view -> onBackClicked(this, view));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
