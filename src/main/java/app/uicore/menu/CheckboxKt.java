package app.uicore.menu;

import androidx.compose.ui.Modifier;

import f1.CheckboxDefaults;
import f1.MaterialCheckboxKt;
import f1.MaterialTheme;

import app.theme.ThemeColorsKt;

import kotlin.Unit;

import j1.Composer;
import j1.ComposerKt;
import j1.ScopeUpdateScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckboxKt {

    /**
     * Wraps the material checkbox with theme colors. modifier and enabled are optional and fall
     * back to defaults when bits 4 and 8 of defaultFlags are set.
     */
    public static final void Checkbox(final boolean checked, final Function1<? super Boolean, Unit> onCheckedChange, Modifier modifier, boolean enabled, Composer composer, final int changed, final int defaultFlags) {
        int i;
        Modifier modifier2;
        boolean enabled2;
        final Modifier modifier3;
        final boolean enabled3;
        Composer restartComposer = composer.s(-340640888);
        // Bits of changed tell which arguments are already known; defaultFlags marks arguments left at their defaults.
        if ((defaultFlags & 1) != 0) {
            i = changed | 6;
        } else if ((changed & 14) == 0) {
            i = (restartComposer.c(checked) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((defaultFlags & 2) != 0) {
            i |= 48;
        } else if ((changed & 112) == 0) {
            i |= restartComposer.Q(onCheckedChange) ? 32 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            i |= 384;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((changed & 896) == 0) {
                i |= restartComposer.Q(modifier2) ? 256 : 128;
            }
        }
        if ((defaultFlags & 8) != 0) {
            i |= 3072;
            enabled2 = enabled;
        } else {
            enabled2 = enabled;
            if ((changed & 7168) == 0) {
                i |= restartComposer.c(enabled2) ? 2048 : 1024;
            }
        }
        // Each argument owns a three-bit slot of i (masks 14, 112, 896, 7168). The lookups record
        // 2, 16, 128 and 1024 when they return false, and 1170 is their sum. The body is skipped
        // only when all four slots hold that value and v() returns true.
        if ((i & 5851) == 1170 && restartComposer.v()) {
            restartComposer.C();
            modifier3 = modifier2;
            enabled3 = enabled2;
        } else {
            // Defaults are Modifier.Companion for the modifier and true for enabled.
            Modifier resolvedModifier = (defaultFlags & 4) != 0 ? Modifier.Companion : modifier2;
            boolean resolvedEnabled = (defaultFlags & 8) == 0 ? enabled2 : true;
            if (ComposerKt.K()) {
                ComposerKt.V(-340640888, i, -1, "com.stripe.android.uicore.elements.menu.Checkbox (Checkbox.kt:11)");
            }
            MaterialTheme theme = MaterialTheme.a;
            int themeChanged = MaterialTheme.b;
            CheckboxDefaults defaults = CheckboxDefaults.a;
            // Only the four argument slots of i are forwarded, so bit 0 of changed, which restarts
            // set, is dropped.
            MaterialCheckboxKt.a(checked, onCheckedChange, resolvedModifier, resolvedEnabled, null, defaults.a(theme.a(restartComposer, themeChanged).j(), ThemeColorsKt.l(theme, restartComposer, themeChanged).j(), theme.a(restartComposer, themeChanged).n(), 0L, 0L, restartComposer, CheckboxDefaults.b << 15, 24), restartComposer, (i & 14) | (i & 112) | (i & 896) | (i & 7168), 16);
            if (ComposerKt.K()) {
                ComposerKt.U();
            }
            modifier3 = resolvedModifier;
            enabled3 = resolvedEnabled;
        }
        ScopeUpdateScope updateScope = restartComposer.z();
        if (updateScope != null) {
            // A restart passes back the resolved modifier and enabled with the same defaultFlags
            // and bit 0 of changed set. With no scope, no restart is registered.
            updateScope.a(new Function2() {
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
