package app.booking;

/** Callbacks for actions on a list item, by position. */
public interface ItemActionListener {
    default void onEdit(int index) {
        onActionClick(index);
    }

    default void onDelete(int index) {
        onNegativeClick(index);
    }

    default void onSelect(int index) {
        onDismiss(index);
    }

    default void onRemove(int index) {
        onAlternativeClick(index);
    }

    // Area: trip4
    // The popup's buttons under the names the trip screen uses: action is the primary button,
    // alternative the secondary, negative the tertiary, dismiss the close icon.
    default void onActionClick(int id) {}

    default void onAlternativeClick(int id) {}

    default void onNegativeClick(int id) {}

    default void onDismiss(int id) {}

    /**
     * Do-nothing bodies for each action. Calling one ignores both the listener and the index.
     */
    public static final class ItemActionDefaults {

        public static void defaultSelect(ItemActionListener listener, int index) {}

        public static void defaultRemove(ItemActionListener listener, int index) {}

        public static void defaultDelete(ItemActionListener listener, int index) {}

        public static void defaultEdit(ItemActionListener listener, int index) {}
    }

    /** The do-nothing bodies under the names Java callers of the Kotlin interface use. */
    public static final class DefaultImpls {

        public static void onEdit(ItemActionListener listener, int index) {}

        public static void onDelete(ItemActionListener listener, int index) {}

        public static void onSelect(ItemActionListener listener, int index) {}

        public static void onRemove(ItemActionListener listener, int index) {}
    }
}
