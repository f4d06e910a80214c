package unnamed;

/**
 * Replacement for the object that SnapshotSupplier hands out; it holds nothing.
 */
public final class Snapshot {
}
