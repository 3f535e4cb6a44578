package app.presentation.productdetails.helpers

import android.widget.ImageView

/**
 * Forwards every image load, unchanged, to the loader function given at construction.
 */
class ImageLoaderAdapter(private val loader: (ImageView, String) -> Unit) : b.l.a.b.a<String> {

    override fun a(imageView: ImageView, image: String) {
        loader.invoke(imageView, image)
    }
}
