package i.b;

/** A provider of {@code T} values. */
public interface b<T> extends javax.inject.Provider<T> {}
