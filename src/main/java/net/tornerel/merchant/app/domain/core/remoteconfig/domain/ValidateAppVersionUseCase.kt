/*
 * Decides whether the installed build is older than the remote minimum version and must be
 * force-updated. Only PRODUCTION and REVIEW flavors are checked. Both version strings are reduced
 * to their leading run of digits and dots and split on dots. The first three numeric parts are
 * then compared in order. A version string with no leading digit or dot ends the check with no
 * forced update.
 */
package net.tornerel.merchant.app.domain.core.remoteconfig.domain

import app.build.info.AppBuildInfo
import app.interactor.Interactor
import app.interactor.InteractorHandler
import java.util.regex.Pattern
import javax.inject.Inject
import net.tornerel.merchant.toolbox.app.AppFlavor

class ValidateAppVersionUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    private val fetchMinimumAppVersionUseCase: FetchMinimumAppVersionUseCase,
    private val app: AppBuildInfo
) : Interactor<ValidateAppVersionUseCase.Response, Unit>(interactorHandler) {
    data class Response(
        val shouldForceUpdate: Boolean
    )

    override suspend fun doWork(params: Unit): Response {
        /**
         * Every other flavor skips the remote fetch and is never forced to update.
         */
        if (!(app.getFlavor() == AppFlavor.PRODUCTION || app.getFlavor() == AppFlavor.REVIEW)) {
            return Response(shouldForceUpdate = false)
        }

        val version = app.getVersion()

        try {
            val minimumAppVersion = fetchMinimumAppVersionUseCase.execute(Unit).minimumAppVersion
            val minimumVersion = splitVersion(minimumAppVersion.version)
            val currentVersion = splitVersion(version)
            val shouldForceUpdate = isUpdateRequired(minimumVersion, currentVersion)
            return Response(shouldForceUpdate = shouldForceUpdate)
        } catch (e: IllegalStateException) {
            return Response(shouldForceUpdate = false)
        }
    }

    fun splitVersion(version: String): Array<String> {
        // The regex is anchored at the start and captures digits and dots only. A suffix is
        // dropped, so "2.1.3-beta" yields "2.1.3".
        val pattern = Pattern.compile("^((\\d|\\.)+)")
        val matcher = pattern.matcher(version)
        if (!matcher.find()) {
            throw IllegalStateException("Cant find matcher")
        }
        // The result for "2.1.3" is ["2","1","3"]. Any part past the third is kept here, but
        // isUpdateRequired ignores it.
        return matcher.group(1)!!.split(".").toTypedArray()
    }

    fun isUpdateRequired(minimumVersion: Array<String>, currentVersion: Array<String>): Boolean {
        // Missing parts count as 0, so "2.1" compares as 2.1.0.
        val currentVersionInt = (currentVersion.map { it.toInt() } + listOf(0, 0)).toIntArray()
        // For example, a minimum of "2.2" becomes [2,2,0,0].
        val minimumVersionInt = (minimumVersion.map { it.toInt() } + listOf(0, 0)).toIntArray()

        // 1 when the current version is lower than the minimum version, -1 when higher, 0 when equal
        val comparison = when {
            // Parts are compared from most to least significant, and the first difference decides.
            // With current 2.1.3 and minimum 2.2.0, the first parts are equal and the second part
            // gives 1 < 2, so the result is 1.
            currentVersionInt[0] < minimumVersionInt[0] -> 1
            currentVersionInt[0] > minimumVersionInt[0] -> -1
            currentVersionInt[1] < minimumVersionInt[1] -> 1
            currentVersionInt[1] > minimumVersionInt[1] -> -1
            currentVersionInt[2] < minimumVersionInt[2] -> 1
            currentVersionInt[2] > minimumVersionInt[2] -> -1
            else -> 0
        }

        // Only a strictly lower current version forces an update. Equal and higher versions both
        // return false.
        return comparison == 1
    }
}
