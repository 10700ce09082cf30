/*
 * An empty class with no fields or methods of its own.
 */
package track;

public class TrackHolder {
}
