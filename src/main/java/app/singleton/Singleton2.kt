/*
 * Declares one stateless object that has no members.
 */
package app.singleton

object Singleton2
