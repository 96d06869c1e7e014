package helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import java.io.File

/**
 * Bitmap helpers for the tap cover, sharing and the daily notification. Big-picture notifications
 * show a 2:1 frame, so the notification pictures are built in that shape.
 */
object BitmapLoader {

    fun loadPng(context: Context, @DrawableRes resId: Int): Bitmap? =
        BitmapFactory.decodeResource(context.resources, resId)

    /**
     * Writes the bitmap to the app cache and returns a content uri that other apps may read, or null
     * when it cannot be written.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap): Uri? = try {
        val file = File(context.cacheDir, "images").apply { mkdirs() }.resolve("share.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    } catch (e: Exception) {
        null
    }

    /**
     * The two pictures side by side (the original and the edited one of a find-the-differences
     * question).
     */
    fun combine(first: Bitmap, second: Bitmap): Bitmap? {
        val result = Bitmap.createBitmap(first.width + second.width, maxOf(first.height, second.height),
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(first, 0f, 0f, null)
        canvas.drawBitmap(second, first.width.toFloat(), 0f, null)
        return result
    }

    /**
     * The whole picture centred in a 2:1 frame filled with backgroundColor, so the notification
     * does not crop it.
     */
    fun adjust(bitmap: Bitmap, backgroundColor: Int): Bitmap? {
        if (bitmap.width <= 0 || bitmap.height <= 0) return null
        val height = maxOf(bitmap.height, (bitmap.width + 1) / 2)
        val result = Bitmap.createBitmap(height * 2, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(backgroundColor)
        canvas.drawBitmap(bitmap, (result.width - bitmap.width) / 2f, (height - bitmap.height) / 2f, null)
        return result
    }

    /**
     * The emoji text drawn centred on a white 2:1 picture, or null for blank text.
     */
    fun createEmojiBitmap(text: String): Bitmap? {
        if (text.isBlank()) return null
        val result = Bitmap.createBitmap(512, 256, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 96f; textAlign = Paint.Align.CENTER }
        canvas.drawText(text, 256f, 128f - (paint.descent() + paint.ascent()) / 2, paint)
        return result
    }
}
