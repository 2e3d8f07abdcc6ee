/*
 * Immutable holder of one integer status code, with no mapping or validation of its value.
 */
package dk.privifen.common.model.rest.data;

public final class GetUserStatusResponseData {
    private final int status;

    public final int getStatus() {
        return this.status;
    }

    public GetUserStatusResponseData(int status) {
        super();
        this.status = status;
    }

}
