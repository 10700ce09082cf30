package extractor;

/**
 * The caller's track output, passed through to the extractor.
 */
public interface Adjuster {
}
