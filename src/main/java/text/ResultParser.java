package text;

/**
 * Reads values out of the Alipay auth result string ("auth_code=\"...\"&result_code=\"200\"").
 */
public final class ResultParser {
    private ResultParser() {
    }

    /** The value without the double quotes around it, e.g. "\"200\"" gives "200". */
    public static String cleanValue(String value) {
        // The length check leaves a lone quote unchanged; null and unquoted values pass through.
        if (value != null && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }
}
