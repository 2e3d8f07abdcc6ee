/*
 * Immutable pair of ints with value equality and hashing, so pairs suit hashed collections.
 */
package qrcode.detector;

public class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }

    @Override
    public final boolean equals(Object other) {
        // Because this method is final, subclasses such as FinderCandidate compare by the two ints
        // alone.
        if (!(other instanceof IntPair)) {
            return false;
        } else {
            IntPair it = (IntPair) other;
            return this.first == it.first && this.second == it.second;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so (1, 2) and (2, 1) both hash to 3 and any (n,
        // n) hashes to 0.
        return Integer.hashCode(this.first) ^ Integer.hashCode(this.second);
    }

    @Override
    public final String toString() {
        // The pair (3, 7) prints as 3(7).
        return this.first + "(" + this.second + ")";
    }
}
