package app.ui.click

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

class DebouncedClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    // WeakHashMap prevents memory leaks if views are destroyed (e.g., RecyclerView items)
    private val lastClickTimes = WeakHashMap<View, Long>()

    override fun onClick(clickedView: View) {
        // Tracked per view, so a listener shared across views debounces each view separately.
        val lastClickTime = lastClickTimes[clickedView]
        val now = SystemClock.uptimeMillis() // Consistent monotonic time

        // Recorded even when the click is ignored, so taps at 0, 800 and 1600 ms fire only the
        // first.
        lastClickTimes[clickedView] = now

        // Handle case where it's the first click or enough time has passed
        if (lastClickTime == null || now - lastClickTime > 1000L) {
            onClick.invoke(clickedView)
        }
    }
}
