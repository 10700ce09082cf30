/*
 * A clock type whose only member is the shared DEFAULT instance.
 */
package util;

public class Clock {
    public static final Clock DEFAULT = new Clock();
}
