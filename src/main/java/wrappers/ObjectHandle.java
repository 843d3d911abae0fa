/* Wraps an object to hand it to a service. */
package wrappers;

public final class ObjectHandle {
    public final Object object;

    public ObjectHandle(Object object) {
        this.object = object;
    }
}
