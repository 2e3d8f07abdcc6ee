/*
 * AppCompatButton subclass whose constructor only rejects a null context or attribute set, so it
 * must be created from XML or with explicit attributes; all drawing and behavior come from
 * AppCompatButton.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;

public final class GobikeButton extends AppCompatButton {
	public GobikeButton( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		Intrinsics.checkNotNullParameter( context, "context" );
		Intrinsics.checkNotNullParameter( attributeSet, "attrs" );
	}
}
