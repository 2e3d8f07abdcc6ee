package dk.privifen.mobile.model.restResultAction;

/**
 * Specifies what action happened
 * - Add - a new object was added
 * - Edit - an object was edited
 * - Delete - an object was deleted
 */
public enum RestResponseActionType {
    /**
     * Declaration order fixes ordinal values, with UNDEFINED first at 0.
     */
    UNDEFINED,
    ADD,
    EDIT,
    DELETE
}
