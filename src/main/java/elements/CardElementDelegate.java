/*
 * Adapts a CardDetailsSectionController to the FormElement interface under an IdentifierSpec
 * chosen by the caller. getIdentifier returns the stored identifier. The form field value flow and
 * the text field identifiers both come from the card details element reached through
 * getController(). The primary constructor null-checks all five arguments before storing context,
 * identifier and controller, and the second constructor decides which controller that is.
 */
package elements;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.Set;
import com.stripe.android.ui.core.elements.CardDetailsSectionController;
import com.stripe.android.uicore.elements.FormElement;
import com.stripe.android.uicore.elements.IdentifierSpec;
import com.stripe.android.uicore.forms.FormFieldEntry;
import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardElementDelegate implements FormElement {
   private final Context context;
   private final IdentifierSpec identifier;
   private final CardDetailsSectionController controller;

   public CardElementDelegate(Context context, Map<IdentifierSpec, String> initialValues, Set<IdentifierSpec> viewOnlyFields, IdentifierSpec identifier, CardDetailsSectionController controller) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(initialValues, "initialValues");
      Intrinsics.checkNotNullParameter(viewOnlyFields, "viewOnlyFields");
      Intrinsics.checkNotNullParameter(identifier, "identifier");
      Intrinsics.checkNotNullParameter(controller, "controller");
      this.context = context;
      this.identifier = identifier;
      this.controller = controller;
   }

   // Builds a default controller when bit 0x10 of the defaults mask is set.
   public CardElementDelegate(Context context, Map initialValues, Set viewOnlyFields, IdentifierSpec identifier, CardDetailsSectionController controller, int defaultsMask, DefaultConstructorMarker marker) {
      // Only bit 16 is tested, so a mask of 17 also builds a controller. Example: a mask of 16
      // ignores the passed controller, even a null one, and builds a new one from context,
      // initialValues and viewOnlyFields. A mask of 0 forwards the given controller, which the
      // primary constructor then requires to be non-null.
      this(context, initialValues, viewOnlyFields, identifier, (defaultsMask & 16) != 0 ? new CardDetailsSectionController(context, initialValues, viewOnlyFields) : controller);
   }

   @Override
   public IdentifierSpec getIdentifier() {
      return this.identifier;
   }

   @Override
   public Flow<List<Pair<IdentifierSpec, FormFieldEntry>>> getFormFieldValueFlow() {
      // Looked up anew on each call; this class holds no flow of its own.
      return this.getController().getCardDetailsElement().getFormFieldValueFlow();
   }

   @Override
   public Flow<List<IdentifierSpec>> getTextFieldIdentifiers() {
      return this.getController().getCardDetailsElement().getTextFieldIdentifiers();
   }

   public CardDetailsSectionController getController() {
      return this.controller;
   }
}
