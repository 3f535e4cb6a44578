/*
 * Memberless singleton object that is visible only within this module and carries no state.
 */
package app.ui.edittext

internal object SentinelHolder
