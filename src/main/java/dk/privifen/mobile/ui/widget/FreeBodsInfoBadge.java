/*
 * Badge showing how many free items are available. It tints its text, icon and card with either an
 * active primary palette or an inactive gray one. The constructor inflates the layout, looks up
 * the three views and starts in the active colors. setFreeBodsText is the only public entry, and
 * each call updates colors and wording together.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.Intrinsics;

public final class FreeBodsInfoBadge extends LinearLayout {

	private TextView freeBodsText;
	private ImageView freeBodsIcon;
	private MaterialCardView infoCard;

	public FreeBodsInfoBadge( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );

		Intrinsics.checkNotNullParameter( context, "context" );
		View.inflate( context, R.layout.free_bods_info_badge, this );
		View findViewById = findViewById( R.id.free_bods_text );
		Intrinsics.checkNotNullExpressionValue( findViewById, "findViewById(...)" );
		this.freeBodsText = (TextView)findViewById;
		View findViewById2 = findViewById( R.id.free_bods_icon );
		Intrinsics.checkNotNullExpressionValue( findViewById2, "findViewById(...)" );
		this.freeBodsIcon = (ImageView)findViewById2;
		View findViewById3 = findViewById( R.id.badge_info_card );
		Intrinsics.checkNotNullExpressionValue( findViewById3, "findViewById(...)" );
		this.infoCard = (MaterialCardView)findViewById3;
		// The badge starts active before any count is set, so until the first setFreeBodsText call
		// it shows the layout's own text in primary colors.
		applyActiveColors();
	}

	/**
	 * Text and icon share the primary color, and the card takes primary15 as its background.
	 */
	private final void applyActiveColors() {
		this.freeBodsText.setTextColor( ContextCompat.getColor( getContext(), R.color.primary ) );
		this.freeBodsIcon.setColorFilter( ContextCompat.getColor( getContext(), R.color.primary ) );
		this.infoCard.setCardBackgroundColor( ContextCompat.getColor( getContext(), R.color.primary15 ) );
	}

	/**
	 * Touches the same three views as applyActiveColors, so switching either way fully replaces
	 * the previous palette.
	 */
	private final void applyInactiveColors() {
		this.freeBodsText.setTextColor( ContextCompat.getColor( getContext(), R.color.no_brand_dark_solid_gray ) );
		this.freeBodsIcon.setColorFilter( ContextCompat.getColor( getContext(), R.color.no_brand_dark_solid_gray ) );
		this.infoCard.setCardBackgroundColor( ContextCompat.getColor( getContext(), R.color.uikit_medium_gray ) );
	}

	/**
	 * A count of zero switches to the inactive colours and the "no free" text. Any other value,
	 * including a negative one, reapplies the active colours and is formatted into the text.
	 * This switches back to them after a zero.
	 */
	public final void setFreeBodsText( int i ) {
		if( i == 0 ) {
			applyInactiveColors();
			this.freeBodsText.setText( getContext().getString( R.string.component_map_bottomsheet_no_free_bods_text ) );
			return;
		}
		applyActiveColors();
		// For i = 3 the format string receives 3 as its argument; the wording around the number
		// comes from the resource.
		this.freeBodsText.setText( getContext().getString( R.string.component_map_bottomsheet_free_bods_text, Integer.valueOf( i ) ) );
	}
}
