package unnamed;

/**
 * Replacement for the table that maps PayloadMessage's dynamicMethod numbers to its cases.
 */
public final class ModelMethodTable {
    public static final int[] switchMap = {1, 2, 3, 4, 5, 6, 7};
}
