package app.build.info

import net.tornerel.merchant.toolbox.app.AppFlavor

/**
 * Build metadata; ChuckerConfig reads the flavor to decide whether capture is on.
 */
interface AppBuildInfo {
    fun getVersion(): String

    fun getFlavor(): AppFlavor
}
