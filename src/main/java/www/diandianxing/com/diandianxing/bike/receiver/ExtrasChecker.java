package www.diandianxing.com.diandianxing.bike.receiver;

/**
 * Checks a push message's extras string.
 */
public class ExtrasChecker {

    /** True for null, empty or blank extras. */
    public static boolean isEmpty(String extras) {
        // trim() drops every character at or below space, so "  \n" counts as empty.
        return extras == null || extras.trim().length() == 0;
    }
}
