package payment.flow;

import androidx.lifecycle.MutableLiveData;

import app.core.AppUtils;

import dk.privifen.common.model.rest.data.PaymentsListResponseData;
import dk.privifen.common.model.rest.data.enclosed.FilterRequest;
import dk.privifen.common.model.rest.data.enclosed.QueryRequest;
import dk.privifen.common.model.rest.data.enclosed.SinglePaymentListItem;
import dk.privifen.common.model.rest.data.enclosed.SortRequest;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterDuration;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsInvoiceType;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsMethodType;
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentInvoiceType;
import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.ui.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

/**
 * The user's payments, one page at a time, narrowed by invoice type, period and payment method.
 * Pages are one-based; each loaded page is emitted on its own (the list screen appends it), and
 * hasMore tells whether a later page exists. filter holds the number of filters in use, which the
 * list shows on its filter card.
 */
public final class PaymentsListViewModel extends BaseViewModel {
    private final PaymentManager paymentManager;
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(PaymentsListViewModel.class);
    private final MutableLiveData<List<SinglePaymentListItem>> paymentsList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    private final MutableLiveData<Integer> filter = new MutableLiveData<>(0);
    /** The next page to ask for. */
    private int pageNumber = 1;
    /** Set by the list while it asks for a further page; cleared when any page request ends. */
    private boolean refreshing;

    public PaymentsListViewModel(PaymentManager paymentManager) {
        Intrinsics.checkNotNullParameter(paymentManager, "paymentManager");
        this.paymentManager = paymentManager;
    }

    public final MutableLiveData<List<SinglePaymentListItem>> getPaymentsList() {
        return this.paymentsList;
    }

    public final MutableLiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public final MutableLiveData<Boolean> getHasMore() {
        return this.hasMore;
    }

    public final MutableLiveData<Integer> getFilter() {
        return this.filter;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final boolean isRefreshing() {
        return this.refreshing;
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * The default-argument form: bit 8 of mask leaves out page, which then starts again at 1.
     */
    public static void loadPayments(PaymentsListViewModel viewModel, FilterPaymentsInvoiceType invoiceType, FilterDuration duration,
            FilterPaymentsMethodType methodType, int page, int mask, Object marker) {
        viewModel.loadPayments(invoiceType, duration, methodType, (mask & 8) != 0 ? 1 : page);
    }

    /**
     * Loads the given page from the start of the list: the first page shows the loading view.
     */
    public final void loadPayments(FilterPaymentsInvoiceType invoiceType, FilterDuration duration, FilterPaymentsMethodType methodType, int page) {
        Intrinsics.checkNotNullParameter(invoiceType, "invoiceType");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(methodType, "methodType");
        this.pageNumber = page;
        this.loadingState.setValue(Boolean.TRUE);
        loadPage(buildQuery(page, invoiceType, duration, methodType));
    }

    public final void loadNextPage(FilterPaymentsInvoiceType invoiceType, FilterDuration duration, FilterPaymentsMethodType methodType, int page) {
        Intrinsics.checkNotNullParameter(invoiceType, "invoiceType");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(methodType, "methodType");
        this.logger.debug("loadNextPage " + page);
        loadPage(buildQuery(page, invoiceType, duration, methodType));
    }

    private void loadPage(QueryRequest query) {
        Disposable disposable = this.paymentManager.loadPayments(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPageLoaded(response), error -> {
                    this.logger.warn("loadPayments for page " + query.getPageIndex() + " failed: " + error.getMessage());
                    this.refreshing = false;
                    this.loadingState.setValue(Boolean.FALSE);
                    this.hasMore.setValue(Boolean.FALSE);
                    this.paymentsList.setValue(CollectionsKt.emptyList());
                    postError(error);
                });
        getDisposables().add(disposable);
    }

    private void onPageLoaded(PaymentsListResponseData response) {
        this.refreshing = false;
        this.loadingState.setValue(Boolean.FALSE);
        this.pageNumber = response.getPageIndex() + 1;
        this.hasMore.setValue(response.getTotalPages() - response.getPageIndex() > 0);
        this.paymentsList.setValue(response.getData());
    }

    /**
     * Newest first. ALL of a filter adds no condition; the conditions present are joined with
     * "and".
     */
    private QueryRequest buildQuery(int page, FilterPaymentsInvoiceType invoiceType, FilterDuration duration, FilterPaymentsMethodType methodType) {
        List<FilterRequest> filters = new ArrayList<>();
        if (invoiceType != FilterPaymentsInvoiceType.ALL) {
            // Recharges on their own, or every payment but recharges
            String operator = invoiceType == FilterPaymentsInvoiceType.RECHARGE ? "eq" : "neq";
            filters.add(new FilterRequest("invoiceType", operator, String.valueOf(PaymentInvoiceType.RECHARGE.getValue()), null, new ArrayList<>()));
        }
        if (duration != FilterDuration.ALL) {
            Calendar calendar = Calendar.getInstance();
            // Field 2 is Calendar.MONTH
            calendar.add(2, duration == FilterDuration.LAST_SIX_MONTH ? -6 : -1);
            String dateString = AppUtils.instance.createDateFormat().format(calendar.getTime());
            filters.add(new FilterRequest("createDate", "gte", dateString, null, new ArrayList<>()));
        }
        if (methodType != FilterPaymentsMethodType.ALL) {
            filters.add(new FilterRequest("paymentMethodType", "eq", methodType.getNameValue(), null, new ArrayList<>()));
        }
        List<SortRequest> sorts = CollectionsKt.listOf(new SortRequest("createDate", "desc"));
        FilterRequest combined = new FilterRequest(null, null, null, "and", filters);
        return new QueryRequest(page, 20, sorts, combined);
    }
}
