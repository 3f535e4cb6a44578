/*
 * Stand-in for StfalconImageViewer's ImageLoader (com.stfalcon.imageviewer), a library no registry
 * serves here: the app loads each image into the viewer's ImageView itself.
 */
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
