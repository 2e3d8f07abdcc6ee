package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view. Layouts and bindings use it wherever a plain text is shown.
 */
public class GobikeTextView extends AppCompatTextView {
    public GobikeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
