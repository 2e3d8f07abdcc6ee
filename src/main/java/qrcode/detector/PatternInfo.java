/*
 * Records a matched pattern's index, the count array passed in and two ResultPoints for the start
 * and end columns on one row. Equality and hashing use only the index, so infos from different
 * rows with the same index are equal.
 */
package qrcode.detector;

import com.google.zxing.ResultPoint;

public final class PatternInfo {
    private final int index;
    private final int[] offsets;
    private final ResultPoint[] points;

    public final ResultPoint[] getPoints() {
        return this.points;
    }

    public PatternInfo(int index, int[] countArray, int start, int end, int row) {
        super();
        this.index = index;
        // The caller's array itself is kept, so later changes to it show through getOffsets.
        offsets = countArray;
        points = new ResultPoint[]{
                new ResultPoint((float) start, (float) row),
                new ResultPoint((float) end, (float) row),
        };
    }

    public final int[] getOffsets() {
        return this.offsets;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PatternInfo)) {
            return false;
        } else {
            PatternInfo it = (PatternInfo) other;
            return index == it.index;
        }


    }

    @Override
    public int hashCode() {
        int result = this.index;
        return result;
    }

}
