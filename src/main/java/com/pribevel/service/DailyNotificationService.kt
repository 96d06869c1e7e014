/*
 * Picks a random unsolved question, builds a picture for it and posts it as a high-priority
 * notification, running as a short-lived foreground service. onStartCommand promotes the service
 * to foreground, arms a 15-second timeout and runs generateDailyNotification on the IO dispatcher,
 * which loads images through a blocking Glide FutureTarget. Each outcome is meant to end in
 * killService, whether after posting, through stopOnFailure, from the catch block or when the
 * timeout fires; that timeout also stops branches that return without calling it. The companion
 * flag isServiceRunning is set in onCreate and cleared in killService, and
 * startServiceIfInBackground reads it to avoid a second start.
 */
package com.pribevel.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.pribevel.activities.MainActivity
import com.pribevel.celebquiz.R
import com.pribevel.db.PribevelDatabase
import com.pribevel.enums.EGameType
import com.pribevel.enums.ENotificationType
import com.pribevel.enums.EQuestionImageType
import com.pribevel.enums.ETopicType
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.PreferencesManager
import com.pribevel.managers.UtilsManager
import com.pribevel.utils.BackgroundListener
import helpers.BitmapLoader
import helpers.NotificationChannelHelper
import app.util.AppLogger
import app.util.QuizConfig
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Hilt injects the lateinit fields during super.onCreate(), so they can only be used after
 * onCreate.
 */
@AndroidEntryPoint
class DailyNotificationService : BaseLifecycleService() {
    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var dataSyncManager: DataSyncManager

    @Inject
    lateinit var pribevelDb: PribevelDatabase

    @Inject
    lateinit var analyticsEventsManager: AnalyticsEventsManager

    @Inject
    lateinit var utilsManager: UtilsManager

    /**
     * Kept so that a new countdown replaces the old one and killService can cancel it.
     */
    private var timeoutJob: Job? = null
    /**
     * Only the latest Glide request is held, so in the FTD branch killService can clear only the
     * second of the two loads.
     */
    private var bitmapTarget: FutureTarget<Bitmap>? = null

    private fun onTimeoutCompleted() {
        AppLogger.logDebug("DailyNotification-> doAfterTimeOutCompleted", true)
        killService()
    }

