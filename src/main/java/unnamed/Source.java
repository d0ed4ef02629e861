/*
 * Contract for a positioned reader that returns SourcePoints for a given position.
 */
package unnamed;

public interface Source {
    boolean isReady();

    boolean isLast();

    SourcePoints readAt(long position);

    long getPosition();
}
