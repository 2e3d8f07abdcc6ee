package membership;

import dk.privifen.common.model.rest.data.enclosed.MembershipStatus;

import java.util.EnumSet;
import java.util.Set;

/**
 * Membership statuses that count as a standing request: confirmed ones and those still waiting
 * for confirmation. A rejected membership does not count.
 */
public final class MembershipStatuses {
    public static final Companion Companion = new Companion();

    private static final Set<MembershipStatus> ACTIVE = EnumSet.of(MembershipStatus.CONFIRMED, MembershipStatus.UNCONFIRMED);

    public static final class Companion {
        private Companion() {
        }

        public final Set<MembershipStatus> getActiveStatuses() {
            return ACTIVE;
        }
    }
}
