/*
 * Root of the ImplApi29 and ImplApi30 chain; it declares no members.
 */
package viewcompat;

public class ImplBase {
}
