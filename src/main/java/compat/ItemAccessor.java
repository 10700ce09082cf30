/*
 * Reads a start index and a flag from an untyped item.
 */
package compat;

public interface ItemAccessor {
    int getStartIndex(Object item);

    boolean isFlagSet(Object item);
}
