/*
 * dispose invokes the stored remove Method on component with listener as its argument; each call
 * invokes it again.
 */
package layout;

import java.lang.reflect.Method;

/**
 * Removes a listener from the component it was added to.
 */
public final class Subscription {
    public final Method remove;
    public final Object component;
    public final Object listener;

    public Subscription(Method remove, Object component, Object listener) {
        this.remove = remove;
        this.component = component;
        this.listener = listener;
    }

    public void dispose() {
        try {
            remove.invoke(component, listener);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
