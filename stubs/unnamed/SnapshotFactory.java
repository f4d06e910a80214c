package unnamed;

import javax.inject.Provider;

/**
 * Replacement for the generated dagger factory of Snapshot: a new one on each get().
 */
public final class SnapshotFactory implements Provider<Snapshot> {
    @Override
    public Snapshot get() {
        return new Snapshot();
    }
}
