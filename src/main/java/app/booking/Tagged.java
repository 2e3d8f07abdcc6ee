package app.booking;

/**
 * Indicates that the item has a custom {@code tag}.
 */
public interface Tagged {
    /**
     * Set a tag for the item.
     * @param tag the {@link String} tag
     */
    public abstract void setTag(String tag);

    /**
     * Get the item's tag.
     * @return the tag
     */
    public abstract Object getTag();
}
