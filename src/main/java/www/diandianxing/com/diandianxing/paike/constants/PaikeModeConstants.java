/*
 * Defines two shared integer mode values, 1 and 2.
 */
package www.diandianxing.com.diandianxing.paike.constants;

public class PaikeModeConstants {
    public static final int MODE_ONE=1;
    public static final int MODE_TWO=2;
}
