package dk.privifen.mobile.model.restResultAction;

/**
 * Result of a REST call: whether it succeeded, its status code and the kind of action.
 */
public final class RestResponseAction {

    private final boolean success;
    private final int code;
    private final RestResponseActionType type;

    /**
     * All fields are set once here and never change.
     */
    public RestResponseAction(boolean succes,int code, RestResponseActionType type) {
        this.success = succes;
        this.code = code;
        this.type = type;
    }

    public boolean getSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public RestResponseActionType getType() {
        return type;
    }
}
