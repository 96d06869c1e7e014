package app.util

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.FrameLayout
import com.pribevel.db.models.PointModel
import com.pribevel.db.models.QuestionModel
import com.pribevel.enums.ESharePlatform
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUtilsShareTest {

    @Test
    fun sharingToWhatsappSendsThePictureThroughTheAppsFileProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val whatsapp = ComponentName("com.whatsapp", "com.whatsapp.Share")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(whatsapp)
            addIntentFilterForActivity(whatsapp, IntentFilter(Intent.ACTION_SEND, "image/*"))
        }
        val view = FrameLayout(activity).apply { measure(100, 100); layout(0, 0, 100, 100) }

        AppUtils.shareQuestionImage(activity, QuestionModel(zoomPoint = PointModel(0f, 0f)), ESharePlatform.WHATSAPP, view)

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", sent.`package`)
        val picture = sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.pribevel.celebquiz.fileprovider", picture.authority)
        assertEquals("image/png", activity.contentResolver.getType(picture))
    }
}
