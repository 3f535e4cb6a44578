/*
 * Logs in against the local test server and reads back the stored user row and the session. Then
 * it logs out and checks that the row, the session and access to the server are all gone.
 */
package net.tornerel.merchant.app.domain.core.session.domain

import app.di.activity.AppComponent
import app.network.ErrorMapper
import app.user.UserState
import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.startStandInServer

/** The session LoginRepository.updateUser keeps in Room, and LogoutUseCase clears. */
@RunWith(RobolectricTestRunner::class)
class LogoutUseCaseTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    @Test
    fun theSessionStaysInRoomUntilLogoutClearsIt() = runBlocking {
        val component = AppComponent(RuntimeEnvironment.getApplication())
        val session = AppComponent.provideSessionUseCases(component)
        val products = AppComponent.provideProductUseCases(component)
        session.login("demo-shop", "staff@demo-shop.test", "secret123")

        // get() returns the stored user or null; the !! fails the test if login stored nothing.
        val stored = component.userDaoProvider.get().get()!!
        assertEquals(
            listOf("staff@demo-shop.test", "Dana Staff", "demo-shop", "https://cdn.demo-shop.test/account/cover-large.jpg"),
            listOf(stored.userEmail, stored.userName, stored.accountName, stored.coverPhotoLargeUrl)
        )
        // The in-memory session must carry the same token as the stored row.
        assertEquals(stored.token, (session.getSession() as UserState.Authenticated).user.token)
        // A full first page of 20 products shows the token is accepted before logout.
        assertEquals(20, products.fetchFilteredProducts(1, 1, null, 0).products.size)

        session.logoutUseCase.execute(Unit)

        assertNull(component.userDaoProvider.get().get())
        // assertSame: logout must yield the Guest object itself.
        assertSame(UserState.Guest, session.getSession())
        val refused = runCatching { products.fetchFilteredProducts(1, 1, null, 0) }.exceptionOrNull()
        // The same request is now refused. The failure must be an HTTP exception, and its mapped
        // error must pass matchesErrorCode, which ErrorMapperTest shows true for M97.
        assertTrue(ErrorMapper().toErrorResult(refused as TornerelHttpRequestException).matchesErrorCode())
    }
}
