package report;

import app.network.RestCallFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * The reports' access to the back end, provided by AppModule.provideReportManager; nothing calls
 * it yet.
 */
public final class ReportManager {
    private final RestCallFactory callFactory;

    public ReportManager(RestCallFactory callFactory) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        this.callFactory = callFactory;
    }
}
