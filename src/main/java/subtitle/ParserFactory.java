/*
 * An empty interface; DefaultParserFactory is the implementation shown.
 */
package subtitle;

public interface ParserFactory {
}
