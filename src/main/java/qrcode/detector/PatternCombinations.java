/*
 * Counting helpers for width sequences. binomial computes n choose k in integer arithmetic.
 * countValidSequences goes position by position and sums how many sequences with the same length
 * and total share the earlier widths but have a smaller width at that position.
 */
package qrcode.detector;

public final class PatternCombinations {

    // Binomial coefficient "n choose k".
    static private int binomial(int n, int k) {
        // Makes k the smaller of k and n - k, then multiplies n down past the larger while
        // dividing by 1 to k: binomial(5, 2) gives 5, then 20 / 2 = 10. Large n can overflow the
        // int product.
        int maxDenominator = n - k;
        if (maxDenominator <= k) {
            int swap = maxDenominator;
            maxDenominator = k;
            k = swap;
        }
        int result = 1;
        int j = 1;
        for (; n > maxDenominator; n--) {
            result *= n;
            if (j <= k) {
                result /= j;
                j++;
            }
        }
        for (; j <= k; j++) {
            result /= j;
        }

        return result;
    }

    public static int countValidSequences(int[] arrayLengths,
                                          int scaledShorterStart,
                                          boolean trailing
    ) {
        int countOfLengths = 0;
        for (int item : arrayLengths) {
            countOfLengths += item;
        }

        int ways = 0;
        int mask = 0;
        // The last width is fixed by the remaining total, so it is never varied. Example {2, 1, 1}
        // with a large limit: total 4, and width 1 at position 0 leaves 3 over 2 parts, so
        // binomial(2, 1) = 2 is the result.
        for (int i = 0, bar = arrayLengths.length - 1; i < bar; i++) {
            mask |= (1 << i);
            int foo1 = 1;
            for (int left = arrayLengths[i]; foo1 < left; foo1++) {

                int partial = binomial(countOfLengths - foo1 - 1, (arrayLengths.length - i) - 2);

                // mask is zero only when no width so far, including this trial one, is 1; then
                // splits whose remaining parts are all at least 2 are removed.
                if (trailing && (mask == 0)) {
                    int rest = countOfLengths - foo1;
                    int elements = (arrayLengths.length - i) - 1;
                    if (rest - elements >= elements) {
                        partial -= binomial(rest - elements - 1, elements - 1);
                    }
                }

                // Removes splits where one remaining part exceeds scaledShorterStart, counted once
                // for each position that part could take; with one part left, that part simply
                // equals the rest.
                if (((arrayLengths.length - i) - 1) > 1) {
                    int not_yet = 0;
                    for (int j = countOfLengths - foo1 - ((arrayLengths.length - i) - 2);
                         j > scaledShorterStart; j--) {
                        int restAfter = countOfLengths - foo1 - j;
                        int elementsAfter = (arrayLengths.length - i) - 3;
                        not_yet += binomial(restAfter - 1, elementsAfter);
                    }
                    partial -= (bar - i) * not_yet;
                } else {
                    partial -= (countOfLengths - foo1) > scaledShorterStart ?
                            1 : 0;
                }
                ways += partial;
                mask &= ~(1 << i);
            }
            countOfLengths -= foo1;
        }

        return ways;
    }
}
