package app.order

import b.i.a.d
import com.google.android.material.tabs.TabLayout
import net.tornerel.merchant.app.presentation.order.OrderActivity

class OrderTabSelectedListener(
    private val activity: OrderActivity
) : TabLayout.d {

    override fun a(tab: TabLayout.g?) {
        //nothing
    }

    override fun b(tab: TabLayout.g?) {
        //nothing
    }

    override fun c(tab: TabLayout.g) {
        // Positions 0, 1 and 2 pass through unchanged. Any other position, including a negative
        // one, becomes 3.
        val selected = when(tab.d) {
            in 0..2 -> tab.d
            else -> {
                3
            }
        }

        activity.fragNavController.j(selected, d.a().apply { b = true }.a())

        if (selected == 0) {
            // The flag defaults to true when unset. Clearing it after the reload means later
            // selections of tab 0 skip the reload until the flag is set again.
            if (activity.notificationService.settings.getBoolean("key_receive_pending_notif", true)) {
                activity.presenter.loadOrderHeaders(0)
                activity.notificationService.settings.put("key_receive_pending_notif", false)
            }
        }
    }
}
