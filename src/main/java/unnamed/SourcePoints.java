/*
 * Empty class whose instances Source.readAt returns.
 */
package unnamed;

public class SourcePoints {
}
