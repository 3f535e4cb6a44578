/*
 * Feeds RemoteMessages built in the test to MerchantNotificationService.onMessageReceived. It then
 * inspects what was posted through Robolectric's shadow of the NotificationManager: the text, the
 * channel and its importance, and the intent a tap fires. The first test also starts LoginActivity
 * with the tap intent of a message that carries no order id, and follows it on to Home. The last
 * test runs the service off the main thread with an image that can't be loaded.
 */
package net.tornerel.merchant.toolbox.firebase

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.PicassoProvider
import java.util.concurrent.Executors
import net.tornerel.merchant.app.presentation.home.HomeActivity
import net.tornerel.merchant.app.presentation.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.signIn
import testing.startStandInServer
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class MerchantNotificationServiceTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    /**
     * Every message has the same title and body. The extra pairs are added to the data map with +,
     * so an extra with the same key replaces the fixed one.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("merchant@fcm.googleapis.com")
            .setData(mapOf("gcm.n.e" to "1", "gcm.n.title" to "New order", "gcm.n.body" to "Order #55 is waiting") + data)
            .build()

    /**
     * Each call sets up a new service instance, which runs onCreate, before it delivers the
     * message.
     */
    private fun receive(vararg data: Pair<String, String>) =
        Robolectric.setupService(MerchantNotificationService::class.java).onMessageReceived(message(*data))

    /**
     * These are getters, so every read fetches the system service again.
     */
    private val notifications get() =
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val manager get() = shadowOf(notifications)

    @Test
    fun aMessagePostsANotificationWhoseTapCarriesTheOrderId() {
        signIn()
        receive("order_id" to "55")
        // Fails unless exactly one notification has been posted so far.
        val posted = manager.allNotifications.single()
        assertEquals("Order #55 is waiting", shadowOf(posted).contentText)
        assertEquals("Merchant", notifications.getNotificationChannel(posted.channelId).name)
        // savedIntent is the intent that the PendingIntent wraps. Tapping opens LoginActivity with
        // the order id as the string "55".
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(LoginActivity::class.java.name, tap.component?.className)
        assertEquals("55", tap.getStringExtra("OrderId"))

        // A message with no order_id still posts a notification, but its intent has no OrderId
        // extra.
        receive()
        // Choosing the notification that is not the first one works whatever order the shadow
        // lists them in.
        val bare = shadowOf(manager.allNotifications.last { it != posted }.contentIntent).savedIntent
        assertNull(bare.getStringExtra("OrderId"))
        // signIn above left a session, so Login goes straight on to Home.
        val login = Robolectric.buildActivity(LoginActivity::class.java, bare).setup().get()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    @Test
    fun aDefaultPriorityMessageGetsAChannelThatShowsIt() {
        // This test does not sign in. The channel made for a message whose priority is "0" must
        // have default importance.
        receive("gcm.n.notification_priority" to "0")
        val posted = manager.allNotifications.single()
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notifications.getNotificationChannel(posted.channelId).importance)
    }

    @Test
    fun anImageThatCantBeFetchedLeavesTheNotificationWithoutIt() {
        // Started with the app on a device, from the manifest; Robolectric leaves providers to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val service = Robolectric.setupService(MerchantNotificationService::class.java)
        // Messages are handled off the main thread, where the image is fetched.
        Executors.newSingleThreadExecutor().submit { service.onMessageReceived(message("gcm.n.image" to "http://127.0.0.1:1/order.png")) }.get()
        assertEquals("Order #55 is waiting", shadowOf(manager.allNotifications.single()).contentText)
    }
}
