/*
 * Extends ImplApi29, and through it ImplBase, adding no members.
 */
package viewcompat;

public class ImplApi30 extends ImplApi29 {
}
