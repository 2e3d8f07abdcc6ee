/*
 * Bottom sheet that collects a BLIK code: a PinInputController built over the layout's input
 * container and field toggles the confirm button, and a confirm click dismisses the sheet and
 * passes the field's text to the onConfirm callback. Both callbacks start as no-op singletons and
 * are replaced together through setCallbacks, so the host must call it before the user confirms or
 * closes the sheet. The dismiss callback runs from onDismiss, so it also fires when a confirm
 * closes the sheet.
 */
package app.booking;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.PinInputController;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.ui.binding.InputFormBinding;

import com.vaimoo.barisharing.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class BlikCodeSheet extends BottomSheetDialogFragment
{
	public static final Companion companion = new Companion( null);
	private InputFormBinding binding;
	/**
	 * Defaults to a callback that ignores the code, so confirming before setCallbacks drops the
	 * value without failing.
	 */
	private Function1<? super String, Unit> onConfirm = NoOpStringCallback.INSTANCE;
	private Function0<Unit> dismissCallback = NoOpDismissCallback.INSTANCE;

	@Override
	public void onCreate( Bundle bundle )
	{
		super.onCreate( bundle);
		// Style 0 is DialogFragment.STYLE_NORMAL; only the theme is overridden with DialogStyle.
		setStyle( 0, R.style.DialogStyle);
	}

	@Override
	public View onCreateView( LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle )
	{
		// Sets binding here because onViewCreated and the click handler dereference it without a
		// null check.
		this.inflateBinding( layoutInflater, viewGroup);
		View root = this.binding.getRoot();
		return root;
	}

	@Override
	public void onViewCreated( View view, Bundle bundle )
	{
		super.onViewCreated( view, bundle);
		Context context = this.getContext();
		// Without a context the controller is never set up, yet the click listener and focus below
		// are still applied.
		if ( context != null)
		{
			PinInputController controller = new PinInputController();
			LinearLayout inputContainer = this.binding.inputContainer;
			EditText inputField = this.binding.inputField;
			// Enables the confirm button once the PIN input reports completion
			final class EnabledChangeListener extends Lambda implements Function1
			{
				EnabledChangeListener()
				{
					super( 1);
				}

				public final void onEnabledChanged( boolean enabled )
				{
					binding.confirmButton.setEnabled( enabled);
				}

				@Override
				public Object invoke( Object o )
				{
					// The Boolean arrives boxed, so the cast unboxes it; Unit is returned to
					// satisfy Function1.
					onEnabledChanged( ( boolean ) o );
					return Unit.INSTANCE;
				}
			}
			EnabledChangeListener lambda = new EnabledChangeListener();
			controller.setup( inputContainer, inputField, context, 6, lambda);
		}
		this.binding.confirmButton.setOnClickListener( view2 -> onConfirmClicked( view2));
		// Focusing the field lets typing start as soon as the sheet opens.
		this.binding.inputField.requestFocus();
	}

	@Override
	public void onDismiss( DialogInterface dialogInterface )
	{
		super.onDismiss( dialogInterface);
		// Also fires after a confirm, because onConfirmClicked calls dismiss.
		this.dismissCallback.invoke();
	}

	private final void inflateBinding( LayoutInflater inflater, ViewGroup container )
	{
		ViewDataBinding inflation = DataBindingUtil.inflate( inflater, R.layout.blik_code_bottom_sheet, container, false);
		this.binding = ( InputFormBinding ) inflation;
		InputFormBinding inputFormBinding = this.binding;
		inputFormBinding.setLifecycleOwner( this);
	}

	private final void onConfirmClicked( View sender )
	{
		this.dismiss();
		// The text is passed as is, with no trimming or length check; an untouched field yields an
		// empty string.
		String blikCode = this.binding.inputField.getText().toString();
		Function1 callback = this.onConfirm;
		callback.invoke( blikCode );
	}

	/**
	 * Neither argument is checked, so a null passed here fails on the next confirm or dismiss.
	 */
	public final void setCallbacks( Function1<? super String, Unit> callback, Function0<Unit> dismiss )
	{
		onConfirm = callback;
		dismissCallback = dismiss;
	}

	public static final class Companion
	{
		public Companion( DefaultConstructorMarker marker )
		{
			this();
		}

		private Companion()
		{

		}
	}
}
