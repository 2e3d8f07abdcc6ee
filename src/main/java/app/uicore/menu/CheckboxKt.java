/*
 * Draws a Material checkbox in Compose and forwards the checked state, change callback, modifier
 * and enabled flag. Its colors are built through CheckboxDefaults from values in the Material
 * theme and Stripe theme color sets. The body follows the Compose restart-group protocol. It
 * records which arguments changed and skips the work when nothing did. It also registers itself to
 * be run again with the same arguments when its scope is invalidated.
 */
package app.uicore.menu;

import androidx.compose.ui.Modifier;

import androidx.compose.material.CheckboxDefaults;
import androidx.compose.material.MaterialTheme;

import com.stripe.android.uicore.StripeThemeKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckboxKt {

    public static final void Checkbox(final boolean checked, final Function1<? super Boolean, Unit> onCheckedChange, Modifier modifier, boolean enabled, Composer composer, final int changed, final int defaultFlags) {
        int i;
        Modifier modifier2;
        boolean enabled2;
        final Modifier modifier3;
        final boolean enabled3;
        Composer restartComposer = composer.startRestartGroup(-340640888);
        // Bits of changed tell which arguments are already known; defaultFlags marks arguments left at their defaults.
        if ((defaultFlags & 1) != 0) {
            // With changed at 0 and no default flag, the composer's changed() result puts 4
            // (changed) or 2 (unchanged) into the slot masked by 14; a default flag writes 6
            // without asking.
            i = changed | 6;
        } else if ((changed & 14) == 0) {
            i = (restartComposer.changed(checked) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((defaultFlags & 2) != 0) {
            i |= 48;
        } else if ((changed & 112) == 0) {
            // The callback slot gets 32 or 16 the same way. If changed already has bits in this
            // slot, the caller knew the state and no lookup is made.
            i |= restartComposer.changed(onCheckedChange) ? 32 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            i |= 384;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((changed & 896) == 0) {
                i |= restartComposer.changed(modifier2) ? 256 : 128;
            }
        }
        if ((defaultFlags & 8) != 0) {
            i |= 3072;
            enabled2 = enabled;
        } else {
            enabled2 = enabled;
            if ((changed & 7168) == 0) {
                i |= restartComposer.changed(enabled2) ? 2048 : 1024;
            }
        }
        // Each argument owns a three-bit slot of i (masks 14, 112, 896, 7168). The lookups record
        // 2, 16, 128 and 1024 when they return false, and 1170 is their sum. The body is skipped
        // only when all four slots hold that value and getSkipping() returns true.
        if ((i & 5851) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            modifier3 = modifier2;
            enabled3 = enabled2;
        } else {
            // Arguments left at their defaults are replaced here: the modifier by
            // Modifier.Companion and enabled by true.
            Modifier resolvedModifier = (defaultFlags & 4) != 0 ? Modifier.Companion : modifier2;
            boolean resolvedEnabled = (defaultFlags & 8) == 0 ? enabled2 : true;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-340640888, i, -1, "com.stripe.android.uicore.elements.menu.Checkbox (Checkbox.kt:11)");
            }
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeChanged = MaterialTheme.$stable;
            CheckboxDefaults defaults = CheckboxDefaults.INSTANCE;
            // The flags passed on keep only the four argument slots of i and drop bit 0; the
            // trailing 16 sets the default flag for the inner call's fifth argument, the null
            // passed after enabled.
            androidx.compose.material.CheckboxKt.Checkbox(checked, onCheckedChange, resolvedModifier, resolvedEnabled, null, defaults.a(theme.getColors(restartComposer, themeChanged).j(), StripeThemeKt.getStripeColors(theme, restartComposer, themeChanged).j(), theme.getColors(restartComposer, themeChanged).n(), 0L, 0L, restartComposer, CheckboxDefaults.$stable << 15, 24), restartComposer, (i & 14) | (i & 112) | (i & 896) | (i & 7168), 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier3 = resolvedModifier;
            enabled3 = resolvedEnabled;
        }
        // A non-null scope means this group can be recomposed on its own. The registered lambda
        // calls Checkbox again with the resolved modifier and enabled values and with changed | 1,
        // keeping the original default flags.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new Function2() {
                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    render((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(Composer composer2, int changedValue) {
                    CheckboxKt.Checkbox(checked, onCheckedChange, modifier3, enabled3, composer2, changed | 1, defaultFlags);
                }
            });
        }
    }
}
