/*
 * An error that carries the server's ResponseStatus and reports that status's own message, so
 * subscribers can read the full status through getStatus.
 */
package app.network;

import dk.privifen.common.model.rest.response.ResponseStatus;

public final class StatusException extends Throwable {
    private final ResponseStatus status;

    public StatusException(ResponseStatus status) {
        this.status = status;
    }

    public final ResponseStatus getStatus() {
        return this.status;
    }

    @Override
    public String getMessage() {
        return status.getMessage();
    }
}
