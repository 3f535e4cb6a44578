/*
 * Sealed version state whose single case wraps a version string.
 */
package app.version

sealed class VersionState {
    class Version(val version: String): VersionState()

}
