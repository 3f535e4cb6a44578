/*
 * Click handler that opens a full-screen image viewer for one image source. The viewer loads that
 * image through the activity's loadImage function, wrapped in ImageLoaderAdapter, and animates
 * open from the product details image view.
 */
package app.presentation.productdetails.helpers

import android.view.View
import com.stfalcon.imageviewer.StfalconImageViewer
import net.tornerel.merchant.app.presentation.product.productdetails.ProductDetailsActivity

class ImageViewerClickHandler(
    private val activity: ProductDetailsActivity,
    private val imageSource: String) : ((View) -> Unit) {

    override fun invoke(v: View) {
        // The viewer gets a one-element list, so it shows just this image.
        val sources = listOf(imageSource)
        val imageLoader =
            ImageLoaderAdapter { imageView, url ->
                activity.loadImage(imageView, url)
            }
        // The product image view is handed over as the viewer's source view.
        StfalconImageViewer.Builder(activity, sources, imageLoader)
            .withTransitionFrom(activity.binding.ivProductDetailsImage)
            .show()

    }

}
