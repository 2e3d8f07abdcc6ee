package elements;

import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.platform.f4_2;

import com.stripe.android.ui.core.cardscan.CardScanActivity;

import f1.s2_2;

import j1.k3_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScanCardButtonKt {
   /**
    * Draws a clickable row with the scan icon and label. A tap starts CardScanActivity, and only a
    * returned Intent that is not null reaches onResult.
    */
   public static final void ScanCardButtonUI(final boolean paymentSheetLaunched, final Function1<? super Intent, Unit> onResult, j1.l_2 parentComposer, final int changed) {
      Intrinsics.checkNotNullParameter(onResult, "onResult");
      j1.l_2 composer = parentComposer.s(1242685780);
      // Bit flags recording which arguments changed since the previous composition.
      int dirty;
      // Bits 1-3 (mask 14) describe paymentSheetLaunched. When the caller left them zero, they are
      // filled here with 4 or 2 from the composer.
      if ((changed & 14) == 0) {
         if (composer.c(paymentSheetLaunched)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      // Bits 4-6 (mask 112) do the same for onResult, using 32 or 16.
      if ((changed & 112) == 0) {
         int withOnResult = dirty | 16;
         if (composer.Q(onResult)) {
            withOnResult = dirty | 32;
         }

         dirty = withOnResult;
      }

      // 91 keeps bit 0 and the low two bits of each argument field. The body is skipped only when
      // those read exactly 2 plus 16 and composer.v() also holds.
      if ((dirty & 91) != 18 || !composer.v()) {
         if (j1.n_2.K()) {
            j1.n_2.V(1242685780, dirty, -1, "com.stripe.android.ui.core.elements.ScanCardButtonUI (ScanCardButtonUI.kt:27)");
         }

         final Context context = composer.l(androidx.compose.ui.platform.h0_2.g());
         g.c_2 contract = new g.c_2();
         composer.e(1157296644);
         boolean onResultChanged = composer.Q(onResult);
         Object resultCallback = composer.f();
         // The listener is rebuilt only when onResult differs or the slot is still empty, so the
         // launcher keeps one callback per onResult.
         if (onResultChanged || resultCallback == j1.l_2.a.a()) {
            final class ResultListener extends Lambda implements Function1 {
               ResultListener() {
                  super(1);
               }

               public final void handleResult(f.a_2 result) {
                  Intrinsics.checkNotNullParameter(result, "it");
                  Intent data = result.a();
                  // A result without data is dropped, and onResult is not called.
                  if (data != null) {
                     onResult.invoke(data);
                  }

               }

               @Override
               public Object invoke(Object value) {
                  this.handleResult((f.a_2) value);
                  return Unit.INSTANCE;
               }
            }

            resultCallback = new ResultListener();
            composer.J(resultCallback);
         }

         composer.N();
         final d.h_2 launcher = d.c_2.a(contract, (Function1) resultCallback, composer, 8);
         u1.b_2.c_2 verticalAlignment = u1.b_2.a.h();
         androidx.compose.ui.e_2.a_2 modifier = androidx.compose.ui.e_2.a_5;
         composer.e(-492369756);
         Object interactionSource = composer.f();
         // Created on the first pass only and reused on every later one.
         if (interactionSource == j1.l_2.a.a()) {
            interactionSource = u0.l_2.a();
            composer.J(interactionSource);
         }

         composer.N();
         final class LaunchScanAction extends Lambda implements Function0 {
            LaunchScanAction() {
               super(0);
            }

            public final void launchScanner() {
               // Each tap builds a new Intent from the captured context.
               launcher.a(new Intent(context, CardScanActivity.class));
            }

            @Override
            public Object invoke() {
               this.launchScanner();
               return Unit.INSTANCE;
            }
         }

         androidx.compose.ui.e_2 clickableModifier = androidx.compose.foundation.e_2.c(modifier, (u0.m_2) interactionSource, null, paymentSheetLaunched, null, null, new LaunchScanAction(), 24, null);
         composer.e(693286680);
         m2.f0_2 measurePolicy = v0.g0_2.a(v0.b_2.a.f(), verticalAlignment, composer, 48);
         composer.e(-1323940314);
         g3.d_2 density = composer.l(androidx.compose.ui.platform.x0_2.g());
         g3.q layoutDirection = composer.l(androidx.compose.ui.platform.x0_2.l());
         f4_2 viewConfiguration = composer.l(androidx.compose.ui.platform.x0_2.q());
         o2.g_2.a_2 nodeCompanion = o2.g_2.q_2;
         Function0<o2.g_2> nodeFactory = nodeCompanion.a();
         Function3<j1.i2_2<o2.g_2>, j1.l_2, Integer, Unit> content = m2.w_2.a(clickableModifier);
         if (!(composer.x() instanceof j1.e_2)) {
            j1.i_2.c();
         }

         composer.u();
         if (composer.o()) {
            composer.n(nodeFactory);
         } else {
            composer.I();
         }

         composer.w();
         j1.l_2 updater = k3_2.a(composer);
         k3_2.b(updater, measurePolicy, nodeCompanion.e());
         k3_2.b(updater, density, nodeCompanion.c());
         k3_2.b(updater, layoutDirection, nodeCompanion.d());
         k3_2.b(updater, viewConfiguration, nodeCompanion.h());
         composer.h();
         content.Z(j1.i2_2.a(j1.i2_2.b(composer)), composer, 0);
         composer.e(2058660585);
         composer.e(-678309503);
         v0.i0_2 rowScope = v0.i0_2.a;
         composer.e(1382192752);
         c2.c_2 painter = r2.e_2.d(yp.i_2.a, composer, 0);
         int labelRes = yp.l_2.E;
         String description = r2.h_2.c(labelRes, composer, 0);
         z1.p1_2.a_2 colorFilterCompanion = z1.p1_2.b;
         f1.a1_2 theme = f1.a1_2.a;
         int themeFlags = f1.a1_2.b;
         z1.p1_2 tint = z1.p1_2.a_2.b(colorFilterCompanion, theme.a(composer, themeFlags).j(), 0, 2, null);
         // The same value is used for width and height, so the icon is an 18 by 18 square.
         float iconSize = 18;
         s0.t_2.a(painter, description, androidx.compose.foundation.layout.m_2.i(androidx.compose.foundation.layout.m_2.t(modifier, g3.g_2.o(iconSize)), g3.g_2.o(iconSize)), null, null, 0.0F, tint, composer, 392, 56);
         // Uses the same label resource as the icon description, with a leading padding of 4 and
         // the same theme color as the tint.
         s2_2.c(r2.h_2.c(labelRes, composer, 0), androidx.compose.foundation.layout.j_2.m(modifier, g3.g_2.o(4), 0.0F, 0.0F, 0.0F, 14, null), theme.a(composer, themeFlags).j(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, theme.c(composer, themeFlags).j(), composer, 48, 0, 32760);
         // These close the groups opened with 2058660585, -678309503 and 1382192752, in reverse
         // order. O() then ends the node, and the last two close -1323940314 and 693286680. Every
         // e(...) needs exactly one matching N().
         composer.N();
         composer.N();
         composer.N();
         composer.O();
         composer.N();
         composer.N();
         if (j1.n_2.K()) {
            j1.n_2.U();
         }

      } else {
         composer.C();
      }

      j1.g2_2 scope = composer.z();
      if (scope != null) {
         final class RecomposeBlock extends Lambda implements Function2 {
            RecomposeBlock() {
               super(2);
            }

            public final void recompose(j1.l_2 nextComposer, int i) {
               // changed | 1 sets bit 0, so the replayed call can never match the 18 pattern and
               // always runs the body.
               ScanCardButtonKt.ScanCardButtonUI(paymentSheetLaunched, onResult, nextComposer, changed | 1);
            }

            @Override
            public Object invoke(Object first, Object second) {
               this.recompose((j1.l_2) first, ((Number) second).intValue());
               return Unit.INSTANCE;
            }
         }

         scope.a(new RecomposeBlock());
      }

   }
}
