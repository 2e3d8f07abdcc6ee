/*
 * Wraps an array of BikeInfo entries; the getter returns the stored array itself, so element
 * changes are shared by all holders.
 */
package dk.privifen.common.model.rest.data;

import dk.privifen.common.model.rest.data.enclosed.BikeInfo;

public final class GetBikesInfoResponseData {
    private final BikeInfo[] list;

    public final BikeInfo[] getList() {
        return this.list;
    }

    public GetBikesInfoResponseData(BikeInfo[] list) {
        super();
        this.list = list;
    }

}
