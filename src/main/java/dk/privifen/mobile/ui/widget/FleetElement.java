/*
 * Row view that inflates a location-element layout into itself and shows a fleet name in its
 * label; setFleet is its only setter, and getBinding exposes the inflated views for anything else.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.ui.binding.LocationElementBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FleetElement extends RelativeLayout {

	private final LocationElementBinding binding;
	public FleetElement( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		Intrinsics.checkNotNullParameter( context, "context" );

		LocationElementBinding inflate = LocationElementBinding.inflate( LayoutInflater.from( context ), this, true );
		Intrinsics.checkNotNullExpressionValue( inflate, "inflate(...)" );
		this.binding = inflate;
	}

	public final LocationElementBinding getBinding() {
		return this.binding;
	}

	/**
	 * The name is shown exactly as given, and a null name is rejected by the parameter check.
	 */
	public final void setFleet( String str ) {
		Intrinsics.checkNotNullParameter( str, "fleet" );
		this.binding.labelText.setText( str );
	}
}
