/*
 * Appends an int's decimal form to a string: "x" and 5 give "x5".
 */
package unnamed;

public final class StringHelpers {
    public static String concat(String text, int number) {
        return text + number;
    }
}
