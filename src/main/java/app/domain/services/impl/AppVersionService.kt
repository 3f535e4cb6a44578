/*
 * Answers whether the app must force an update by running the injected version-validation use case
 * with Unit and reading only its shouldForceUpdate flag.
 */
package app.domain.services.impl

import app.contracts.Subscribable
import javax.inject.Inject
import net.tornerel.merchant.app.domain.core.remoteconfig.domain.ValidateAppVersionUseCase

class AppVersionService @Inject constructor(
    private val validateAppVersionUseCase: ValidateAppVersionUseCase
) : Subscribable {
    override suspend fun hasMajorUpdate(): Boolean {
        return validateAppVersionUseCase.execute(
            Unit
        ).shouldForceUpdate
    }
}
