/*
 * One page of payment list items with its page index and total page count, all stored exactly as
 * passed.
 */
package dk.privifen.common.model.rest.data;

import dk.privifen.common.model.rest.data.enclosed.SinglePaymentListItem;

import java.util.List;

public final class PaymentsListResponseData {
    private final List<SinglePaymentListItem> data;
    /**
     * Nothing checks pageIndex against totalPages or fixes whether counting starts at zero or one.
     */
    private final int pageIndex;
    private final int totalPages;

    public final List<SinglePaymentListItem> getData() {
        return this.data;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    public PaymentsListResponseData(List<SinglePaymentListItem> data, int pageIndex, int totalPages) {
        super();
        this.data = data;
        this.pageIndex = pageIndex;
        this.totalPages = totalPages;
    }

}
