/*
 * Works out which onboarding steps a user still has to complete and starts that flow.
 * checkUserStatus decides whether phone validation is needed and passes flags to
 * showCompleteUserInfoBottomSheet. That method either shows a CompleteUserInfoSheet with one
 * option or runs the caller's noProblem callback at once. Tapping the option opens the onboarding
 * flow with the step list from buildPaymentMethods. Subclasses load steps, start screen and entry
 * point from the intent through readIntentExtras, and draw progress with initSteps.
 */
package dk.privifen.mobile.feature.profile;

import androidx.fragment.app.FragmentManager;

import app.booking.CompleteUserInfoSheet;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.TextValueUtils;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import app.profile.ProfileEditField;
import app.profile.ProfileScreen;
import app.profile.ProgressSteps;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.AppUtils;

public abstract class FlowActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until readIntentExtras finds an "entry_point" extra or setEntryPoint is called.
     */
    private EntryPoint entryPoint;
    private ProgressSteps steps;
    private ProfileScreen startFlow;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * True only when all three hold: validation is enabled in config,
     * AppUtils.isBeforeExpiry(createDate, phoneValidationStartDate) is true, and the phone is not
     * validated yet; && skips the date check when validation is disabled.
     */
    public final boolean needsPhoneValidation(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        return getConfig().isPhoneValidationEnabled() && AppUtils.instance.isBeforeExpiry(user.getCreateDate(), getConfig().getPhoneValidationStartDate()) && !user.isPhoneValidated();
    }

    /**
     * Default-argument bridge: bits 2, 4 and 16 of i make z, z2 and z3 false, e.g. i = 6 uses
     * false for z and z2 but keeps the passed z3. A non-null obj throws.
     */
    public static void checkUserStatus$default(FlowActivity flowActivity, User user, boolean z, boolean z2, ProfileScreen profileScreen, boolean z3, Function0 function0, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkUserStatus");
        }
        flowActivity.checkUserStatus(user, (i & 2) != 0 ? false : z, (i & 4) != 0 ? false : z2, profileScreen, (i & 16) != 0 ? false : z3, function0);
    }

    public final void checkUserStatus(final User user, boolean z, boolean z2, final ProfileScreen startFlow, final boolean z3, Function0<Unit> noProblem) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(startFlow, "startFlow");
        Intrinsics.checkNotNullParameter(noProblem, "noProblem");
        final boolean needsPhone = needsPhoneValidation(user);
        // The first flag is false, so SUBSCRIPTION_EXPIRED is never chosen here; z counts as a
        // payment method and z2 hides the phone check. Example: phone unvalidated, z2 false, no
        // card and z false gives COMPLETE_USER_INFO; with a card it gives PHONE_VALIDATION; with
        // both satisfied no sheet appears and noProblem runs through NoProblemAdapter.
        showCompleteUserInfoBottomSheet(false, needsPhone && !z2, false, user.getHasActiveCreditCard() || z, new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((CompleteUserInfoSheet.SheetOption) p1);
                return Unit.INSTANCE;
            }

            public final void invoke(CompleteUserInfoSheet.SheetOption it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Every option opens the same flow. The phone step depends on needsPhone alone, so
                // it is listed even when z2 kept it out of the sheet; startFlow and
                // ProfileEditField.APP are passed on unchanged.
                FlowActivity.this.getNavigator().openOnboardingFlow(FlowActivity.this, FlowActivity.this.buildPaymentMethods(user.getHasActiveCreditCard() || z, !needsPhone, z3), ProfileEditField.APP, startFlow);
            }
        }, new NoProblemAdapter(noProblem));
    }

    /**
     * The onboarding steps still open for the user, in order: phone validation (unless
     * phoneValidated), payment method (unless hasActiveCreditCard), then the bike pass when
     * withBikePass is set.
     */
    public final ProgressSteps buildPaymentMethods(boolean hasActiveCreditCard, boolean phoneValidated, boolean withBikePass) {
        // Example: (false, true, true) yields [CREDIT_CARD, BIKEPASS]; (true, true, false) yields
        // an empty list.
        ArrayList<ProfileEditField> steps = new ArrayList<>();
        if (!phoneValidated) {
            steps.add(ProfileEditField.PHONE);
        }
        if (!hasActiveCreditCard) {
            steps.add(ProfileEditField.CREDIT_CARD);
        }
        if (withBikePass) {
            steps.add(ProfileEditField.BIKEPASS);
        }
        return new ProgressSteps(steps);
    }

    /**
     * The profile steps still open for the user, without the bike pass.
     */
    public final ProgressSteps buildProfileSteps(boolean hasActiveCreditCard, boolean phoneValidated) {
        return buildPaymentMethods(hasActiveCreditCard, phoneValidated, false);
    }

    public final EntryPoint getEntryPoint() {
        return this.entryPoint;
    }

    /**
     * Each field is overwritten only when its extra exists, so a missing extra keeps the previous
     * value, which is null on a fresh activity.
     */
    public void readIntentExtras() {
        if (getIntent().hasExtra("steps")) {
            this.steps = getSerializableIntentExtra("steps", ProgressSteps.class);
        }
        if (getIntent().hasExtra("start")) {
            this.startFlow = getSerializableIntentExtra("start", ProfileScreen.class);
        }
        if (getIntent().hasExtra("entry_point")) {
            // valueOf throws IllegalArgumentException unless the extra's text exactly matches one
            // of the EntryPoint constant names.
            this.entryPoint = EntryPoint.valueOf(TextValueUtils.nullToEmpty(getIntent().getStringExtra("entry_point")));
        }
    }

    public final ProfileScreen getStartFlow() {
        return this.startFlow;
    }

    public final ProgressSteps getSteps() {
        return this.steps;
    }

    /**
     * Bit 8 of i makes z default to true; a non-null obj throws.
     */
    public static void initSteps$default(FlowActivity flowActivity, UiKitTopBar uiKitTopBar, ProgressSteps progressSteps, ProfileEditField profileEditField, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initSteps");
        }
        flowActivity.initSteps(uiKitTopBar, progressSteps, profileEditField, (i & 8) != 0 ? true : z);
    }

    /**
     * Segments are added only for two or more steps, e.g. [PHONE, CREDIT_CARD] with currentStep
     * CREDIT_CARD adds 2 segments and marks index 1. indexOf gives -1 for a step not in the list,
     * and that -1 is passed on as is. At any step count the back button is hidden, the left action
     * shows the skip text and the title is cleared.
     */
    public final void initSteps(UiKitTopBar toolbar, ProgressSteps steps, ProfileEditField currentStep, boolean z) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(steps, "steps");
        Intrinsics.checkNotNullParameter(currentStep, "currentStep");
        if (steps.getSteps().size() > 1) {
            toolbar.getProgressBar().addSegments(steps.getSteps().size(), z);
            toolbar.getProgressBar().updateSegments(steps.getSteps().indexOf(currentStep), z);
        }
        toolbar.setBackVisibility(false);
        toolbar.setLeftActionTextVisibility(true);
        toolbar.setLeftActionTextVisibility(true);
        toolbar.getBinding().leftActionText.setText(getString(R.string.generic_skip));
        toolbar.setTitle("");
    }

    public final void setEntryPoint(EntryPoint entryPoint) {
        this.entryPoint = entryPoint;
    }

    /**
     * Bit 32 of i replaces onOk with NoOpAction.INSTANCE; a non-null obj throws.
     */
    public static CompleteUserInfoSheet showCompleteUserInfoBottomSheet$default(FlowActivity flowActivity, boolean z, boolean z2, boolean z3, boolean z4, Function1 function1, Function0 function0, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCompleteUserInfoBottomSheet");
        }
        return flowActivity.showCompleteUserInfoBottomSheet(z, z2, z3, z4, function1, (i & 32) != 0 ? NoOpAction.INSTANCE : function0);
    }

    public final CompleteUserInfoSheet showCompleteUserInfoBottomSheet(boolean z, boolean z2, boolean z3, boolean z4, Function1<? super CompleteUserInfoSheet.SheetOption, Unit> onItemSelection, Function0<Unit> onOk) {
        Intrinsics.checkNotNullParameter(onItemSelection, "onItemSelection");
        Intrinsics.checkNotNullParameter(onOk, "onOk");
        // Only the first matching branch adds an option, so the list holds at most one: z2 without
        // z4 gives COMPLETE_USER_INFO, z2 with z4 gives PHONE_VALIDATION, neither gives
        // ADD_PAYMENT_METHOD, and z4 with z gives SUBSCRIPTION_EXPIRED.
        ArrayList arrayList = new ArrayList();
        if (z2 && !z4) {
            arrayList.add(CompleteUserInfoSheet.SheetOption.COMPLETE_USER_INFO);
        } else if (z2) {
            arrayList.add(CompleteUserInfoSheet.SheetOption.PHONE_VALIDATION);
        } else if (!z4) {
            arrayList.add(CompleteUserInfoSheet.SheetOption.ADD_PAYMENT_METHOD);
        } else if (z) {
            arrayList.add(CompleteUserInfoSheet.SheetOption.SUBSCRIPTION_EXPIRED);
        }
        // Example: z2 false, z4 true and z false leave the list empty, so no sheet is created,
        // onOk runs at once and null is returned.
        if (!arrayList.isEmpty()) {
            CompleteUserInfoSheet completeUserInfoSheet = new CompleteUserInfoSheet();
            // Mask 6 leaves the two null arguments at their defaults; z3 and onItemSelection are
            // passed through to the sheet.
            CompleteUserInfoSheet.setContentDefaults(completeUserInfoSheet, arrayList, null, null, z3, onItemSelection, 6, null);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            completeUserInfoSheet.show(supportFragmentManager, "dialog");
            return completeUserInfoSheet;
        }
        onOk.invoke();
        return null;
    }

    public enum EntryPoint {
        CHANGE_PHONE_NUMBER,
        PHONE_NUMBER_VALIDATION,
        LOGIN_FLOW,
        BIKEPASS_FLOW;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
