/*
 * Fills the hours card once a tenant is picked in the fleet bottom sheet. SafetyPagesAdapter
 * builds one instance per HOURS_SERVICE bind, handing over that page's holder, itself and the
 * sheet. When the sheet reports a choice, the tenant's hours string is looked up in the adapter's
 * customer-care pairs and turned into day lines for the seven rows. The sheet is then closed, and
 * the page switches from the empty banner to the hours row.
 */
package app.booking;

import android.content.Context;

import app.core.AppUtils;

import norsadex.SubscriptionHoursViewHolder;

import dk.privifen.mobile.ui.TextValueUtils;
import dk.privifen.mobile.ui.ViewSpanUtils;

import app.subscription.SelectionStore;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import appcontext.AppContextProvider;

import unnamed.FleetSelectBottomSheet;

import kotlin.jvm.internal.Intrinsics;

public final class HoursTenantCallback implements SelectionStore {
    final SubscriptionHoursViewHolder viewHolder;

    final SafetyPagesAdapter adapter;

    final FleetSelectBottomSheet bottomSheet;

    HoursTenantCallback(SubscriptionHoursViewHolder viewHolder, SafetyPagesAdapter adapter, FleetSelectBottomSheet bottomSheet) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.bottomSheet = bottomSheet;
    }

    @Override // app.subscription.SelectionStore
    public void selectTenantAndPriceList(String tenantName, String tenantId) {
        Intrinsics.checkNotNullParameter(tenantName, "tenantName");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        ViewSpanUtils.setViewVisibilityDefaults$default(this.viewHolder.getSelectFleet(), true, 0, 2, null);
        this.viewHolder.getSelectFleet().setText(tenantName);
        Context context = AppContextProvider.getContext();
        Pair<String, String> pair = null;
        // getTutorialData is not null-checked because the adapter builds this callback only after
        // finding tutorialData and its customer care hours non-null. The first pair whose key
        // equals tenantId wins, so duplicate ids resolve to the earliest entry.
        for (Pair<String, String> entry : this.adapter.getTutorialData().getCustomerCareHours()) {
            if (Intrinsics.areEqual(entry.getFirst(), tenantId)) {
                pair = entry;
                break;
            }
        }

        // s stays null when no tenant matches, and orDefault then receives the adapter's
        // defaultHours as its alternative.
        String s = pair != null ? pair.getSecond() : null;
        List<Pair<String, String>> hours = AppUtils.INSTANCE.scheduleEntries(context, TextValueUtils.orDefault(s, this.adapter.getDefaultHours()));
        ArrayList<String> hourLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hours, 10));
        for (Pair<String, String> entry : hours) {
            hourLines.add(entry.getSecond());
        }
        // bindHourLines is private, so the synthetic accessor is used; it needs at least seven
        // lines, Monday first.
        SafetyPagesAdapter.access$bindHourLines(this.adapter, hourLines, this.viewHolder);
        this.bottomSheet.dismiss();
        ViewSpanUtils.setViewVisibilityDefaults$default(this.viewHolder.getBannerNoSubscription(), false, 0, 2, null);
        ViewSpanUtils.setViewVisibilityDefaults$default(this.viewHolder.getFilterRow(), true, 0, 2, null);
    }
}
