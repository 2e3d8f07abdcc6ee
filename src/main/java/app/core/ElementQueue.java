package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ElementQueue {
    private List<Object> items;

    /**
     * Keeps the given list itself, so changes made through either reference show in both.
     */
    public ElementQueue(List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final int size() {
        return this.items.size();
    }

    @Override
    public String toString() {
        return this.items.toString();
    }

    public final void enqueue(Object element) {
        Intrinsics.checkNotNullParameter(element, "element");
        this.items.add(element);
    }

    public final Object peek() {
        // Throws on an empty queue, unlike removeFirst, which returns null.
        return this.items.get(0);
    }

    public final Object removeFirst() {
        if (isEmpty()) {
            return null;
        }
        return this.items.remove(0);
    }

    // Area: trip4
    // Whether the head element is on screen; only one is shown at a time.
    private boolean showing;

    public final boolean isShowing() {
        return this.showing;
    }

    public final void markShowing() {
        this.showing = true;
    }

    /** The head element was closed: it leaves the queue and the next one may be shown. */
    public final void dismissCurrent() {
        removeFirst();
        this.showing = false;
    }
}
