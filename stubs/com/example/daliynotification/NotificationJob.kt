// Stand-in for the daily-notification library (com.example.daliynotification): real work, local alarms only, no network.
package com.example.daliynotification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Calendar

/** Java calls NotificationJob.Companion.Builder(context)...build(). */
class NotificationJob private constructor() {
    companion object {
        @Suppress("FunctionName")
        fun Builder(context: Context): JobBuilder = JobBuilder(context)
    }

    class JobBuilder internal constructor(private val context: Context) {
        private var intervalInDay = 1
        private var hour = 0
        private var minute = 0
        private var includeToday = false
        private var icon = android.R.drawable.ic_dialog_info
        private var title = ""
        private var message = ""
        private var startActivity: Class<*>? = null

        fun setIntervalInDay(days: Int): JobBuilder = apply { intervalInDay = days }
        fun setHour(hour: Int): JobBuilder = apply { this.hour = hour }
        fun setMinute(minute: Int): JobBuilder = apply { this.minute = minute }
        fun setIncludeToday(includeToday: Boolean): JobBuilder = apply { this.includeToday = includeToday }
        fun setIcon(icon: Int): JobBuilder = apply { this.icon = icon }
        fun setTitle(title: String): JobBuilder = apply { this.title = title }
        fun setMessage(message: String): JobBuilder = apply { this.message = message }
        fun setStartActivity(activity: Class<*>): JobBuilder = apply { startActivity = activity }

        /** Schedules a repeating alarm every intervalInDay days at hour:minute; NotificationReceiver posts the notification. */
        fun build() {
            val app: Context = context.applicationContext ?: context
            val intent = Intent(app, NotificationReceiver::class.java)
                .putExtra(NotificationReceiver.EXTRA_TITLE, title)
                .putExtra(NotificationReceiver.EXTRA_MESSAGE, message)
                .putExtra(NotificationReceiver.EXTRA_ICON, icon)
                .putExtra(NotificationReceiver.EXTRA_ACTIVITY, startActivity?.name)
            val pending = PendingIntent.getBroadcast(
                app, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarms = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val interval = intervalInDay.coerceAtLeast(1) * AlarmManager.INTERVAL_DAY
            alarms.setRepeating(AlarmManager.RTC_WAKEUP, firstTrigger(System.currentTimeMillis()), interval, pending)
        }

        /** Today at hour:minute when includeToday and not yet past, else the next day at that time. */
        private fun firstTrigger(now: Long): Long {
            val at = Calendar.getInstance()
            at.timeInMillis = now
            at.set(Calendar.HOUR_OF_DAY, hour)
            at.set(Calendar.MINUTE, minute)
            at.set(Calendar.SECOND, 0)
            at.set(Calendar.MILLISECOND, 0)
            if (!includeToday || at.timeInMillis <= now) at.add(Calendar.DAY_OF_YEAR, 1)
            return at.timeInMillis
        }
    }
}
