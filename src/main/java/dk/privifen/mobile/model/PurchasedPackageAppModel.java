/*
 * Turns a PurchasedPackage from the REST model into a flat app model. It holds the remaining
 * quantity, the expiry date both as the received text and as a parsed Date, and the product name.
 * Companion.from does the conversion; the constructor only stores values, so every field but
 * qtyLeft may be null.
 */
package dk.privifen.mobile.model;

import dk.privifen.common.model.rest.data.enclosed.PurchasedPackage;
import dk.privifen.common.model.rest.data.enclosed.PurchasedPackageInnerProduct;

import app.core.AppUtils;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PurchasedPackageAppModel {

    public static final Companion Companion = new Companion(null);

    private final double qtyLeft;
    @org.jetbrains.annotations.Nullable
    private final String expiredDate;
    @org.jetbrains.annotations.Nullable
    private final Date expDate;
    @org.jetbrains.annotations.Nullable
    private final String productName;

    public PurchasedPackageAppModel(double qtyLeft, @org.jetbrains.annotations.Nullable String expiredDate, @org.jetbrains.annotations.Nullable Date expDate, @org.jetbrains.annotations.Nullable String productName) {
        this.qtyLeft = qtyLeft;
        this.expiredDate = expiredDate;
        this.expDate = expDate;
        this.productName = productName;
    }

    @org.jetbrains.annotations.Nullable
    public final Date getExpDate() {
        return this.expDate;
    }

    @org.jetbrains.annotations.Nullable
    public final String getExpiredDate() {
        return this.expiredDate;
    }

    @org.jetbrains.annotations.Nullable
    public final String getProductName() {
        return this.productName;
    }

    public final double getQtyLeft() {
        return this.qtyLeft;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final PurchasedPackageAppModel from(@NotNull PurchasedPackage responseModel) {
            Intrinsics.checkNotNullParameter(responseModel, "responseModel");
            // Parses only when an expiry string exists, so a package without one gets a null
            // expDate and parseDate is never called with null.
            Date parsedDate = responseModel.getExpiredDate() != null ? AppUtils.instance.parseDate(responseModel.getExpiredDate()) : null;
            PurchasedPackageInnerProduct product;
            // A missing product gives a null productName; the raw expiry string is copied
            // unchanged next to its parsed form.
            return new PurchasedPackageAppModel(responseModel.getQtyLeft(), responseModel.getExpiredDate(), parsedDate, (product = responseModel.getProduct()) != null ? product.getName() : null);
        }
    }
}