    /**
     * Uses the current DB type code both to list unsolved questions and to find the question's
     * topic; a missing list or topic stops the service.
     */
    private suspend fun generateDailyNotification() {
        AppLogger.logDebug("DailyNotification-> generateDailyNotification-> starting point")

        val questionDao = pribevelDb.questionDao()
        val topicDao = pribevelDb.topicDao()

        val dataList = questionDao.getUnsolvedQuestions(dataSyncManager.currentDbTypeCode)
        if (dataList.isNullOrEmpty()) {
            AppLogger.logDebug("DailyNotification-> generateDailyNotification-> DATA IS EMPTY")
            stopOnFailure()
            return
        }

        val randomQuestion = dataList.random()
        AppLogger.logDebug("DailyNotification-> generateDailyNotification-> randomQuestion: $randomQuestion")

        val topic = topicDao.getTopic(randomQuestion.topicId, dataSyncManager.currentDbTypeCode)
        AppLogger.logDebug("DailyNotification-> generateDailyNotification-> topic: $topic")
        if (topic == null) {
            stopOnFailure()
            return
        }

        // The plain image URL is built before branching because both the FTD path and the normal
        // and zoom paths load it.
        val questionImageUrl = dataSyncManager.buildQuestionImageUrl(randomQuestion.folder, randomQuestion.image)

        // FTD topics pair the original image with an edited one; if either load or the combine
        // fails, it falls back to the original alone, and it stops only when the original is
        // missing.
        if (topic.topicType == ETopicType.TYPE_FTD) {
            AppLogger.logDebug("DailyNotification-> generateDailyNotification-> ETopicType.TYPE_FTD")

            val editedImageUrl = dataSyncManager.getEditedQuestionImageUrl(randomQuestion.folder, randomQuestion.image)
            val firstBitmap = getBitmapFromUrl(questionImageUrl)
            val secondBitmap = getBitmapFromUrl(editedImageUrl)
            val combinedBitmap = if (secondBitmap != null && firstBitmap != null) {
                BitmapLoader.combine(firstBitmap, secondBitmap)
            } else {
                null
            }

            if(combinedBitmap == null){
                if(firstBitmap != null) showNotification(firstBitmap) else stopOnFailure()
            } else{
                showNotification(combinedBitmap)
            }
        } else {

            // Non-FTD questions are drawn by image type; an unmatched type returns without
            // posting, leaving the timeout to stop the service.
            when (randomQuestion.questionImageType) {

                EQuestionImageType.TYPE_NORMAL -> {
                    val rawBitmap = getBitmapFromUrl(questionImageUrl)
                    if (rawBitmap != null){
                        // When adjust returns null, nothing is posted and the service stays up
                        // until the timeout.
                        val adjustedBitmap = BitmapLoader.adjust(rawBitmap, -1)
                        if(adjustedBitmap != null) showNotification(adjustedBitmap)
                    } else {
                        stopOnFailure()
                    }
                }

                EQuestionImageType.TYPE_ZOOM -> {
                    val rawBitmap = getBitmapFromUrl(questionImageUrl)
                    // A zero width is rejected here so the crop below is never attempted on an
                    // empty bitmap.
                    if (rawBitmap != null && rawBitmap.width > 0) {

                        //get image raw width and raw height
                        val imgWidth = rawBitmap.width.toFloat()
                        val imgHeight = rawBitmap.height.toFloat()

                        //get the size of the zoomed area
                        val zoomPointW = randomQuestion.zoomPoint.imageSize
                        val zoomPointH = randomQuestion.zoomPoint.imageSize

                        // The crop is a square with imageSize as its side, anchored at zoomPoint;
                        // for a 500x400 image with x=300, y=100 and size 200, 500<=500 and
                        // 300<=400 pass, while x=350 gives 550>500 and stops the service. The
                        // float coordinates are truncated by toInt.
                        if(randomQuestion.zoomPoint.x + zoomPointW <= imgWidth && randomQuestion.zoomPoint.y + zoomPointH <= imgHeight){

                            //create a final bitmap from real image source
                            val finalBitmap = Bitmap.createBitmap(rawBitmap, randomQuestion.zoomPoint.x.toInt(), randomQuestion.zoomPoint.y.toInt(), zoomPointW.toInt(), zoomPointH.toInt())
                            showNotification(finalBitmap)
                        }else{
                            stopOnFailure()
                        }
                    } else{
                        stopOnFailure()
                    }
                }

                EQuestionImageType.TYPE_TAP -> {
                    // Tap questions produce no notification, and the service is stopped at once.
                    killService()
                }

                EQuestionImageType.TYPE_EMOJI -> {
                    // The emoji picture is rendered from the question text, so no network is
                    // needed on this path.
                    val emojiBitmap = BitmapLoader.createEmojiBitmap(randomQuestion.questionTxt)
                    if (emojiBitmap != null) {
                        showNotification(emojiBitmap)
                    } else {
                        stopOnFailure()
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Blocks the calling thread until Glide finishes, so it must run off the main thread, as it
     * does inside the IO coroutine. When offline it stops the service before returning null.
     */
    private fun getBitmapFromUrl(imgUrl: String): Bitmap? {
        if (!utilsManager.isOnline()) {
            AppLogger.logDebug("DailyNotification-> getBitmapFromUrl-> NO INTERNET!", true)
            stopOnFailure()
            return null
        }

        //load the question image synchronously with a FutureTarget
        bitmapTarget = Glide.with(this).asBitmap().load(imgUrl).submit()
        var loadingBitmap: Bitmap?

        try {
            // Any load error or interruption is turned into null, so callers only ever see a
            // bitmap or null.
            loadingBitmap = bitmapTarget?.get()
        } catch (e: Exception) {
            loadingBitmap = null
            AppLogger.logDebug("DailyNotification-> getBitmapFromUrl-> futureTarget ERROR: ${e.message}", true)
        }
        return loadingBitmap
    }

    /**
     * Maps the configured game type id to a title string; ids with no match give an empty title.
     */
    private fun getNotificationTitle(context: Context): String {
        val currentGameTypeId = QuizConfig.gameType.id
        return if (currentGameTypeId == EGameType.ZOOM_QUIZ.id) context.getString(R.string.daily_notification_zoomquiz_title)
        else if (currentGameTypeId == EGameType.CELEB_QUIZ.id || currentGameTypeId == EGameType.CELEB_QUIZ_MC.id) context.getString(R.string.daily_notification_celebquiz_title)
        else if (currentGameTypeId == EGameType.LOGO_QUIZ_MC.id || currentGameTypeId == EGameType.LOGO_QUIZ.id || currentGameTypeId == EGameType.LOGO_QUIZ_TAP_MC.id) context.getString(R.string.daily_notification_logoquiz_title)
        else if (currentGameTypeId == EGameType.EMOJI_QUIZ.id) context.getString(R.string.daily_notification_emojiquiz_title)
        else if (currentGameTypeId == EGameType.FOUR_PICS_QUIZ.id) context.getString(R.string.daily_notification_fourpicsquiz_title)
        else if (currentGameTypeId == EGameType.SUPER_QUIZ.id || currentGameTypeId == EGameType.PICS_QUIZ.id) context.getString(R.string.daily_notification_superquizmc_title)
        else if (currentGameTypeId == EGameType.DIFFERENCES_QUIZ.id || currentGameTypeId == EGameType.DIFFERENCES_QUIZ2.id) context.getString(R.string.daily_notification_differencequiz_title)
        else ""
    }

    /**
     * Stop sequence, also called again from onDestroy, so each step is a no-op when repeated.
     */
    private fun killService() {
        AppLogger.logDebug("DailyNotification-> killService")
        // Promotes to foreground before stopping, so a service started with startForegroundService
        // has called startForeground even when the stop comes early.
        startForegroundNotification()
        timeoutJob?.cancel()
        bitmapTarget?.let { Glide.with(this).clear(it) }
        // The message "cancellationTimeOut" is what the catch in onStartCommand checks to tell
        // this cancellation apart from other errors; it also cancels the timeout coroutine.
        lifecycleScope.cancel(CancellationException("cancellationTimeOut"))
        stopForeground(true)
        stopSelf()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 1875 is the id used for the foreground notification, so this removes only that one and
        // not the posted question.
        notificationManager.cancel(1875)
        isServiceRunning = false
    }

    /**
     * Posts the question picture, logs the analytics event and then stops the service, so each
     * start posts at most one notification.
     */
    private fun showNotification(finalBitmap: Bitmap) {
        // FLAG_IMMUTABLE is added from M onward, where the flag exists.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

        NotificationChannelHelper.createChannel(applicationContext)

        val title = this.getNotificationTitle(this)
        val builder = NotificationCompat.Builder(this, NotificationChannelHelper.CHANNEL_ID)
        builder.setContentTitle(title)
        builder.setContentText(getString(R.string.daily_notification_drag_down))
        builder.setLargeIcon(finalBitmap)
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setAutoCancel(true)
        builder.setStyle(
            NotificationCompat.BigPictureStyle().bigPicture(finalBitmap)
                .setSummaryText(getString(R.string.daily_notification_click_here)).bigLargeIcon(null as Bitmap?)
        )
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)

        val color = ContextCompat.getColor(applicationContext, R.color.colorPrimary)
        builder.setColor(color)

        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("type", ENotificationType.DAILY.value)
        }
        // A random request code keeps each PendingIntent distinct instead of reusing an earlier
        // one.
        builder.setContentIntent(PendingIntent.getActivity(applicationContext, Random.nextInt(), intent, flag))

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The truncated current time gives a fresh id, so a new daily notification does not
        // replace an earlier one.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())

        analyticsEventsManager.logEvent("daily_notification_question_appeared")

        killService()
    }

    /**
     * Uses id 1875, which killService cancels; failures to enter foreground are logged, not
     * rethrown.
     */
    private fun startForegroundNotification() {
        try {
            NotificationChannelHelper.createChannel(applicationContext)
            val title = getString(R.string.app_name)
            startForeground(1875, NotificationChannelHelper.buildNotification(this, title, "").build())
        } catch (e: Exception) {
            AppLogger.logError(e, "DailyNotificationService -> startForeground")
        }
    }

    /**
     * Runs in lifecycleScope, so cancelling the scope in killService also ends the countdown.
     */
    private fun startServiceTimeout(){
        timeoutJob?.cancel()
        timeoutJob = lifecycleScope.launch {
            delay(15000L)
            onTimeoutCompleted()
        }
    }

    override fun onCreate() {
        super.onCreate()
        //make is as foreground service
        startForegroundNotification()
        // Set after the foreground start so startServiceIfInBackground will not launch a second
        // instance.
        isServiceRunning = true
    }

    override fun onDestroy() {
        AppLogger.logDebug("DailyNotification-> onDestroy")
        // Repeats the stop sequence so cleanup also happens when the system destroys the service.
        killService()
        isServiceRunning = false
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        AppLogger.logDebug("DailyNotification -> onStartCommand")

        //make is as foreground service
        startForegroundNotification()

        // Initialised before the generator runs, because getBitmapFromUrl calls isOnline.
        utilsManager.initialize()

        //start a 15 seconds countdown - to kill this service if it is stuck.
        startServiceTimeout()

        // IO dispatcher is needed because the Glide loads block their thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                generateDailyNotification()
            } catch (e: Exception) {
                // Both branches stop the service; only the logging differs between a scope
                // cancellation and any other error.
                if (e.message == "cancellationTimeOut") {
                    killService()
                    AppLogger.logDebug("DailyNotification-> SCOPE TIMEOUT EXCEPTION", true)
                } else {
                    AppLogger.logError(e, "DailyNotification-> daily notification service: TRY/CATCH ERROR - ${e.message}")
                    killService()
                }
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    private fun stopOnFailure() = killService()

    companion object{
        // Process-wide flag shared by every instance and read by startServiceIfInBackground.
        private var isServiceRunning = false

        fun isServiceRunning() = isServiceRunning

        // Starts the service only while the app is backgrounded and no instance is running; any
        // error from the start call is logged instead of thrown.
        fun startServiceIfInBackground(context: Context){
            try {
                AppLogger.logDebug("DailyNotification-> isAppInBackground: ${BackgroundListener.isBackground}, isServiceRunning: ${isServiceRunning()} ")
                if(BackgroundListener.isBackground && !isServiceRunning()){
                    AppLogger.logDebug("DailyNotification-> APP IN BACKGROUND!")
                    ContextCompat.startForegroundService(context, Intent(context, DailyNotificationService::class.java))
                } else{
                    AppLogger.logDebug("DailyNotification-> APP IN FRONT!")
                }
            } catch (e: Exception) {
                AppLogger.logError(e, "DailyNotificationService -> startService")
            }
        }
    }
}
