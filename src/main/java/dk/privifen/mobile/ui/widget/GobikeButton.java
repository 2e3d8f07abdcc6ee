package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.f_2;

import vv.Intrinsics;

/**
 * Declares only the two-argument constructor, so it is meant to be inflated from layout XML.
 */
public final class GobikeButton extends f_2 {
	public GobikeButton( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		Intrinsics.i( context, "context" );
		Intrinsics.i( attributeSet, "attrs" );
	}
}
