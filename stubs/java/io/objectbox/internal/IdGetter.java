// Stand-in for ObjectBox (io.objectbox 2.x): an in-memory store, because ObjectBox's native library is not served for Arm.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
