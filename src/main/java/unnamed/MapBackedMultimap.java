/*
 * Empty abstract type; KeySet takes one as its owner argument.
 */
package unnamed;

public abstract class MapBackedMultimap {
}
