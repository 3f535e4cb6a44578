/*
 * Stand-in for net.tornerel.androidtoolbox.settings.KryptoType, an outside library that no
 * registry serves: only the members the app calls.
 */
package net.tornerel.androidtoolbox.settings

/** How stored preferences are kept; this stand-in stores values as given for either type. */
enum class KryptoType {
    NO_CRYPT,
    DEFAULT
}
