package unnamed;

/**
 * Replacement for the table that maps EmptyMessage's dynamicMethod numbers to its cases.
 */
public final class ReflectMethodTable {
    public static final int[] switchMap = {1, 2, 3, 4, 5, 6, 7};
}
