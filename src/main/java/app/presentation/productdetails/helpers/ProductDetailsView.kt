/*
 * View contract for product details: a UI messenger that can also display a given position.
 */
package app.presentation.productdetails.helpers

import app.ui.message.UiMessenger

interface ProductDetailsView : UiMessenger {

    fun showPosition(position: Int)

}
