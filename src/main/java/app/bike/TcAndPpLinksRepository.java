/*
 * Builds the legal-document links from tenant settings and emits them as a Single.
 */
package app.bike;

import io.reactivex.Single;

import dk.privifen.mobile.model.TcAndPpLinks;

import kotlin.jvm.internal.Intrinsics;

public final class TcAndPpLinksRepository {
    private final TenantSettings settingsRepository;

    public TcAndPpLinksRepository(TenantSettings tenantSettings) {
        Intrinsics.checkNotNullParameter(tenantSettings, "settingsRepository");
        this.settingsRepository = tenantSettings;
    }

    /**
     * An empty unfair-clauses URL, which is also the TenantSettings default, becomes null so
     * callers can treat that link as absent; the other two URLs are passed as stored, empty or
     * not.
     */
    private final String getUnfairClausesUrlOrNull() {
        if (!Intrinsics.areEqual(this.settingsRepository.getUnfairClausesUrl(), "")) {
            return this.settingsRepository.getUnfairClausesUrl();
        }
        return null;
    }

    public final Single<TcAndPpLinks> loadLinks() {
        // Single.just captures the settings when loadLinks is called, not when the Single is
        // subscribed.
        Single<TcAndPpLinks> just = Single.just(new TcAndPpLinks(this.settingsRepository.getTermsAndConditionsUrl(), this.settingsRepository.getPrivacyPolicyUrl(), getUnfairClausesUrlOrNull()));
        Intrinsics.checkNotNullExpressionValue(just, "just(...)");
        return just;
    }
}
