/*
 * Four onboarding steps, each with an integer id from 0 to 3, plus a lookup that turns an id back
 * into its step and falls back to FIRST for any id that matches none.
 */
package app.booking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum OnboardingStep {
    FIRST(0),
    SECOND(1),
    THIRD(2),
    FOURTH(3);
    
    private static final EnumEntries<OnboardingStep> entries = EnumEntriesKt.enumEntries(values());
    public static final Lookup Companion = new Lookup(null);
    private final int id;

    private OnboardingStep(int id2) {
        this.id = id2;
    }

    public final int getId() {
        return this.id;
    }

    public static final class Lookup {
        public Lookup(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Lookup() {
        }

        /**
         * Linear scan over values(). findById(2) gives THIRD; findById(7) or findById(-1) gives
         * FIRST, the same as findById(0).
         */
        public final OnboardingStep findById(int id) {
            OnboardingStep onboardingStep = null;
            OnboardingStep[] entries = OnboardingStep.values();
            int length = entries.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                OnboardingStep it = entries[i];
                if (it.getId() == id) {
                    onboardingStep = it;
                    break;
                }
                i++;
            }
            return onboardingStep == null ? OnboardingStep.FIRST : onboardingStep;
        }
    }
}
