/*
 * Abstract row reader on ZXing's OneDReader that owns scratch count, weight and score arrays. The
 * protected getters return the same arrays each time, so all calls on one instance share their
 * contents. Static helpers nudge a count by its score, test four run lengths against a ratio band
 * and a spread limit, and pick the first pattern that matches measured counts.
 */
package qrcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class FinderPatternFinder
        extends OneDReader {

    private final int[] stateCounts;

    private final int[] counts;
    private final float[] weights;
    private final float[] scores;
    private final int[] leftCounts;
    private final int[] rightCounts;

    protected FinderPatternFinder() {
        stateCounts = new int[4];
        counts = new int[8];
        weights = new float[4];
        scores = new float[4];
        // Each half holds counts.length / 2 = 4 slots, the same length as stateCounts, weights and
        // scores.
        leftCounts = new int[counts.length / 2];
        rightCounts = new int[counts.length / 2];
    }

    protected final int[] getCounts() {
        return counts;
    }

    protected final float[] getScores() {
        return scores;
    }

    protected final float[] getWeights() {
        return weights;
    }

    protected final int[] getLeftCounts() {
        return leftCounts;
    }

    protected final int[] getStateCounts() {
        return stateCounts;
    }

    protected final int[] getRightCounts() {
        return rightCounts;
    }

    /**
     * Increments the count whose score is the highest.
     */
    protected static void incrementHighest(int[] values, float[] scores) {
        // Index 0 starts as best and later indices win only with a strictly greater score, so ties
        // go to the lowest index; scores {0.2, 0.9, 0.9} bump values[1]. The loop runs to
        // values.length, so scores needs at least that many entries.
        int maxIndex = 0;
        float maxScore = scores[maxIndex];
        int i = 1;

        for (int length = values.length; i < length; ++i) {
            float score = scores[i];
            if (score > maxScore) {
                maxIndex = i;
                maxScore = score;
            }
        }

        values[maxIndex]++;
    }

    /**
     * Decrements the count whose score is the lowest.
     */
    protected static void decrementLowest(int[] values, float[] scores) {
        // Strict less-than sends ties to the lowest index too; no lower bound stops the count from
        // going negative.
        int minIndex = 0;
        float minScore = scores[minIndex];
        int i = 1;

        for (int length = values.length; i < length; ++i) {
            float score = scores[i];
            if (score < minScore) {
                minIndex = i;
                minScore = score;
            }
        }
        values[minIndex]--;
    }

    /**
     * Checks the ratio of the first two counts to the total and that no count is ten times the smallest.
     */
    protected static boolean isFinderRatio(int[] stateCountsDeterminesIndex) {
        // Reads indices 0 to 3, so at least four counts are needed. Example {4, 6, 1, 1}: 10 / 12
        // is about 0.833, inside the band, and min 1 with max 6 gives 6 < 10, so true.
        int stateCountTotal = stateCountsDeterminesIndex[0] + stateCountsDeterminesIndex[1];
        float ratio = (float) stateCountTotal / (stateCountsDeterminesIndex[2] + stateCountTotal + stateCountsDeterminesIndex[3]);
        // If the first four counts are all zero, 0 / 0 gives NaN, which fails both bounds and
        // returns false.
        if (ratio >= 0.7916667F && ratio <= 0.89285713F) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            int[] values = stateCountsDeterminesIndex;
            int i = 0;


            int scale;
            for (int length = stateCountsDeterminesIndex.length; i < length; ++i) {
                scale = values[i];
                if (scale > max) {
                    max = scale;
                }

                if (scale < min) {
                    min = scale;
                }
            }

            // With non-negative counts, any zero makes 10 * min zero, so the check fails.
            return max < 10 * min;
        } else {
            return false;
        }
    }

    /**
     * Returns the index of the first pattern that matches the counts closely enough.
     */
    protected static int findBestPatternIndex(int[] counts, int[][] finderPatterns) throws NotFoundException {
        for (int i = 0; i < finderPatterns.length; ++i) {
            // Returns the first pattern under the variance limit in array order, not the closest
            // one.
            if (OneDReader.patternMatchVariance(counts, finderPatterns[i], 0.45F) < 0.2F) {
                return i;
            }
        }
        // Also reached when finderPatterns is empty.
        throw NotFoundException.getNotFoundInstance();
    }
}
