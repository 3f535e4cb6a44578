/*
 * Replaces a view's existing bottom sheet behavior with one whose touch and nested-scroll
 * callbacks refuse or drop every event, so dragging the sheet or scrolling its content doesn't
 * move it. The companion's from() is the entry point. It checks that the view sits in a
 * CoordinatorLayout with a BottomSheetBehavior attached, and then swaps in a new instance. State
 * changes made in code still go through the inherited BottomSheetBehavior methods.
 */
package net.tornerel.merchant.toolbox

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior that ignores touches and nested scrolling, so the sheet stays where it is.
 */
class LockedBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {

    companion object {

        inline fun <reified V : View> from(view: V): LockedBottomSheetBehavior<V> {
            val params: ViewGroup.LayoutParams? = view.layoutParams
            if (params !is CoordinatorLayout.LayoutParams) {
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }
            val bottomSheetBehavior = params.behavior
            if (bottomSheetBehavior !is BottomSheetBehavior<*>) {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }
            // The old behavior is only checked, never copied: settings such as peek height or
            // state are not carried over, so the new instance starts from BottomSheetBehavior
            // defaults.
            val bottomSheetLockedBehavior = LockedBottomSheetBehavior<V>()
            params.behavior = bottomSheetLockedBehavior
            // The cast reads back the instance assigned just above, so it succeeds.
            return params.behavior.run {
                this as LockedBottomSheetBehavior<V>
            }
        }
    }

    /**
     * Returning false declines the nested scroll, so CoordinatorLayout doesn't route that scroll's
     * pre-scroll, fling or stop calls to this sheet.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return false
    }

    /**
     * Left empty, so the superclass logic that settles the sheet after a scroll never runs.
     */
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Not intercepting leaves touches to the sheet's children, so its content can still be tapped.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }
}
