/*
 * One page of booking items with its page index and total page count, all stored exactly as
 * passed.
 */
package dk.privifen.common.model.rest.data;

import dk.privifen.common.model.rest.data.enclosed.BookingItem;

import java.util.List;

public final class ReservationListResponseData {
    private final List<BookingItem> data;
    /**
     * Not checked against totalPages, and the list size is not tied to either number.
     */
    private final int pageIndex;
    private final int totalPages;

    public final List<BookingItem> getData() {
        return this.data;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    public ReservationListResponseData(List<BookingItem> data, int pageIndex, int totalPages) {
        super();
        this.data = data;
        this.pageIndex = pageIndex;
        this.totalPages = totalPages;
    }

}
