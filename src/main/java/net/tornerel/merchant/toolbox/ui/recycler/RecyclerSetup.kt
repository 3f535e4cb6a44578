package net.tornerel.merchant.toolbox.ui.recycler

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerSetup {
    /**
     * A vertical list; a fixed size and nested scrolling stay on unless turned off.
     */
    fun setup(
        context: Context,
        recyclerView: RecyclerView,
        hasFixedSize: Boolean = true,
        nestedScrollingEnabled: Boolean = true
    ) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(hasFixedSize)
        recyclerView.isNestedScrollingEnabled = nestedScrollingEnabled
    }
}
