package elements;

import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.platform.ViewConfiguration;

import com.stripe.android.ui.core.cardscan.CardScanActivity;

import androidx.compose.material.TextKt;

import androidx.compose.runtime.Updater;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Renders a row with a camera icon and the scan-card text. Through LaunchScanAction it starts
 * CardScanActivity with an activity-result launcher, and the launcher's callback passes any
 * non-null result Intent to onResult. The function follows the Compose restart-group pattern: it
 * builds a dirty mask from changed, may skip the body, and otherwise emits the row node and its
 * children inside balanced groups. Remembered values keep the result callback, which is rebuilt
 * when onResult changes, and one MutableInteractionSource across recompositions. At the end it
 * registers RecomposeBlock so the runtime can run this function again with the same arguments.
 */
public final class ScanCardButtonKt {
   public static final void ScanCardButtonUI(final boolean paymentSheetLaunched, final Function1<? super Intent, Unit> onResult, androidx.compose.runtime.Composer parentComposer, final int changed) {
      Intrinsics.checkNotNullParameter(onResult, "onResult");
      // Opens the restart group that endRestartGroup closes at the bottom; both the skipping path
      // and the full path reach that close.
      androidx.compose.runtime.Composer composer = parentComposer.startRestartGroup(1242685780);
      // Bit flags recording which arguments changed since the previous composition.
      int dirty;
      // When the caller left the paymentSheetLaunched bits (mask 14) clear, the composer compares
      // the value itself. Example: with changed = 0, a new value gives dirty = 4 and an unchanged
      // value gives 2.
      if ((changed & 14) == 0) {
         if (composer.changed(paymentSheetLaunched)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      // The same test is made for onResult in the next field (mask 112): 32 is added if it changed
      // and 16 if it did not. Example: with changed = 0 and neither argument new, dirty ends as 2
      // | 16 = 18.
      if ((changed & 112) == 0) {
         int withOnResult = dirty | 16;
         if (composer.changed(onResult)) {
            withOnResult = dirty | 32;
         }

         dirty = withOnResult;
      }

      // 91 keeps bit 0 and the low two bits of each argument field. The body is skipped only when
      // those read exactly 2 plus 16 and composer.getSkipping() also holds.
      if ((dirty & 91) != 18 || !composer.getSkipping()) {
         // Tracing is optional; this start is paired with traceEventEnd after the groups close.
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1242685780, dirty, -1, "com.stripe.android.ui.core.elements.ScanCardButtonUI (ScanCardButtonUI.kt:27)");
         }

         // The Android Context is read from the composition so that LaunchScanAction can build the
         // explicit Intent for CardScanActivity.
         final Context context = composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
         androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
         composer.startReplaceableGroup(1157296644);
         boolean onResultChanged = composer.changed(onResult);
         Object resultCallback = composer.rememberedValue();
         // The callback is rebuilt when onResult differs from the previous composition's value or
         // when nothing has been stored yet, so the stored callback always closes over the current
         // onResult.
         if (onResultChanged || resultCallback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            final class ResultListener extends Lambda implements Function1 {
               ResultListener() {
                  super(1);
               }

               public final void handleResult(androidx.activity.result.ActivityResult result) {
                  Intrinsics.checkNotNullParameter(result, "it");
                  Intent data = result.getData();
                  // onResult is called only when getData() is non-null. The result code is not
                  // checked, and a result without data is dropped.
                  if (data != null) {
                     onResult.invoke(data);
                  }

               }

               @Override
               public Object invoke(Object value) {
                  this.handleResult((androidx.activity.result.ActivityResult) value);
                  return Unit.INSTANCE;
               }
            }

            resultCallback = new ResultListener();
            composer.updateRememberedValue(resultCallback);
         }

         composer.endReplaceableGroup();
         // The remembered callback is passed instead of a fresh ResultListener, so the same object
         // goes to the launcher on every recomposition until onResult changes.
         final androidx.activity.compose.ManagedActivityResultLauncher launcher = androidx.activity.compose.ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) resultCallback, composer, 8);
         androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
         androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
         // Remembered with no key, so the interaction source is created on the first composition
         // and reused on every later one.
         composer.startReplaceableGroup(-492369756);
         Object interactionSource = composer.rememberedValue();
         if (interactionSource == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            interactionSource = androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource();
            composer.updateRememberedValue(interactionSource);
         }

         composer.endReplaceableGroup();
         final class LaunchScanAction extends Lambda implements Function0 {
            LaunchScanAction() {
               super(0);
            }

            public final void launchScanner() {
               // Uses the launcher and context captured from the enclosing composition; each
               // invocation launches a new Intent for CardScanActivity.
               launcher.launch(new Intent(context, CardScanActivity.class));
            }

            @Override
            public Object invoke() {
               this.launchScanner();
               return Unit.INSTANCE;
            }
         }

