/*
 * An empty concrete class that declares no fields or methods.
 */
package delegate;

public class Delegate {
}
