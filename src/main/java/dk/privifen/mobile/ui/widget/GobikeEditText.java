/*
 * AppCompatEditText subclass whose constructor only rejects a null context or attribute set; it
 * adds no behavior and can be built only where attributes are supplied, as during XML inflation.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

public final class GobikeEditText extends AppCompatEditText {

	public GobikeEditText( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		Intrinsics.checkNotNullParameter( context, "context" );
		Intrinsics.checkNotNullParameter( attributeSet, "attrs" );
	}
}
