/*
 * Duration and unit pair that ClientBuilder applies as the connect timeout only.
 */
package app.network.config

import java.util.concurrent.TimeUnit

class Timeout(val unit: TimeUnit, val duration: Long)
