/*
 * Switches the order screen's fragment tab on selection. While a stored pending-notification flag
 * is true, selecting the first tab reloads the headers and then clears the flag.
 */
package app.order

import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.google.android.material.tabs.TabLayout
import net.tornerel.merchant.app.presentation.order.OrderActivity

class OrderTabSelectedListener(
    private val activity: OrderActivity
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        //nothing
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        //nothing
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val selected = when(tab.position) {
            in 0..2 -> tab.position
            else -> {
                // Any position outside 0 to 2 maps to 3. For example, 5 or -1 both select tab 3.
                3
            }
        }

        // Allowing state loss lets the transaction commit even after the activity has saved its
        // state.
        activity.fragNavController.switchTab(selected, FragNavTransactionOptions.newBuilder().apply { allowStateLoss = true }.build())

        if (selected == 0) {
            if (activity.notificationService.settings.getBoolean("key_receive_pending_notif", true)) {
                activity.presenter.loadOrderHeaders(0)
                // The flag defaults to true, so the first visit reloads. Storing false stops later
                // reloads on this tab until the flag is set again.
                activity.notificationService.settings.putBoolean("key_receive_pending_notif", false)
            }
        }
    }
}
