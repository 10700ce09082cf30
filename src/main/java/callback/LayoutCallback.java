/*
 * Single-method callback; ConsumerHandler passes each accepted value to invoke.
 */
package callback;

public interface LayoutCallback {
    void invoke(Object info);
}
