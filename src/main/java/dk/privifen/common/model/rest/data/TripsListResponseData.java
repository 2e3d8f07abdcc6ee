/*
 * One page of trip details with its page index and total page count, all stored exactly as passed.
 */
package dk.privifen.common.model.rest.data;

import java.util.List;

public final class TripsListResponseData {
    private final List<TripDetailsResponseData> data;
    /**
     * Not checked against totalPages; an empty data list is allowed.
     */
    private final int pageIndex;
    private final int totalPages;

    public final List<TripDetailsResponseData> getData() {
        return this.data;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    public TripsListResponseData(List<TripDetailsResponseData> data, int pageIndex, int totalPages) {
        super();
        this.data = data;
        this.pageIndex = pageIndex;
        this.totalPages = totalPages;
    }

}
