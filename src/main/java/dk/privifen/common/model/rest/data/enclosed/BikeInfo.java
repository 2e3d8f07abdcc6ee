/*
 * Immutable holder of three identifying strings for one bike, each required to be non-null at
 * construction, and each returned unchanged by its getter.
 */
package dk.privifen.common.model.rest.data.enclosed;

import kotlin.jvm.internal.Intrinsics;

public final class BikeInfo {
    private final String BTName;
    private final String VisualID;
    private final String TabletImei;

    /**
     * Every argument is checked before any field is assigned, so a null in any position throws and
     * no partly filled instance is produced.
     */
    public BikeInfo(String BTName, String VisualID, String TabletImei) {
        Intrinsics.checkNotNullParameter(BTName, "BTName");
        Intrinsics.checkNotNullParameter(VisualID, "VisualID");
        Intrinsics.checkNotNullParameter(TabletImei, "TabletImei");
        this.BTName = BTName;
        this.VisualID = VisualID;
        this.TabletImei = TabletImei;
    }

    public final String getBTName() { return BTName; }

    public final String getTabletImei() { return TabletImei; }

    public final String getVisualID() { return VisualID; }
}
