/*
 * Holds the three price strings that Subscription.getPriceInfo splits out of a fee text, and
 * reports whether the price counts as free.
 */
package dk.privifen.common.model.rest.data.enclosed.subscription;

import kotlin.jvm.internal.Intrinsics;

public final class PriceInfo {

    private final String price;

    private final String priceComplete;

    private final String priceDiscount;

    public PriceInfo(String price, String priceComplete, String priceDiscount) {
        this.price = price;
        this.priceComplete = priceComplete;
        this.priceDiscount = priceDiscount;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getPriceComplete() {
        return this.priceComplete;
    }

    public final String getPriceDiscount() {
        return this.priceDiscount;
    }

    public final boolean isFree() {
        // Only the exact strings "0" and "" count as free. areEqual accepts null, so a null price
        // gives false, and "0.00" is not free either.
        return Intrinsics.areEqual(this.price, "0") || Intrinsics.areEqual(this.price, "");
    }
}
