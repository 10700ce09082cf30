/*
 * Static helpers: a null marker, a proxy builder, and argument and state checks.
 */
package support;

import common.Marker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class Helpers {
    /** Stands for null where a container can't hold null. */
    public static final Marker NULL_MARKER = new Marker("NULL");

    public static Object castTo(Class type, InvocationHandler handler) {
        // A null handler gives null; otherwise the proxy implements only type, which must be an
        // interface or Proxy throws IllegalArgumentException.
        return handler == null ? null : Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws with no message, unlike checkArgument.
     */
    public static void checkState(boolean ok) {
        if (!ok) {
            throw new IllegalStateException();
        }
    }
}
