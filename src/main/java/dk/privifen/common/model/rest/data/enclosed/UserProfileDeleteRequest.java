/*
 * Holds one reason string that cannot change after construction; the constructor rejects null, and
 * getReason returns it unchanged.
 */
package dk.privifen.common.model.rest.data.enclosed;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileDeleteRequest {
    private final String reason;

    public UserProfileDeleteRequest(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }

    public final String getReason() { return reason; }
}
