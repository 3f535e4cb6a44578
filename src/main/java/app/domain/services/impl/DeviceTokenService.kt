package app.domain.services.impl

import app.contracts.Syncable
import javax.inject.Inject
import net.tornerel.merchant.app.domain.core.devicetoken.domain.RemoveDeviceTokenUseCase
import net.tornerel.merchant.app.domain.core.devicetoken.domain.SyncDeviceTokenUseCase

/**
 * Gets the sync and remove device-token use cases injected; callers run them directly.
 */
class DeviceTokenService @Inject constructor(
    val syncDeviceTokenUseCase: SyncDeviceTokenUseCase,
    val removeDeviceTokenUseCase: RemoveDeviceTokenUseCase
): Syncable {}
