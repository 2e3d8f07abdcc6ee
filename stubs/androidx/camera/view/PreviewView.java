/*
 * Stand-in for CameraX's PreviewView (see androidx.camera.core.StandInCamera): shows the frame its
 * surface provider is handed by a bound Preview, and black while no camera streams to it.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public final class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return frame -> setBackground(frame != null ? new BitmapDrawable(getResources(), frame) : new ColorDrawable(Color.BLACK));
    }
}
