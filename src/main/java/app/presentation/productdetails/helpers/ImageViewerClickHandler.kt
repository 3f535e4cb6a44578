package app.presentation.productdetails.helpers

import android.util.Log
import android.view.View
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.product.productdetails.ProductDetailsActivity

class ImageViewerClickHandler(
    private val activity: ProductDetailsActivity,
    private val imageSource: String) : ((View) -> Unit) {

    override fun invoke(v: View) {
        // A one-item list, so the viewer holds only this product's image.
        val sources = listOf(imageSource)
        // Each image url is loaded through the activity's loadProductImage.
        val imageLoader =
            ImageLoaderAdapter { imageView, url ->
                activity.loadProductImage(imageView, url)
            }
        // Viewer settings; the product image view is handed over as the viewer's source view.
        val builder = b.l.a.c.b.a(
            sources, imageLoader
        ).apply {
            f = activity.binding.productImage
            e = true
            d = true
            g = true
            c = false
        }
        val viewer = b.l.a.c.c.a(activity, builder)
        // The warning is logged instead of opening a viewer with nothing to show.
        if (builder.i.isNotEmpty()) {
            viewer.c = true
            viewer.a.show()
        } else {
            Log.w(activity.getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.")
        }

    }

}
