package i.b;

/** A provider of {@code T} values. */
public interface Factory<T> extends javax.inject.Provider<T> {}
