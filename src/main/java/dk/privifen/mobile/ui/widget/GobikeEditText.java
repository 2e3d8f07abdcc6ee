package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.k_2;

import vv.Intrinsics;

/**
 * Declares only the two-argument constructor, so it is meant to be inflated from layout XML.
 */
public final class GobikeEditText extends k_2 {

	public GobikeEditText( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		Intrinsics.i( context, "context" );
		Intrinsics.i( attributeSet, "attrs" );
	}
}
