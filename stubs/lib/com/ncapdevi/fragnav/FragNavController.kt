// Stand-in for FragNav (com.ncapdevi:frag-nav 3.x), which no registry serves: a controller that
// shows one root fragment per tab in a container and switches between them. Only the members the
// app calls; tabs are switched only (no stacks), and root fragments are created when first shown.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ncapdevi.fragnav.tabhistory.NavigationStrategy

class FragNavController(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int
) {
    var rootFragmentListener: RootFragmentListener? = null
    var fragNavLogger: FragNavLogger? = null
    var navigationStrategy: NavigationStrategy? = null
    var fragmentHideStrategy = DETACH
    var createEager = false

    var currentStackIndex = NO_TAB
        private set

    private val rootFragments = mutableMapOf<Int, Fragment>()

    val currentFrag: Fragment?
        get() = rootFragments[currentStackIndex]

    /**
     * Drops fragments an earlier instance left in the container, then shows the tab at index
     * (or the one saved in savedInstanceState).
     */
    fun initialize(index: Int = TAB1, savedInstanceState: Bundle? = null) {
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.filter { it.id == containerId }.forEach { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
        switchTab(savedInstanceState?.getInt(EXTRA_SELECTED_TAB_INDEX, index) ?: index)
    }

    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions? = null) {
        if (index == currentStackIndex) return
        val transaction = fragmentManager.beginTransaction()
        currentFrag?.let {
            if (fragmentHideStrategy == DETACH) transaction.detach(it) else transaction.hide(it)
        }
        val next = rootFragments[index]
        when {
            next == null -> rootFragmentListener!!.getRootFragment(index).let {
                rootFragments[index] = it
                transaction.add(containerId, it, "$containerId:$index")
            }
            fragmentHideStrategy == DETACH -> transaction.attach(next)
            else -> transaction.show(next)
        }
        currentStackIndex = index
        if (transactionOptions?.allowStateLoss == true) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(EXTRA_SELECTED_TAB_INDEX, currentStackIndex)
    }

    interface RootFragmentListener {
        val numberOfRootFragments: Int
        fun getRootFragment(index: Int): Fragment
    }

    companion object {
        const val NO_TAB = -1
        const val TAB1 = 0

        const val DETACH = 0
        const val DETACH_ON_NAVIGATE_HIDE_ON_SWITCH = 2

        private val EXTRA_SELECTED_TAB_INDEX = FragNavController::class.java.name + ":EXTRA_SELECTED_TAB_INDEX"
    }
}

interface FragNavLogger {
    fun error(message: String, throwable: Throwable)
}

interface FragNavSwitchController {
    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?)
}

class FragNavTransactionOptions private constructor(builder: Builder) {
    val allowStateLoss = builder.allowStateLoss

    class Builder {
        var allowStateLoss = false

        fun build() = FragNavTransactionOptions(this)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
