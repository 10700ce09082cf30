/*
 * PropertyAnimator calls runStartAction and runEndAction as an animation of its view begins and
 * finishes; the static checks need no instance.
 */
package base;

/**
 * An animation listener with start and end hooks, and the null checks that callers share.
 */
public abstract class ListenerBase {
    public abstract void runEndAction();

    public abstract void runStartAction();

    public static void checkValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            // For example, checkParameter(null, "view") throws NullPointerException with the
            // message Parameter view must not be null.
            throw new NullPointerException("Parameter " + name + " must not be null");
        }
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal; otherwise the equals of a decides.
        return a == null ? b == null : a.equals(b);
    }
}
