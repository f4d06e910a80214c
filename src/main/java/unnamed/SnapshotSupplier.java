package unnamed;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Supplies a singleton instance of a Snapshot.
 */
public final class SnapshotSupplier implements Provider {
    public static SnapshotSupplier INSTANCE = new SnapshotSupplier();
    public final Provider<Snapshot> provider;

    /**
     * Constructor that initializes the provider with a DoubleCheck factory.
     */
    public SnapshotSupplier() {
        SnapshotFactory factory = new SnapshotFactory();
        DelegateFactory delegateFactory = new DelegateFactory<>(factory);
        this.provider = DoubleCheck.provider(delegateFactory);
    }

    @Override
    public final Object get() {
        return provider.get();
    }
}
