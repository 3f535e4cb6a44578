/*
 * Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), a library no registry serves here:
 * only the members the app calls. show() opens the first image full screen in a dialog; a tap
 * closes it.
 */
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    fun show() {
        if (builder.images.isEmpty()) {
            Log.w("StfalconImageViewer", "Images list cannot be empty! Viewer ignored.")
            return
        }
        val imageView = ImageView(builder.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener { dialog.dismiss() }
        builder.imageLoader.loadImage(imageView, builder.images[0])
        dialog.setContentView(
            imageView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        dialog.show()
    }

    class Builder<T>(
        internal val context: Context,
        internal val images: List<T>,
        internal val imageLoader: ImageLoader<T>
    ) {
        /** The opening animation from this view is not reproduced. */
        fun withTransitionFrom(imageView: ImageView?): Builder<T> = this

        fun show(): StfalconImageViewer<T> = StfalconImageViewer(this).also { it.show() }
    }
}
