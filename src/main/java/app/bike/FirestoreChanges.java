/*
 * Holds the stations or bikes added, removed and modified in one Firestore snapshot as three
 * lists. The constructor stores the given lists without copying, and the dispatch code in
 * DockStationRepository builds one instance per snapshot even when nothing passed its filters.
 * Equality and hashing depend on all three lists, compared in the order added, removed, changed.
 * The casts in the constructor and getRemoved are unchecked.
 */
package app.bike;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FirestoreChanges<T> {
    private final List<T> added;
    private List<? extends T> removed;
    private final List<T> changed;

    public FirestoreChanges(List<? extends T> added, List<? extends T> removed, List<? extends T> changed) {
        Intrinsics.checkNotNullParameter(added, "added");
        Intrinsics.checkNotNullParameter(removed, "removed");
        Intrinsics.checkNotNullParameter(changed, "changed");
        this.added = (List<T>) added;
        this.removed = removed;
        this.changed = (List<T>) changed;
    }

    public final List<T> getAdded() {
        return added;
    }

    public final List<T> getChanged() {
        return changed;
    }

    public final List<T> getRemoved() {
        return (List<T>) removed;
    }

    /**
     * True only when all three lists are empty, which lets consumers skip snapshots whose
     * documents were all filtered out.
     */
    public final boolean isEmpty() {
        return this.added.isEmpty() && this.removed.isEmpty() && this.changed.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FirestoreChanges)) {
            return false;
        } else {
            FirestoreChanges otherChanges = (FirestoreChanges) other;
            if (!Intrinsics.areEqual(this.added, otherChanges.added)) {
                return false;
            } else if (!Intrinsics.areEqual(this.removed, otherChanges.removed)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.changed, otherChanges.changed);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the list hashes with multiplier 31. Example: list hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        int result = this.added.hashCode();
        result = result * 31 + this.removed.hashCode();
        result = result * 31 + this.changed.hashCode();
        return result;
    }

    @Override
    public String toString() {
        List<T> added = this.added;
        List<? extends T> removed = this.removed;
        List<T> changed = this.changed;
        return "FirestoreChanges(added=" + added + ", removed=" + removed + ", changed=" + changed + ")";
    }
}
