package i.b;

/** A provider that lazily retrieves and caches the result of a delegate provider. */
public final class DoubleCheck<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

    /**
     * Ensures that the provider can only be wrapped once.
     *
     * @param <P> the provider type parameter
     * @param <T> the type parameter produced by the provider
     * @param provider the provider to wrap. Must not be null
     * @return A lazy-loaded and singleton wrapped provider
     * @throws NullPointerException if provider is null
     */
    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> provider(P provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        // Wrapping an instance of this class again would only add a second lock around the same
        // cache, so it is handed back as is.
        if (provider instanceof DoubleCheck) {
            return provider; // already memoized
        }
        return new DoubleCheck<T>(provider);
    }

    /** Marks a value that has not been retrieved yet. */
    public static final Object UNINITIALIZED = new Object();

    /** The delegate provider; cleared once its value has been retrieved. */
    public volatile javax.inject.Provider<T> provider;

    /** The cached value, or {@link #UNINITIALIZED} while not retrieved yet. */
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(javax.inject.Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * {@inheritDoc}
     *
     * <p>This {@code get()} is safe to call by multiple threads simultaneously.
     */
    @Override
    @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
    public T get() {
        // double-checked locking
        Object result = this.instance;
        // Fast path: once instance holds anything other than UNINITIALIZED, no lock is taken.
        // Because instance is volatile, this read sees the value written under the lock.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    // The delegate may call back into this get() on the same thread, since the
                    // lock is reentrant. That inner call stores instance first, so the check below
                    // compares both results.
                    result = provider.get();
                    reentrantCheck(this.instance, result);
                    this.instance = result;
                    // The delegate is dropped only after instance is set, so a thread that still
                    // sees UNINITIALIZED always finds a non-null delegate.
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    // Verifies that if the result was previously initialized, that we're about to return
    // the same value.
    public static Object reentrantCheck(Object previousValue, Object newValue) {
        // The marker is compared by identity, so a cached null still counts as a previous value.
        boolean hadPreviousValue = previousValue != UNINITIALIZED;
        if (hadPreviousValue && previousValue != newValue) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + previousValue
                            + " & "
                            + newValue
                            + ". This is likely due to a circular dependency.");
        }

        return newValue;
    }
}
