package app.booking;

/** Callbacks for actions on a list item, by position. */
public interface ItemActionListener {
    public abstract void onEdit(int index);

    public abstract void onDelete(int index);

    public abstract void onSelect(int index);

    public abstract void onRemove(int index);

    /**
     * Do-nothing bodies for each action. Calling one ignores both the listener and the index.
     */
    public static final class ItemActionDefaults {

        public static void defaultSelect(ItemActionListener listener, int index) {}

        public static void defaultRemove(ItemActionListener listener, int index) {}

        public static void defaultDelete(ItemActionListener listener, int index) {}

        public static void defaultEdit(ItemActionListener listener, int index) {}
    }
}
