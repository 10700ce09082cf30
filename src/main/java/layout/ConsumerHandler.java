/*
 * Backs a dynamic proxy, such as one made by Helpers.castTo, turning accept calls into
 * LayoutCallback.invoke. Object methods use the proxy's identity, so a proxy equals only itself
 * and hashes like System.identityHashCode; any other method name throws
 * UnsupportedOperationException.
 */
package layout;

import callback.LayoutCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import reflect.ClassRef;

/**
 * Answers a Consumer proxy: accept hands the value, cast to type, to the callback.
 */
public final class ConsumerHandler implements InvocationHandler {
    public final ClassRef type;
    public final LayoutCallback callback;

    public ConsumerHandler(ClassRef type, LayoutCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // cast throws ClassCastException when the argument is not a type instance; null
                // passes through to the callback.
                callback.invoke(type.type.cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "Consumer@" + Integer.toHexString(System.identityHashCode(proxy));
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
