/*
 * Injectable mutable holder for a details view reference and a position, starting as null and 0.
 */
package app.presentation.productdetails.helpers

import javax.inject.Inject

class PresenterState @Inject constructor(){
    var view : ProductDetailsView? = null
    var position : Int = 0
}
