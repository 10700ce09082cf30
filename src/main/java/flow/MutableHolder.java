/*
 * An empty marker interface; StateHolder implements it.
 */
package flow;

public interface MutableHolder {
}
