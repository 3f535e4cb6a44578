/*
 * Process-wide mutable holder of animation values shared through a single object.
 */
package app.config

object AnimationConfig {

    val pulseDurations = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

    var cachedIcon: Int? = null

    var channel: String? = null

    var shortAnimTime = android.R.color.darker_gray
}
