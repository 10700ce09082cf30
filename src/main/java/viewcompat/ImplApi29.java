/*
 * Extends ImplBase and adds no members of its own.
 */
package viewcompat;

public class ImplApi29 extends ImplBase {
}
