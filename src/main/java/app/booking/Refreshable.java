package app.booking;

/**
 * Indicates that the view is refreshable.
 */
public interface Refreshable {
    /**
     * Implementations update their own content; nothing is passed or returned.
     */
    public abstract void refresh();
}
