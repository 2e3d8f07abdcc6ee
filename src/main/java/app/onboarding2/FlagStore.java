/*
 * Declares per-user markers, each tested by an is-method and set by the matching mark-method, plus
 * two global booleans. Callers can then check and record these flags without knowing how they are
 * stored.
 */
package app.onboarding2;

public interface FlagStore {
    // --- lectura ---
    boolean isOnTutorialShown(String userId);
    boolean isOnboardingTutorialSubscriptionShown(String userId);
    boolean isLaterRedeem(String userId);
    boolean isHubQuizShown(String userId);
    boolean isNfcReaderTutorialShown(String userId);
    /**
     * Unlike the methods above, onCreateRan and keyLockOpen are single values that take no userId.
     */
    boolean getOnCreateRan();
    boolean consumeKeyLockOpen(); // true si estaba abierto y lo resetea a false

    // --- escritura ---
    void markTutorialShown(String userId);
    void markOnboardingSubscriptionShown(String userId);
    void markLaterRedeem(String userId);
    void markHubQuizShown(String userId);
    void markNfcReaderTutorialShown(String userId);
    void setOnCreateRan(boolean value);
    void openKeyLock(); // set keyLockOpen TRUE
}
