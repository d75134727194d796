package cmn;

public final class StringUtils {
    private StringUtils() {
    }

    /** Each word starting with a capital letter: "auto contrast" gives "Auto Contrast". */
    public static String toDisplayName(String name) {
        StringBuilder result = new StringBuilder(name.length());
        boolean wordStart = true;
        for (char c : name.toCharArray()) {
            result.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return result.toString();
    }

    /** name with every character that is not a letter, digit, '.', '-' or '_' replaced by '_'. */
    public static String toSafeName(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
