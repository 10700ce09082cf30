/*
 * Wraps a Class; ConsumerHandler casts accepted values with it.
 */
package reflect;

public final class ClassRef {
    public final Class type;

    public ClassRef(Class type) {
        this.type = type;
    }
}
