/*
 * Handles the broadcast sent when this app's own package has been replaced. If the stored
 * preferences show an update as pending, it posts a notification that opens the splash screen,
 * deletes the downloaded installer from the app's external downloads folder, and then clears the
 * pending flag. onReceive drives the whole flow. The two private helpers are called only from
 * onReceive, in that order, so the pending flag is cleared last.
 */
package com.cydabex.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.SplashActivity
import java.io.File
import logging.Logger
import com.cydabex.services.preferences.PreferencesService

class UpdateReceiver : BroadcastReceiver() {

    private val tag = "UpdaterReceiver"
    /**
     * onReceive rebuilds this on every broadcast, because a receiver gets no other setup; it is
     * lateinit, so nothing may read it before that assignment.
     */
    private lateinit var preferencesService: PreferencesService


    private fun deleteDownloadedApk(context:Context) {
        // getExternalFilesDir returns null when external storage is unavailable; File(null, name)
        // then treats the name as a plain relative path.
        val destination = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val fileName = "cydabex.apk"

        val destinationFile = File(destination, fileName)

        Logger.log(tag,"Now we can delete the downloaded apk")
        // delete() runs only when the file exists, and a false result only skips the log, so a
        // failed deletion passes silently.
        if (destinationFile.exists() && destinationFile.delete()) {
            Logger.log(tag,"apk deleted")
        }
    }

    private fun showUpdateNotification(context: Context, title:String, message:String) {
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Open Application with splash activty
        val openActivityGoSplashIntent = Intent(context, SplashActivity::class.java)
        // NEW_TASK is needed because the activity is launched from a notification rather than from
        // an activity; CLEAR_TASK drops any existing task so the app restarts at the splash
        // screen.
        openActivityGoSplashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses the same PendingIntent
        // and refreshes its intent instead of creating a new one.
        val openActivityPendingIntent = PendingIntent.getActivity(
            context,
            0,
            openActivityGoSplashIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )


        val channelId = "channel_1111" // The id of the channel.
        val notificationId = 1111



        // Create notification builder and set its styles
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.logo_16)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(openActivityPendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_VIBRATE)
                .setCategory("msg")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // If Android version is Oreo or above we must create a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling createNotificationChannel again with an existing id does not create a
            // duplicate, so doing this on every notification is harmless.
            val notificationChannel = NotificationChannel(
                channelId, "Activity Opening Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            // Notification Channel configuration parameters
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.description = "Activity opening notification"
            notificationBuilder.setChannelId(channelId)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Display notification to user
        val builtNotification = notificationBuilder.build()
        // The fixed tag and id mean a new update notification replaces one that is still showing,
        // rather than stacking.
        notificationManager.notify("NOTIFICATION_MESSAGE", notificationId, builtNotification)
    }

    override fun onReceive(context: Context, intent: Intent) {

        preferencesService = PreferencesService(context)

        Logger.log(tag,"onReceive with intent action: " + intent.action)

        // The system delivers ACTION_MY_PACKAGE_REPLACED only for this app's own package, after
        // the new version is installed; any other action is only logged.
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {

            // Without the pending flag the replacement is treated as an ordinary install: no
            // notification, no file deletion.
            if(preferencesService.isUpdatePending()) {
                // Send notification
                val global = CydaBexApp.strings.withKey.global
                showUpdateNotification(context,global.updateOkTitle,global.updateOkMessage)
                deleteDownloadedApk(context)
                // Cleared after the other two steps, so if either of them throws, the flag stays
                // set.
                preferencesService.clearUpdatePending()
            }

        }
    }
}
