/*
 * Models one subscription plan and derives display data from its fields. getPriceInfo splits the
 * fee text into a PriceInfo, while isFree is fixed at construction from whether that text is
 * empty. The price lists are searched by tenant id, either for the first matching tenant's name or
 * for every matching category code paired with its products. Expiry date and the expired, future,
 * coupon, current and free-minute state can be changed later through setters; the other fields
 * stay fixed. Companion builds sample instances through the defaults-mask constructor.
 */
package dk.privifen.common.model.rest.data.enclosed.subscription;

import dk.privifen.common.model.rest.data.enclosed.MembershipCouponType;
import dk.privifen.common.model.rest.data.enclosed.TenantPriceList;
import dk.privifen.common.model.rest.data.generic.VehicleCategoryCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class Subscription implements Serializable {

    private final String description;

    private String expirationDate;
    private FreeProduct freeMinutes;
    private final List<SubscriptionFreeProductTimeBasedData> freeProductsTimeBased;
    /**
     * Set once in the constructor from subscriptionFeeInfo; nothing changes it afterwards, and the
     * fee text itself has no setter.
     */
    private final boolean isFree;
    private boolean isExpired;
    private boolean isFuture;
    private boolean isCoupon;
    private final MembershipCouponType membershipType;
    private boolean isCurrent;

    private final String name;
    private final int order;
    private final List<PriceList> priceLists;
    private final int subscriptionId;
    private final Integer subscriptionExpirationValue;

    private final String subscriptionFeeInfo;

    private final String subscriptionPeriod;

    public static final Companion Companion = new Companion(null);

    public static final String PERIOD_DAY = "Day";

    public static final String PERIOD_HOUR = "Hour";

    public static final String PERIOD_MONTH = "Month";

    public static final String PERIOD_YEAR = "Year";

    public static final String PERIOD_DAYS = "Days";

    public static final String PERIOD_HOURS = "Hours";

    public static final String PERIOD_MONTHS = "Months";

    public static final String PERIOD_YEARS = "Years";

    public static final String PERIOD_NEVER = "Never";

    public static final String GENERIC_H = "h";

    /**
     * subscriptionFeeInfo must not be null, because the constructor reads its length.
     */
    public Subscription(int subscriptionId, String name, String description, String subscriptionFeeInfo, String expirationDate, String subscriptionPeriod, Integer subscriptionExpirationValue, List<PriceList> priceLists, List<SubscriptionFreeProductTimeBasedData> freeProductsTimeBased, boolean isExpired, boolean isFuture, boolean isCoupon, MembershipCouponType membershipType, boolean isCurrent, FreeProduct freeMinutes, int order) {
        this.subscriptionId = subscriptionId;
        this.name = name;
        this.description = description;
        this.subscriptionFeeInfo = subscriptionFeeInfo;
        this.expirationDate = expirationDate;
        this.subscriptionPeriod = subscriptionPeriod;
        this.subscriptionExpirationValue = subscriptionExpirationValue;
        this.priceLists = priceLists;
        this.freeProductsTimeBased = freeProductsTimeBased;
        this.isExpired = isExpired;
        this.isFuture = isFuture;
        this.isCoupon = isCoupon;
        this.membershipType = membershipType;
        this.isCurrent = isCurrent;
        this.freeMinutes = freeMinutes;
        this.order = order;
        // Only an empty fee text makes the plan free here, so a fee text of "0" gives false,
        // whereas PriceInfo.isFree treats a price of "0" as free.
        this.isFree = subscriptionFeeInfo.length() == 0;
    }

    // Parameters whose bit is set in defaultsMask fall back to their default values.
    public /* synthetic */ Subscription(int subscriptionId, String name, String description, String subscriptionFeeInfo, String expirationDate, String subscriptionPeriod, Integer subscriptionExpirationValue, List<PriceList> priceLists, List<SubscriptionFreeProductTimeBasedData> freeProductsTimeBased, boolean isExpired, boolean isFuture, boolean isCoupon, MembershipCouponType membershipType, boolean isCurrent, FreeProduct freeMinutes, int order, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 0x400 to 0x4000 cover isFuture, isCoupon, membershipType, isCurrent and
        // freeMinutes. The samples pass 31744, which is 0x7C00 and sets all five bits, so those
        // arguments become false or null. No bit affects the first ten arguments or order, which
        // are always passed through as given.
        this(subscriptionId, name, description, subscriptionFeeInfo, expirationDate, subscriptionPeriod, subscriptionExpirationValue, priceLists, freeProductsTimeBased, isExpired,
                (defaultsMask & 0x400) != 0 ? false : isFuture,
                (defaultsMask & 0x800) != 0 ? false : isCoupon,
                (defaultsMask & 0x1000) != 0 ? null : membershipType,
                (defaultsMask & 0x2000) != 0 ? false : isCurrent,
                (defaultsMask & 0x4000) != 0 ? null : freeMinutes,
                order);
    }

    /**
     * Returns false for a null or empty list. Otherwise it collects the entries whose category
     * code is the same instance as the argument (compared with ==) and reports whether any were
     * found, so a null argument matches only entries whose code is also null.
     */
    private final boolean containFreeProductTimeBased(VehicleCategoryCode vehicleCategoryCode) {
        List<SubscriptionFreeProductTimeBasedData> list = this.freeProductsTimeBased;
        if (list == null || list.isEmpty()) {
            return false;
        }
        List<SubscriptionFreeProductTimeBasedData> list2 = this.freeProductsTimeBased;
        ArrayList arrayList = new ArrayList();
        for (Object obj : list2) {
            if (((SubscriptionFreeProductTimeBasedData) obj).getVehicleCategoryCode() == vehicleCategoryCode) {
                arrayList.add(obj);
            }
        }
        return !arrayList.isEmpty();
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getExpirationDate() {
        return this.expirationDate;
    }

    /**
     * Returns the tenant name from the first price list whose tenant id equals tenantId. It
     * returns null when nothing matches or when that tenant or its name is null. areEqual treats
     * two nulls as equal, so a null tenantId matches a price list with a null tenant, and the
     * result is then null.
     */
    public final String getFleetNameFromTenantId(String tenantId) {
        Object next;
        TenantPriceList tenant;
        String name;
        Iterator<PriceList> it = this.priceLists.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            PriceList priceList = (PriceList) next;
            if (Intrinsics.areEqual((tenant = priceList.getTenant()) == null ? null : tenant.getId(), tenantId)) {
                break;
            }
        }
        PriceList priceList2 = (PriceList) next;
        // The search stops at the first match, so a later price list with the same tenant id and a
        // non-null name is never consulted.
        return (priceList2 == null || (tenant = priceList2.getTenant()) == null || (name = tenant.getName()) == null) ? null : name;
    }

    public final FreeProduct getFreeMinutes() {
        return this.freeMinutes;
    }

    public final List<SubscriptionFreeProductTimeBasedData> getFreeProductsTimeBased() {
        return this.freeProductsTimeBased;
    }

    public final MembershipCouponType getMembershipType() {
        return this.membershipType;
    }

    public final String getName() {
        return this.name;
    }

    public final int getOrder() {
        return this.order;
    }

    // subscriptionFeeInfo has the form "price|priceComplete|priceDiscount".
    public final PriceInfo getPriceInfo() {
        // The parts start as empty strings, so a fee text with fewer parts leaves the later ones
        // empty: "10|15|5" fills all three, "10|15" leaves priceDiscount as "", and any fourth
        // part is ignored.
        String priceDiscount = "";
        String price = "";
        String priceComplete = "";
        int index = 0;
        // Splits on the literal "|" with no limit, so "a||b" gives three parts with an empty
        // middle, and an empty fee text gives one empty part, making price "" and PriceInfo.isFree
        // true.
        for (Object obj : StringsKt.split(this.subscriptionFeeInfo, new String[]{"|"}, false, 0)) {
            int nextIndex = index + 1;
            // throwIndexOverflow is reached only if the counter wraps negative after
            // Integer.MAX_VALUE parts.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String str = (String) obj;
            if (index == 0) {
                price = str;
            } else if (index == 1) {
                priceComplete = str;
            } else if (index == 2) {
                priceDiscount = str;
            }
            index = nextIndex;
        }
        return new PriceInfo(price, priceComplete, priceDiscount);
    }

    public final List<PriceList> getPriceLists() {
        return this.priceLists;
    }

    /**
     * Collects, in price-list order, one pair of vehicle category code and product list for every
     * price list whose tenant id equals tenantId. Unlike getFleetNameFromTenantId it keeps every
     * match, including repeated category codes, and it returns an empty list when nothing matches.
     */
    public final List<Pair<String, List<Product>>> getProductsForTenant(String tenantId) {
        ArrayList arrayList = new ArrayList();
        for (PriceList priceList : this.priceLists) {
            TenantPriceList tenant = priceList.getTenant();
            if (Intrinsics.areEqual(tenant != null ? tenant.getId() : null, tenantId)) {
                arrayList.add(new Pair(priceList.getVehicleCategoryCode(), priceList.getProducts()));
            }
        }
        return arrayList;
    }

    public final Integer getSubscriptionExpirationValue() {
        return this.subscriptionExpirationValue;
    }

    public final String getSubscriptionFeeInfo() {
        return this.subscriptionFeeInfo;
    }

    public final int getSubscriptionId() {
        return this.subscriptionId;
    }

    public final String getSubscriptionPeriod() {
        return this.subscriptionPeriod;
    }

    public final boolean isCoupon() {
        return this.isCoupon;
    }

    public final boolean isCurrent() {
        return this.isCurrent;
    }

    public final boolean isExpired() {
        return this.isExpired;
    }

    public final boolean isFree() {
        return this.isFree;
    }

    public final boolean isFuture() {
        return this.isFuture;
    }

    public final void setCoupon(boolean isCoupon) {
        this.isCoupon = isCoupon;
    }

    public final void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    /**
     * Setters exist only for the expiry date and the expired, future, coupon, current and
     * free-minute state; none of them touches isFree.
     */
    public final void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public final void setExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public final void setFreeMinutes(FreeProduct freeMinutes) {
        this.freeMinutes = freeMinutes;
    }

    public final void setFuture(boolean isFuture) {
        this.isFuture = isFuture;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Passes mask 31744 with a null marker, so isFuture, isCoupon and isCurrent become false
         * and membershipType and freeMinutes become null. The one price list comes from the
         * matching PriceList sample. The fee text is non-empty and has no "|", so isFree is false
         * and getPriceInfo puts the whole text into price.
         */
        public final Subscription getMock() {
            return new Subscription(225, "Mock Subscription Bari", "This is a mock subscription", "Mock subscription fee info", "2025-04-23T14:17:58.5630Z", "Monthly", 30, CollectionsKt.listOf(PriceList.Companion.getMock()), null, false, false, false, null, false, null, 1, 31744, null);
        }

        /**
         * Same values as getMock except the name and the PriceList sample; all four samples share
         * id 225, so getSubscriptionId cannot tell them apart.
         */
        public final Subscription getMockAlt() {
            return new Subscription(225, "Mock Subscription Altamura", "This is a mock subscription", "Mock subscription fee info", "2025-04-23T14:17:58.5630Z", "Monthly", 30, CollectionsKt.listOf(PriceList.Companion.getMockAlt()), null, false, false, false, null, false, null, 1, 31744, null);
        }

        public final Subscription getMockGrv() {
            return new Subscription(225, "Mock Subscription Gravina", "This is a mock subscription", "Mock subscription fee info", "2025-04-23T14:17:58.5630Z", "Monthly", 30, CollectionsKt.listOf(PriceList.Companion.getMockGrv()), null, false, false, false, null, false, null, 1, 31744, null);
        }

        public final Subscription getMockMtm() {
            return new Subscription(225, "Mock Subscription Molfetta", "This is a mock subscription", "Mock subscription fee info", "2025-04-23T14:17:58.5630Z", "Monthly", 30, CollectionsKt.listOf(PriceList.Companion.getMockMtm()), null, false, false, false, null, false, null, 1, 31744, null);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
