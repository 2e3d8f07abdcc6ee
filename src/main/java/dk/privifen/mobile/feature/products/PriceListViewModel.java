/*
 * Builds the display rows of a subscription's price list for one tenant, and lists the distinct
 * tenants that have price lists. The activity calls setSubscription first, and both getters read
 * that shared field. Until it is set, one getter returns an empty list and the other returns null.
 * For each pair the subscription returns for a tenant, products named "Trip duration" are grouped
 * by product id, sorted by order and turned into stepped rows, and every other product group then
 * adds one row taken from its first product. Each result pair keeps the input pair's first element
 * as a label beside its rows, so the caller can choose where to show them.
 */
package dk.privifen.mobile.feature.products;

import android.content.Context;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.enclosed.TenantPriceList;
import dk.privifen.common.model.rest.data.enclosed.subscription.PriceList;
import dk.privifen.common.model.rest.data.enclosed.subscription.Product;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.TextValueUtils;

import app.core.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PriceListViewModel extends BaseViewModel {
    /**
     * Set by the activity from an intent extra; while null, getPriceListItems returns an empty
     * list and getTenantPriceLists returns null.
     */
    private Subscription subscription;

    /**
     * Returns one pair per entry of subscription.getProductsForTenant(tenant), in that order, each
     * holding the entry's first element and a new list of PriceItem rows; duration rows come
     * before the other product rows.
     */
    public final List<Pair<String, List<PriceListsActivity.PriceItem>>> getPriceListItems(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "tenant");
        List<Pair<String, List<PriceListsActivity.PriceItem>>> arrayList = new ArrayList<>();
        Subscription subscription = this.subscription;
        if (subscription != null) {
            for (Pair pair : subscription.getProductsForTenant(str)) {
                // The row list is created here and filled in place by both passes below, so the
                // null checks on it never fail in this method.
                Pair pair2 = new Pair(pair.getFirst(), new ArrayList());
                Iterable products = (Iterable) pair.getSecond();
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : products) {
                    // An exact, case-sensitive name match selects the stepped duration products;
                    // the second pass below takes the complement, so each product lands in exactly
                    // one pass.
                    if (Intrinsics.areEqual(((Product) obj).getProductName(), "Trip duration")) {
                        arrayList2.add(obj);
                    }
                }
                // LinkedHashMap keeps product ids in first-seen order, so row order follows the
                // input position of each id's first product; a null id forms its own group.
                Map linkedHashMap = new LinkedHashMap();
                for (Object obj2 : arrayList2) {
                    Integer productId = ((Product) obj2).getProductId();
                    Object obj3 = linkedHashMap.get(productId);
                    if (obj3 == null) {
                        obj3 = new ArrayList();
                        linkedHashMap.put(productId, obj3);
                    }
                    ((List) obj3).add(obj2);
                }
                // Trip duration steps are shown with cumulative durations and prices; the last step repeats
                Iterator it = linkedHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    // Steps are sorted by their order value, nulls first, before totals are
                    // accumulated, because the running sums below depend on step order.
                    List sorted = CollectionsKt.sortedWith((Iterable) ((Map.Entry) it.next()).getValue(), new OrderComparator());
                    double totalDuration = 0.0d;
                    int size = sorted.size();
                    double totalPrice = 0.0d;
                    for (int i = 0; i < size; i++) {
                        // A group with one product gets a single per-minute row with lastDuration
                        // true, built from the view_price_list_each_min text.
                        if (sorted.size() == 1) {
                            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                            String string = context.getString(R.string.view_price_list_each_min);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            // The chunk is divided by 60 and truncated to an int for the format
                            // argument, so a chunk of 90 shows as 1.
                            String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf((int) (((Product) sorted.get(i)).getChunk() / 60))}, 1));
                            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                            List list2 = (List) pair2.getSecond();
                            if (list2 != null) {
                                list2.add(new PriceListsActivity.PriceItem(format, TextValueUtils.formatEuro(((Product) sorted.get(i)).getChunkPrice()), true));
                            }
                        } else if (i == CollectionsKt.getLastIndex(sorted)) {
                            StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
                            String string2 = context.getString(R.string.view_price_list_each_min_subsequent);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            String format2 = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf((int) (((Product) sorted.get(i)).getChunk() / 60))}, 1));
                            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                            List list3 = (List) pair2.getSecond();
                            if (list3 != null) {
                                list3.add(new PriceListsActivity.PriceItem(format2, TextValueUtils.formatEuro(((Product) sorted.get(i)).getChunkPrice()), true));
                            }
                        } else {
                            // Earlier steps add to running totals, so each row shows cumulative
                            // duration and price. Example: chunks 900, 900, 600 priced 1.0, 1.5,
                            // 0.5 give rows for 900 at 1.0 and 1800 at 2.5, then a last row of 10
                            // at 0.5.
                            totalDuration += ((Product) sorted.get(i)).getChunk();
                            totalPrice += ((Product) sorted.get(i)).getChunkPrice();
                            StringCompanionObject stringCompanion3 = StringCompanionObject.INSTANCE;
                            String format3 = String.format("%s", Arrays.copyOf(new Object[]{AppUtils.instance.untilMinutesLabel(totalDuration, context)}, 1));
                            Intrinsics.checkNotNullExpressionValue(format3, "format(...)");
                            List list4 = (List) pair2.getSecond();
                            if (list4 != null) {
                                // Mask 4 makes the default-argument constructor use false for
                                // lastDuration, so cumulative rows never get the dot separator.
                                list4.add(new PriceListsActivity.PriceItem(format3, TextValueUtils.formatEuro(totalPrice), false, 4, null));
                            }
                        }
                    }
                }
                Iterable otherProducts = (Iterable) pair.getSecond();
                ArrayList arrayList3 = new ArrayList();
                for (Object obj4 : otherProducts) {
                    if (!Intrinsics.areEqual(((Product) obj4).getProductName(), "Trip duration")) {
                        arrayList3.add(obj4);
                    }
                }
                Map linkedHashMap2 = new LinkedHashMap();
                for (Object obj5 : arrayList3) {
                    Integer productId2 = ((Product) obj5).getProductId();
                    Object obj6 = linkedHashMap2.get(productId2);
                    if (obj6 == null) {
                        obj6 = new ArrayList();
                        linkedHashMap2.put(productId2, obj6);
                    }
                    ((List) obj6).add(obj5);
                }
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                    // Only the first product of each id group supplies the row's name and price;
                    // later products with the same id add nothing.
                    String productName = ((Product) CollectionsKt.first((List) entry.getValue())).getProductName();
                    List list5 = (List) pair2.getSecond();
                    if (list5 != null) {
                        list5.add(new PriceListsActivity.PriceItem(productName, TextValueUtils.formatEuro(((Product) CollectionsKt.first((List) entry.getValue())).getChunkPrice()), false, 4, null));
                    }
                }
                // A pair is added even when neither pass produced rows, leaving an empty row list
                // for that entry.
                arrayList.add(pair2);
            }
        }
        return arrayList;
    }

    /**
     * Returns the tenant of each price list, keeping the first occurrence of each name in source
     * order; returns null, not an empty list, when the subscription or its price lists are null.
     */
    public final List<TenantPriceList> getTenantPriceLists() {
        Subscription subscription = this.subscription;
        ArrayList collection = null;
        if (subscription != null) {
            List<PriceList> priceLists = subscription.getPriceLists();
            if (priceLists != null) {
                // Initial capacity is the list size, or 10 if the input were not a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(priceLists, 10));
                for (PriceList priceList : priceLists) {
                    arrayList.add(priceList.getTenant());
                }
                // Keep one tenant per name
                HashSet hashSet = new HashSet();
                collection = new ArrayList();
                for (Object obj : arrayList) {
                    TenantPriceList tenantPriceList = (TenantPriceList) obj;
                    // HashSet.add returns false for a name already seen, which drops later tenants
                    // with that name; a null tenant and a tenant with a null name share the null
                    // key, so only the first of those is kept.
                    if (hashSet.add(tenantPriceList != null ? tenantPriceList.getName() : null)) {
                        collection.add(obj);
                    }
                }
            }
        }
        return collection;
    }

    /**
     * Must be called before either getter for them to return data; the activity calls it only when
     * the intent carries a subscription.
     */
    public final void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
