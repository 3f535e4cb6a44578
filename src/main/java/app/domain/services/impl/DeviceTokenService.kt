package app.domain.services.impl

import app.contracts.Syncable
import javax.inject.Inject
import net.tornerel.merchant.app.domain.core.devicetoken.domain.RemoveDeviceTokenUseCase
import net.tornerel.merchant.app.domain.core.devicetoken.domain.SyncDeviceTokenUseCase

/**
 * Gets the sync and remove device-token use cases injected but declares no members itself.
 */
class DeviceTokenService @Inject constructor(
    private val syncDeviceTokenUseCase: SyncDeviceTokenUseCase,
    private val removeDeviceTokenUseCase: RemoveDeviceTokenUseCase
): Syncable {}
