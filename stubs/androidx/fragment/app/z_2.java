// Stand-in for an unchecked exception of AndroidX Fragment.
package androidx.fragment.app;

public class z_2 extends RuntimeException {
    public z_2() {
    }
}
