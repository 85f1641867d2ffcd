package i.b;

/** A provider that lazily retrieves and caches the result of a delegate provider. */
public final class a<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

    /**
     * Ensures that the provider can only be wrapped once.
     *
     * @param <P> the provider type parameter
     * @param <T> the type parameter produced by the provider
     * @param provider the provider to wrap. Must not be null
     * @return A lazy-loaded and singleton wrapped provider
     * @throws NullPointerException if provider is null
     */
    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> a(P provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        // Wrapping an instance of this class again would only add a second lock around the same
        // cache, so it is handed back as is.
        if (provider instanceof a) {
            return provider; // already memoized
        }
        return new a<T>(provider);
    }

    /** Marks a value that has not been retrieved yet. */
    public static final Object c = new Object();

    /** The delegate provider; cleared once its value has been retrieved. */
    public volatile javax.inject.Provider<T> a;

    /** The cached value, or {@link #c} while not retrieved yet. */
    public volatile Object b = c;

    public a(javax.inject.Provider<T> provider) {
        this.a = provider;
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
        Object instance = this.b;
        // Fast path: once b holds anything other than c, no lock is taken. Because b is volatile,
        // this read sees the value written under the lock.
        if (instance == c) {
            synchronized (this) {
                instance = this.b;
                if (instance == c) {
                    // The delegate may call back into this get() on the same thread, since the
                    // lock is reentrant. That inner call stores b first, so the check below
                    // compares both results.
                    instance = a.get();
                    a(this.b, instance);
                    this.b = instance;
                    // The delegate is dropped only after b is set, so a thread that still sees c
                    // always finds a non-null delegate.
                    a = null;
                }
            }
        }
        return (T) instance;
    }

    // Verifies that if the result was previously initialized, that we're about to return
    // the same value.
    public static Object a(Object previousValue, Object newValue) {
        // The marker is compared by identity, so a cached null still counts as a previous value.
        boolean hadPreviousValue = previousValue != c;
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
