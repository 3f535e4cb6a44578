package testing

import android.widget.Scroller
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Pull-to-refresh re-posts its scroll step until the Scroller's time is up, and Robolectric's clock
 * stands still while the looper idles: scrolls end at once instead. Every test runs with it
 * (robolectric.properties).
 */
@Implements(Scroller::class)
class InstantScroller {
    @RealObject lateinit var scroller: Scroller

    @Implementation
    fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) =
        reflector(Direct::class.java, scroller).startScroll(startX, startY, dx, dy, 0)

    @ForType(Scroller::class)
    interface Direct {
        @org.robolectric.util.reflector.Direct
        fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int)
    }
}
