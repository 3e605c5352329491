// Stand-in for the daily-notification library's receiver (com.example.daliynotification): real work, no network.
package com.example.daliynotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

/** Posts the scheduled notification; tapping it opens the activity named in the alarm's extras. */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Daily reminder", NotificationManager.IMPORTANCE_DEFAULT)
            )
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        builder.setSmallIcon(intent.getIntExtra(EXTRA_ICON, android.R.drawable.ic_dialog_info))
            .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
            .setContentText(intent.getStringExtra(EXTRA_MESSAGE))
            .setAutoCancel(true)
        val activity = intent.getStringExtra(EXTRA_ACTIVITY)
        if (activity != null) {
            val open = Intent().setClassName(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    companion object {
        const val CHANNEL_ID = "daily_notification"
        const val NOTIFICATION_ID = 1001
        const val EXTRA_TITLE = "com.example.daliynotification.TITLE"
        const val EXTRA_MESSAGE = "com.example.daliynotification.MESSAGE"
        const val EXTRA_ICON = "com.example.daliynotification.ICON"
        const val EXTRA_ACTIVITY = "com.example.daliynotification.ACTIVITY"
    }
}
