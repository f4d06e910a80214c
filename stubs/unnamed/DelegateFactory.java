package unnamed;

import javax.inject.Provider;

/**
 * Replacement for the generated dagger factory that hands get() on to the provider it was made
 * with.
 */
public final class DelegateFactory<T> implements Provider<T> {
    public final Provider<T> delegate;

    public DelegateFactory(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
