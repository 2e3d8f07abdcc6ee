/*
 * Holds three payment filters (invoice type, duration and payment method), each as LiveData that
 * callers observe. The public setters each pick one enum value and write it through a helper that
 * chooses setValue or postValue depending on the thread. countActiveFilters compares the current
 * values with ALL to count how many filters are narrowing the list.
 */
package app.payments.filter;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.common.model.rest.data.enclosed.payment.FilterDuration;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsInvoiceType;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsMethodType;
import dk.privifen.mobile.ui.BaseViewModel;

public final class PaymentsFilterViewModel extends BaseViewModel {

    private MutableLiveData<FilterPaymentsInvoiceType> invoiceTypeFilter = new MutableLiveData<>();
    private MutableLiveData<FilterDuration> durationFilter = new MutableLiveData<>();
    private MutableLiveData<FilterPaymentsMethodType> paymentMethodFilter = new MutableLiveData<>();

    /**
     * The defaults leave one filter active from the start. Duration is LAST_MONTH, so
     * countActiveFilters returns 1 right after construction on the main thread.
     */
    public PaymentsFilterViewModel() {
        resetInvoiceType();
        setLastMonthFilter();
        resetPaymentMethod();
    }

    private void setInvoiceType(FilterPaymentsInvoiceType type) {
        update(invoiceTypeFilter, type);
    }

    private void setPaymentMethod(FilterPaymentsMethodType method) {
        update(paymentMethodFilter, method);
    }

    private void setDuration(FilterDuration duration) {
        update(durationFilter, duration);
    }

    private static <T> void update(MutableLiveData<T> data, T value) {
        // On the main thread the value is set at once. From other threads postValue queues it, so
        // getValue or countActiveFilters called straight afterwards may still see the old value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    public void setLastMonthFilter() {
        setDuration(FilterDuration.LAST_MONTH);
    }

    public void setLastSixMonthsFilter() {
        setDuration(FilterDuration.LAST_SIX_MONTH);
    }

    public void setPaymentsInvoiceFilter() {
        setInvoiceType(FilterPaymentsInvoiceType.PAYMENTS);
    }

    public void setRechargeInvoiceFilter() {
        setInvoiceType(FilterPaymentsInvoiceType.RECHARGE);
    }

    public void setWalletMethodFilter() {
        setPaymentMethod(FilterPaymentsMethodType.WALLET);
    }

    public void resetInvoiceType() {
        setInvoiceType(FilterPaymentsInvoiceType.ALL);
    }

    public void resetPaymentMethod() {
        setPaymentMethod(FilterPaymentsMethodType.ALL);
    }

    public void setAllDurations() {
        setDuration(FilterDuration.ALL);
    }

    public void setApplePayFilter() {
        setPaymentMethod(FilterPaymentsMethodType.APPLE_PAY);
    }

    public void setBlikFilter() {
        setPaymentMethod(FilterPaymentsMethodType.BLIK);
    }

    /**
     * Return number of active filters
     */
    public int countActiveFilters() {
        // Example: RECHARGE with ALL durations and WALLET gives 2. A null value differs from ALL,
        // so it also counts as active.
        int counter = 0;

        if (invoiceTypeFilter.getValue() != FilterPaymentsInvoiceType.ALL) {
            counter++;
        }

        if (durationFilter.getValue() != FilterDuration.ALL) {
            counter++;
        }

        if (paymentMethodFilter.getValue() != FilterPaymentsMethodType.ALL) {
            counter++;
        }

        return counter;
    }

    public void setCreditCardFilter() {
        setPaymentMethod(FilterPaymentsMethodType.CREDIT_CARD);
    }

    /**
     * Get current duration filter
     */
    public MutableLiveData<FilterDuration> getDurationFilter() {
        // The mutable LiveData itself is returned, so a caller can write to it directly without
        // going through the thread check in update.
        return durationFilter;
    }

    /**
     * Get current payment method filter
     */
    public MutableLiveData<FilterPaymentsMethodType> getPaymentMethodFilter() {
        return paymentMethodFilter;
    }

    public MutableLiveData<FilterPaymentsInvoiceType> getInvoiceTypeFilter() {
        return invoiceTypeFilter;
    }

    public void setGooglePayFilter() {
        setPaymentMethod(FilterPaymentsMethodType.GOOGLE_PAY);
    }
}
