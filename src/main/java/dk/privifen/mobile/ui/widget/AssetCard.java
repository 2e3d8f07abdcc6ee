/*
 * Card view that inflates its binding into itself and fills the price, subtitle, caption and title
 * texts from the styled attributes in the layout XML. It also sets up the action button. The
 * constructor ends by applying the TOO_FAR_AWAY action, so the button starts visible and enabled.
 * Callers change it later through setAction and setLoading.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import norsadex.BikeAction;

import app.ui.binding.AssetCardBinding2;

import app.lifecycle.network.StyleableIds;

import kotlin.jvm.internal.Intrinsics;

public final class AssetCard extends RelativeLayout {

	private final AssetCardBinding2 binding;

	public AssetCard( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		Intrinsics.checkNotNullParameter( context, "context" );

		AssetCardBinding2 inflate = AssetCardBinding2.inflate( LayoutInflater.from( context ), this, true );
		Intrinsics.checkNotNullExpressionValue( inflate, "inflate(...)" );
		binding = inflate;
		// The strings are read at indices 5, 4, 2 and 0 of StyleableIds.assetCardAttrs, so
		// reordering that array would put them into the wrong views. A missing attribute yields
		// null, which setText shows as empty text.
		TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes( attributeSet, StyleableIds.assetCardAttrs, 0, 0 );
		Intrinsics.checkNotNullExpressionValue( obtainStyledAttributes, "obtainStyledAttributes(...)" );
		try {
			String string = obtainStyledAttributes.getString( 5 );
			String string2 = obtainStyledAttributes.getString( 4 );
			String string3 = obtainStyledAttributes.getString( 2 );
			String string4 = obtainStyledAttributes.getString( 0 );
			binding.price.setText( string );
			binding.subtitle.setText( string2 );
			binding.caption.setText( string3 );
			binding.title.setText( string4 );
			View findViewById = binding.container;
			Intrinsics.checkNotNullExpressionValue( findViewById, "assetCardFrameLayout" );
			findViewById.setPadding( 0, 0, 0, 0 );
			setAction( BikeAction.TOO_FAR_AWAY );
		} finally {
			// Recycling in finally releases the TypedArray even when one of the setters throws.
			obtainStyledAttributes.recycle();
		}
	}

	public final AssetCardBinding2 getBinding() {
		return binding;
	}

	public final void setLoading( boolean z ) {
		binding.actionButton.setLoading( z );
	}

	/**
	 * Every action makes the button visible. Only TOO_FAR_AWAY and GRAB also enable it; any other
	 * value leaves the enabled state as it was.
	 */
	public final void setAction( BikeAction bikeAction ) {
		Intrinsics.checkNotNullParameter( bikeAction, "action" );
		binding.actionButton.setVisibility( View.VISIBLE );
		switch( bikeAction ) {
		case TOO_FAR_AWAY:
			binding.actionButton.setEnabled( true );
			return;
		case GRAB:
			binding.actionButton.setEnabled( true );
			return;
		default:
			return;
	}
	}
}
