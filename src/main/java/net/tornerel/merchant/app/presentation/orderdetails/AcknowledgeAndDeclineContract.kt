package net.tornerel.merchant.app.presentation.orderdetails

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.orderdetails.presenter.OrderDetailsArgument

/**
 * Opens OrderDetailsActivity for one order; the result is the "key_result" the screen sends back,
 * or null when it sends none.
 */
class AcknowledgeAndDeclineContract : ActivityResultContract<OrderDetailsArgument, AcknowledgeAndDeclineContract.Result?>() {

    override fun createIntent(context: Context, input: OrderDetailsArgument): Intent {
        return Intent(context, OrderDetailsActivity::class.java)
            .putExtra("feature-order-details-args.details", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result? {
        return intent?.getSerializableExtra("key_result") as? Result
    }

    enum class Result {
        SHOULD_REFRESH,
        CANCELLED,
        DECLINESUCCESS,
        ACKNOWLEDGESUCCESS
    }
}
