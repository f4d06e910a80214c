package unnamed;

/**
 * Replacement for the options message that PayloadMessage holds: only its default instance is
 * used.
 */
public final class Settings {
    public static final Settings DEFAULT_INSTANCE = new Settings();
}
