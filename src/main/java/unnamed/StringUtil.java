package unnamed;

public final class StringUtil {
    public static String join(String first, String second) {
        return first + second;
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
