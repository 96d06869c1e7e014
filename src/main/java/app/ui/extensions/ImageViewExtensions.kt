/*
 * Loads a model through Glide as a bitmap and reports the outcome to an ImageLoadCallback instead
 * of setting the view's image. The request is tied to the view's context.
 */
package app.ui.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.callbacks.ImageLoadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun <T> ImageView.loadImage(model: T, callback: ImageLoadCallback) {
    // An empty string skips the load entirely, and neither callback method is called.
    if (model is String && model.isEmpty()) {
        return
    }
    Glide.with(this.context)
        .asBitmap()
        .load(model)
        .into(object : CustomTarget<Bitmap>() {
            // The callback learns only that the load failed; the error drawable is not passed on.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback.onLoadFailed()
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback.onLoadSuccess(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

}
