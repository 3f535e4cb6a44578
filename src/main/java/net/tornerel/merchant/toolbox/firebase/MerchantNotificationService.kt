/*
 * Turns each incoming Firebase message that carries a notification payload into a system
 * notification; a message without one produces nothing. onMessageReceived builds the notification
 * from the payload's title, body, color and optional image, with fallbacks taken from the shared
 * AnimationConfig. A tap opens LoginActivity with the message's order_id. On Android O and later
 * it registers the channel before posting. The channel name in AnimationConfig is filled in here
 * the first time it is found unset. onNewToken only logs.
 */
package net.tornerel.merchant.toolbox.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import java.io.IOException
import java.util.Random
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.login.LoginActivity
import app.config.AnimationConfig
import timber.log.Timber

class MerchantNotificationService: FirebaseMessagingService() {

    companion object {}

    override fun onNewToken(token: String) {
        Timber.d(">>> NEWTOKEN received")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A number from 0 to 5999 serves as both the PendingIntent request code and the
        // notification id. Two messages that draw the same number replace each other's
        // notification and intent extras.
        val RC = Random().nextInt(6000)

        // Inside this block, title, body, imageUrl, channelId and the priority and vibration
        // fields belong to the payload, and this.color is the payload's color string.
        remoteMessage.notification?.run {
            // the channel name defaults to the app name
            val channelName = try {
                // Reading the channel name throws while it is unset; the catch turns that into
                // null so the fallback below runs.
                AnimationConfig.channel
            }
            catch (ex: UninitializedPropertyAccessException) {
                null
            }
            if (channelName == null)
                AnimationConfig.channel = applicationContext.resources.getString(R.string.app_name)

            // A payload without a channel id falls back to one fixed id shared by all such
            // messages.
            val CHANNEL_ID: String = channelId ?: "anunsyo_channel_id"

            val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val defaultMessageSound = try {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
            catch (ex: Exception) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }

            // a color sent with the notification replaces the default color resource
            var color: Int? = null
            if (!this.color.isNullOrBlank()) {
                try {
                    // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB". A string it can't
                    // parse is logged and leaves color null, so the resource fallback is used.
                    color = Color.parseColor(this.color)
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // A missing title or body is shown as empty text instead of null.
            val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setColor(color ?: ContextCompat.getColor(applicationContext, AnimationConfig.shortAnimTime))
                .setContentTitle(title ?: "")
                .setContentText(body ?: "")
                .setAutoCancel(true)
                .setSound(defaultMessageSound)

            val uri: Uri? = imageUrl
            uri?.run {
                // blocking load; this runs off the main thread
                // An image that can't be had leaves the notification without one.
                val bitmap: Bitmap? = try { Picasso.get()
                    .load(imageUrl!!)
                    .resizeDimen(R.dimen.notifications_image_width, R.dimen.notifications_image_height)
                    .centerInside()
                    .get()
                } catch (e: IOException) {
                    null
                }
                builder.setLargeIcon(bitmap)
                builder.setStyle(NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as Bitmap?))
            } ?: kotlin.run {
                // Without an image URL, the body is shown with BigTextStyle so that long text can
                // expand.
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
            }

            // The small icon is only set when AnimationConfig holds one.
            if(AnimationConfig.cachedIcon != null) {
                builder.setSmallIcon(AnimationConfig.cachedIcon!!)
            }

            val intent = Intent(applicationContext, LoginActivity::class.java)
            // A missing order_id leaves the extra null.
            intent.putExtra("OrderId", remoteMessage.data["order_id"])
            // FLAG_UPDATE_CURRENT puts the new OrderId extra into an existing PendingIntent with
            // the same request code. FLAG_IMMUTABLE stops other apps from changing the intent.
            builder.setContentIntent(PendingIntent.getActivity(
                applicationContext,
                RC, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ))

            // Channels exist only from API 26. Recreating an existing channel id updates only its
            // name, so the importance, sound and vibration set by the first message on a channel
            // stay in force.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

                val channelDescription = AnimationConfig.channel
                // A message's priority, -2 (min) to 2 (max), is the importance of the same name, 1 to 5.
                val importance = notificationPriority?.plus(3) ?: NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(CHANNEL_ID, channelDescription, importance)
                mChannel.enableLights(true)
                mChannel.lightColor = Color.WHITE
                mChannel.enableVibration(true)
                // The payload's vibration timings are used when given, otherwise the default
                // pattern from AnimationConfig.
                mChannel.vibrationPattern = vibrateTimings ?: AnimationConfig.pulseDurations
                mChannel.setSound(defaultMessageSound, audioAttributes)
                manager.createNotificationChannel(mChannel)
            }
            // Posting under RC makes each message a separate notification unless two random codes
            // collide.
            manager.notify(RC, builder.build())
        }
    }
}
