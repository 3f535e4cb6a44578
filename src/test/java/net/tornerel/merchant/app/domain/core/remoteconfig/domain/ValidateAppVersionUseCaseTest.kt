/*
 * Drives ValidateAppVersionUseCase through AppVersionService, using a fake remote minimum and fake
 * build info, and checks when a major update is forced.
 */
package net.tornerel.merchant.app.domain.core.remoteconfig.domain

import app.build.info.AppBuildInfo
import app.di.module.AppModule
import app.domain.services.impl.AppVersionService
import app.network.NetworkErrorHandler
import app.remoteconfig.domain.MinimumAppVersionRepository
import app.version.VersionState
import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.merchant.toolbox.app.AppFlavor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidateAppVersionUseCaseTest {

    /** Whether an app at [current] must update when the server asks for [minimum] (null: no value). */
    private fun forcesUpdate(current: String, minimum: String?, flavor: AppFlavor = AppFlavor.PRODUCTION): Boolean {
        // One handler is shared by both use cases, built the way the app's module provides it.
        val handler = AppModule.AppProviders.provideInteractorHandler(NetworkErrorHandler())
        val remote = object : MinimumAppVersionRepository {
            override suspend fun fetchMinimumAppVersion() =
                VersionState.Version(minimum ?: throw TornerelDataNotAvailableException("no minimum"))
        }
        val build = object : AppBuildInfo {
            override fun getVersion() = current
            override fun getFlavor() = flavor
        }
        val useCase = ValidateAppVersionUseCase(handler, FetchMinimumAppVersionUseCase(handler, remote), build)
        return runBlocking { AppVersionService(useCase).hasMajorUpdate() }
    }

    @Test
    fun forcesAnUpdateOnlyWhenTheCurrentVersionIsBelowTheMinimum() {
        assertTrue(forcesUpdate("1.9.9", "2.0.0"))
        assertTrue(forcesUpdate("2.2.9", "2.3.0"))
        assertTrue(forcesUpdate("2.3.0", "2.3.1"))
        // A suffix on the current version does not stop the comparison: 2.3.0-beta is still below
        // 2.3.1.
        assertTrue(forcesUpdate("2.3.0-beta", "2.3.1"))
        // Equal versions do not force an update.
        assertFalse(forcesUpdate("2.3.1", "2.3.1"))
        assertFalse(forcesUpdate("3.0.0", "2.9.9"))
        assertFalse(forcesUpdate("2.4.0", "2.3.9"))
        assertFalse(forcesUpdate("2.3.2", "2.3.1"))
        // Parts compare as numbers, so 10 beats 9, even though the text 2.10.0 sorts before 2.9.5.
        assertFalse(forcesUpdate("2.10.0", "2.9.5"))
        assertFalse(forcesUpdate("1.0.0", null))
    }

    @Test
    fun readsATwoPartVersionWithPatchZero() {
        // A missing patch counts as zero, so 2.3 is below 2.3.1 and equal to 2.3.0.
        assertTrue(forcesUpdate("2.3", "2.3.1"))
        assertTrue(forcesUpdate("2.3.9", "2.4"))
        assertFalse(forcesUpdate("2.3", "2.3.0"))
        assertFalse(forcesUpdate("2.4.0", "2.4"))
    }

    @Test
    fun onlyProductionAndReviewBuildsAreForced() {
        // These use the same versions as a forced case and vary only the flavor: PRODUCTION and
        // REVIEW force an update, STAGING and DEV do not.
        assertTrue(forcesUpdate("1.0.0", "2.0.0", AppFlavor.REVIEW))
        assertFalse(forcesUpdate("1.0.0", "2.0.0", AppFlavor.STAGING))
        assertFalse(forcesUpdate("1.0.0", "2.0.0", AppFlavor.DEV))
    }
}
