/*
 * Holds the injected services, coroutine scope and mutable screen values shared by order-details
 * handlers such as SlideCompletedHandler.
 */
package app.orderdetails.presenter

import app.contracts.Validatable
import app.network.ErrorMapper
import app.scope.CoroutineScopeHolder
import javax.inject.Inject

class OrderDetailsState @Inject constructor(
        val orderService: Validatable,
        val scopeProvider: CoroutineScopeHolder,
        val merchantErrorParser: ErrorMapper
) {

  lateinit var args: OrderDetailsArgument

  var view: OrderDetailsView? = null

  var customeNumber: String = ""

  /**
   * Must be assigned before SlideCompletedHandler succeeds, since reading an unset lateinit throws
   * UninitializedPropertyAccessException.
   */
  lateinit var referenceNumber: String

}
