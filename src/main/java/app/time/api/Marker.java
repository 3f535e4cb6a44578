/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package app.time.api;

public interface Marker {
}
