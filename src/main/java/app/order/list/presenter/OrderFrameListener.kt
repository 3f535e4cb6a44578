/*
 * Connects the pull-to-refresh frame to the order list. A pull restarts loading from page 1,
 * except while the fragment's initial-load flag is set: that refresh only clears the flag and
 * fetches nothing. A pull is allowed only while the recycler view cannot scroll further up, that
 * is, while it sits at its top.
 */
package app.order.list.presenter

import android.view.View
import net.tornerel.merchant.app.presentation.order.orderlist.OrderFragment
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

class OrderFrameListener(private val fragment: OrderFragment) : PtrHandler {
    override fun onRefreshBegin(frame: PtrFrameLayout) {
        if (!fragment.showInitialLoad) {
            fragment.presenter.apply {
                page = 1
                loadItems(true)
            }
        } else {
            fragment.showInitialLoad = false
        }
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        return !PtrDefaultHandler.canChildScrollUp(fragment.binding.recyclerview)
    }
}
