/*
 * Integer ceiling division for positive operands: 7 and 2 give (7+1)/2 = 4.
 */
package unnamed;

public final class NumberUtil {
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
