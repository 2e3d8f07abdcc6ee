/*
 * Coordinate pair carrying its PatternInfo and a hit counter starting at zero; equality comes from
 * IntPair, so info and hits are ignored.
 */
package qrcode.detector;

final class FinderCandidate
        extends IntPair {
    private final PatternInfo info;
    private int hitCount;

    PatternInfo getPatternInfo() {
        return this.info;
    }

    int getHitCount() {
        return this.hitCount;
    }

    void incrementHitCount() {
        ++this.hitCount;
    }

    FinderCandidate(int first, int second, PatternInfo info) {
        super(first, second);
        this.info = info;
    }
}
