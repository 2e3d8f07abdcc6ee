/*
 * Extension-style helpers for AppCompatEditText that add a text-change callback, a tap handler for
 * the right-hand compound drawable, and a clear button built from both. setupClearButton takes the
 * right drawable already set on the field and hands it to bindClearDrawable. That method shows or
 * hides the icon as the text changes, reports entered text, and clears the field when the icon is
 * tapped. Because setOnTouchListener keeps only one listener, wiring a clear button replaces any
 * touch listener the field already had.
 */
package app.booking;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EditTextExtensionsKt {
  public static final void addAfterTextChangedListener(
      @NotNull AppCompatEditText editText, @NotNull Function1<? super String, Unit> afterTextChanged) {
    Intrinsics.checkNotNullParameter(editText, "<this>");
    Intrinsics.checkNotNullParameter(afterTextChanged, "afterTextChanged");
    editText.addTextChangedListener(
        new TextWatcher() {
          @Override // android.text.TextWatcher
          public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {}

          @Override // android.text.TextWatcher
          public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {}

          @Override // android.text.TextWatcher
          public void afterTextChanged(@Nullable Editable s) {
            // String.valueOf turns a null Editable into the text "null", so the callback always
            // receives a non-null String.
            afterTextChanged.invoke(String.valueOf(s));
          }
        });
  }

  public static final void setupClearButton(
      @NotNull AppCompatEditText editText,
      @Nullable Function0<Unit> onTextEntered,
      @Nullable Function0<Unit> onCleared) {
    Intrinsics.checkNotNullParameter(editText, "<this>");
    Drawable[] compoundDrawables = editText.getCompoundDrawables();
    // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is the
    // right-hand drawable; when there is none, nothing is wired up.
    Drawable drawable = compoundDrawables[2];
    if (drawable != null) {
      bindClearDrawable(editText, onTextEntered, onCleared, drawable);
    }
  }

  public static final void bindClearDrawable(
      @NotNull final AppCompatEditText editText, @Nullable final Function0<Unit> onTextEntered, @Nullable final Function0<Unit> onCleared, @NotNull Drawable clearDrawable) {
    Intrinsics.checkNotNullParameter(editText, "<this>");
    Intrinsics.checkNotNullParameter(clearDrawable, "clearDrawable");
    // Shows the clear icon only while the field has text
    final Function0<Unit> function0 =
        new Function0<Unit>() {
          @Override
          public Unit invoke() {
            editText.setCompoundDrawables(
                null,
                null,
                editText.getText().length() > 0 ? clearDrawable : null,
                null);
            return Unit.INSTANCE;
          }
        };
    // Runs once up front so the icon matches any text already in the field; for example, an
    // initially empty field starts with the icon hidden.
    function0.invoke();
    addAfterTextChangedListener(
        editText,
        new Function1<String, Unit>() {
          @Override
          public Unit invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // onTextEntered fires on every change that leaves text behind, not only the first one,
            // so it can run once per keystroke.
            if (it.length() > 0 && onTextEntered != null) {
              onTextEntered.invoke();
            }
            function0.invoke();
            return Unit.INSTANCE;
          }
        });
    setOnRightDrawableClickListener(
        editText,
        new Function1<AppCompatEditText, Unit>() {
          @Override
          public Unit invoke(AppCompatEditText it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Editable text = editText.getText();
            if (text != null) {
              // Clearing the text also fires the after-text listener above with an empty string,
              // which hides the icon again and skips onTextEntered.
              text.clear();
            }
            // Passes null for all four positions, so any other compound drawables on the field are
            // removed as well.
            editText.setCompoundDrawables(null, null, null, null);
            if (onCleared != null) {
              onCleared.invoke();
            }
            editText.requestFocus();
            return Unit.INSTANCE;
          }
        });
  }

  public static final void setOnRightDrawableClickListener(
      @NotNull final AppCompatEditText editText,
      @NotNull final Function1<? super AppCompatEditText, Unit> onClicked) {
    Intrinsics.checkNotNullParameter(editText, "<this>");
    Intrinsics.checkNotNullParameter(onClicked, "onClicked");
    editText.setOnTouchListener(
        new View.OnTouchListener() {
          @Override // android.view.View.OnTouchListener
          public final boolean onTouch(View view, MotionEvent event) {
            if (view instanceof AppCompatEditText) {
              float x = event.getX();
              AppCompatEditText touched = (AppCompatEditText) view;
              // Touches on the right compound drawable area are consumed
              if (x >= touched.getWidth() - touched.getTotalPaddingRight()) {
                // The value 1 is MotionEvent.ACTION_UP, so the handler runs on release. Other
                // actions in that strip are still consumed by returning true, so the field does
                // not react to them.
                if (event.getAction() == 1) {
                  onClicked.invoke(editText);
                }
                return true;
              }
            }
            // Touches outside the drawable strip return false, so normal cursor and focus handling
            // continues.
            return false;
          }
        });
  }
}
