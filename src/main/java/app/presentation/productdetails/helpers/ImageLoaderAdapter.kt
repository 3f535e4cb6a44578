/*
 * Adapts a plain (ImageView, String) function to the image viewer's ImageLoader interface and
 * forwards each load call unchanged.
 */
package app.presentation.productdetails.helpers

import android.widget.ImageView
import com.stfalcon.imageviewer.loader.ImageLoader

class ImageLoaderAdapter(private val loader: (ImageView, String) -> Unit) : ImageLoader<String> {

    override fun loadImage(imageView: ImageView, image: String) {
        loader.invoke(imageView, image)
    }
}