         // paymentSheetLaunched, the remembered interaction source and a new LaunchScanAction go
         // into ClickableKt.c. Its result is materialized for the row at the content step below.
         androidx.compose.ui.Modifier clickableModifier = androidx.compose.foundation.ClickableKt.c(modifier, (androidx.compose.foundation.interaction.MutableInteractionSource) interactionSource, null, paymentSheetLaunched, null, null, new LaunchScanAction(), 24, null);
         composer.startReplaceableGroup(693286680);
         androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
         composer.startReplaceableGroup(-1323940314);
         // Density, layout direction and view configuration are read from composition locals and
         // paired below with the matching nodeCompanion setters.
         androidx.compose.ui.unit.Density density = composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
         androidx.compose.ui.unit.LayoutDirection layoutDirection = composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection());
         ViewConfiguration viewConfiguration = composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration());
         androidx.compose.ui.node.ComposeUiNode.Companion nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion;
         Function0<androidx.compose.ui.node.ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
         Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, Unit> content = androidx.compose.ui.layout.LayoutKt.materializerOf(clickableModifier);
         if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         // While inserting, a new ComposeUiNode is created from nodeFactory; otherwise the
         // existing node is reused.
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         composer.disableReusing();
         androidx.compose.runtime.Composer updater = Updater.a(composer);
         Updater.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
         Updater.b(updater, density, nodeCompanion.getSetDensity());
         Updater.b(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
         Updater.b(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
         composer.enableReusing();
         // content is built from clickableModifier and runs after the node has been created or
         // reused and its four values written.
         content.invoke(androidx.compose.runtime.SkippableUpdater.a(androidx.compose.runtime.SkippableUpdater.b(composer)), composer, 0);
         composer.startReplaceableGroup(2058660585);
         composer.startReplaceableGroup(-678309503);
         androidx.compose.foundation.layout.RowScopeInstance rowScope = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE;
         composer.startReplaceableGroup(1382192752);
         // The same string resource, labelRes, supplies both the image description and the text
         // passed to TextKt.c below.
         androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(com.stripe.android.ui.core.R.drawable.stripe_ic_photo_camera, composer, 0);
         int labelRes = com.stripe.android.ui.core.R.string.stripe_scan_card;
         String description = androidx.compose.ui.res.StringResources_androidKt.stringResource(labelRes, composer, 0);
         androidx.compose.ui.graphics.ColorFilter.Companion colorFilterCompanion = androidx.compose.ui.graphics.ColorFilter.Companion;
         androidx.compose.material.MaterialTheme theme = androidx.compose.material.MaterialTheme.INSTANCE;
         int themeFlags = androidx.compose.material.MaterialTheme.$stable;
         // The same theme.getColors(...).j() value is also passed to TextKt.c below.
         androidx.compose.ui.graphics.ColorFilter tint = androidx.compose.ui.graphics.ColorFilter.Companion.b(colorFilterCompanion, theme.getColors(composer, themeFlags).j(), 0, 2, null);
         float iconSize = 18;
         androidx.compose.foundation.ImageKt.Image(painter, description, androidx.compose.foundation.layout.SizeKt.i(androidx.compose.foundation.layout.SizeKt.t(modifier, androidx.compose.ui.unit.Dp.o(iconSize)), androidx.compose.ui.unit.Dp.o(iconSize)), null, null, 0.0F, tint, composer, 392, 56);
         TextKt.c(androidx.compose.ui.res.StringResources_androidKt.stringResource(labelRes, composer, 0), androidx.compose.foundation.layout.PaddingKt.m(modifier, androidx.compose.ui.unit.Dp.o(4), 0.0F, 0.0F, 0.0F, 14, null), theme.getColors(composer, themeFlags).j(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, theme.getTypography(composer, themeFlags).getH6(), composer, 48, 0, 32760);
         // These close the groups opened with 2058660585, -678309503 and 1382192752, in reverse
         // order. endNode() then ends the node, and the last two close -1323940314 and 693286680. Every
         // startReplaceableGroup(...) needs exactly one matching endReplaceableGroup().
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
         composer.endNode();
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
         }

      } else {
         // When skipping, the whole body is bypassed and the previously emitted row is left as it
         // was.
         composer.skipToGroupEnd();
      }

      // A block is attached only when endRestartGroup returns a scope.
      androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         final class RecomposeBlock extends Lambda implements Function2 {
            RecomposeBlock() {
               super(2);
            }

            public final void recompose(androidx.compose.runtime.Composer nextComposer, int i) {
               // The rerun passes the original changed with bit 0 set. Example: changed = 0
               // becomes 1, so with both arguments unchanged dirty is 2 | 1 | 16 = 19. Since 19 &
               // 91 is not 18, the rerun executes the body instead of skipping it.
               ScanCardButtonKt.ScanCardButtonUI(paymentSheetLaunched, onResult, nextComposer, changed | 1);
            }

            @Override
            public Object invoke(Object first, Object second) {
               this.recompose((androidx.compose.runtime.Composer) first, ((Number) second).intValue());
               return Unit.INSTANCE;
            }
         }

         // Stored on the scope so that a later recomposition of this group can call
         // ScanCardButtonUI again.
         scope.updateScope(new RecomposeBlock());
      }

   }
}
