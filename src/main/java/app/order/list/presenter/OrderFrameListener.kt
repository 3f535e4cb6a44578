package app.order.list.presenter

import android.view.View
import net.tornerel.merchant.app.presentation.order.orderlist.OrderFragment
import s.a.a.a.a.b_2
import s.a.a.a.a.c
import s.a.a.a.a.d

class OrderFrameListener(private val fragment: OrderFragment) : d {
    /**
     * The first call after showInitialLoad is set only clears the flag; every later call goes back
     * to page 1 and reloads as a refresh.
     */
    override fun a(frame: c) {
        if (!fragment.showInitialLoad) {
            fragment.presenter.apply {
                page = 1
                loadItems(true)
            }
        } else {
            fragment.showInitialLoad = false
        }
    }

    override fun b(frame: c, content: View, header: View): Boolean {
        return b_2.c(fragment.binding.contentView)
    }
}
