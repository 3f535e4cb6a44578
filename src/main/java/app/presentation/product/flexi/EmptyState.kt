/*
 * Declares a singleton object with no members and no behavior.
 */
package app.presentation.product.flexi

object EmptyState {

}
