/*
 * Shows one product's image, name and retail price, read from intent extras under the companion
 * keys, and wires its buttons to helper click handlers. The activity registers itself with the
 * injected presenter as its view and stores the product id as the presenter's position. The
 * presenter can then call showPosition to open TalleTraActivity for that id. The view binding is
 * assembled by hand from the inflated layout on first access, which happens in onCreate.
 */
package net.tornerel.merchant.app.presentation.product.productdetails

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.callback.ImageRequest
import app.dialog.callback.RequestCallback
import app.format.CurrencyFormatter
import app.presentation.productdetails.helpers.FinishClickListener
import app.presentation.productdetails.helpers.ImageViewerClickHandler
import app.presentation.productdetails.helpers.PresenterClickAction
import app.presentation.productdetails.helpers.PresenterState
import app.presentation.productdetails.helpers.ProductDetailsView
import app.ui.extensions.setOnSingleClickListener
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.talletra.TalleTraActivity
import net.tornerel.merchant.databinding.ProductDetailsActivityBinding
import net.tornerel.merchant.toolbox.mvp.MerchantActivity
import timber.log.Timber

class ProductDetailsActivity : MerchantActivity(), ProductDetailsView {

    companion object {
        /**
         * Value that getIntExtra returns when the product id extra is absent; an id of 0 is
         * treated the same way.
         */
        const val NO_ID = 0
        const val KEY_PRODUCT_ID = "product.details-product_id"
        const val KEY_PRODUCT_NAME = "product.details-product_name"
        const val KEY_PRODUCT_IMAGE_URL = "product.details-product_image_url"
        const val KEY_PRODUCT_RETAIL_PRICE = "product.details-product_retail_price"
    }

    /**
     * In onCreate it receives this activity as its view and the product id as its position.
     */
    @Inject lateinit var presenter: PresenterState
    @Inject lateinit var imageLoader: RequestCallback

    /**
     * Built lazily on first access. Every view handed to the binding must exist in the layout, and
     * the arguments must stay in the binding constructor's parameter order.
     */
    val binding: ProductDetailsActivityBinding by lazy {
        val root = layoutInflater.inflate(R.layout.product_details_activity, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val btnShowTalleTra = root.findViewById<MaterialButton>(R.id.btnShowTalleTra)
            ?: missingView(R.id.btnShowTalleTra)
        val flShowTalleTra = root.findViewById<FrameLayout>(R.id.flShowTalleTra)
            ?: missingView(R.id.flShowTalleTra)
        val ibtnClose = root.findViewById<MaterialButton>(R.id.ibtnClose)
            ?: missingView(R.id.ibtnClose)
        val ivProductDetailsImage = root.findViewById<AppCompatImageView>(R.id.ivProductDetailsImage)
            ?: missingView(R.id.ivProductDetailsImage)
        val svProductDetails = root.findViewById<ScrollView>(R.id.svProductDetails)
            ?: missingView(R.id.svProductDetails)
        val tvProductDetailsName = root.findViewById<AppCompatTextView>(R.id.tvProductDetailsName)
            ?: missingView(R.id.tvProductDetailsName)
        val tvRetailPrice = root.findViewById<AppCompatTextView>(R.id.tvRetailPrice)
            ?: missingView(R.id.tvRetailPrice)
        // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
        ProductDetailsActivityBinding(
            root as ConstraintLayout,
            btnShowTalleTra,
            flShowTalleTra,
            ibtnClose,
            ivProductDetailsImage,
            svProductDetails,
            tvProductDetailsName,
            tvRetailPrice
        )
    }

    /**
     * Passes the id under KEY_PRODUCT_ID, the same key this activity reads its own id from.
     */
    override fun showPosition(productId: Int) {
        val intent = Intent(this, TalleTraActivity::class.java)
        intent.putExtra(KEY_PRODUCT_ID, productId)
        startActivity(intent)
    }

    /**
     * A blank or empty URL makes no request and leaves the view's current drawable. Otherwise one
     * placeholder drawable shows both while loading and on failure.
     */
    fun loadImage(imageView: ImageView, url: String) {
        if(url.isBlank().not()) {
            imageLoader.request(ImageRequest(ImageRequest.ImageRequestBuilder(imageView, url).apply {
                errorResId = R.drawable.ic_product_item_placeholder
                placeholderResId = R.drawable.ic_product_item_placeholder
            }))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the content first forces the lazy binding, so its views exist before anything
        // below uses them.
        setContentView(binding.root)
        // The presenter gets its view here, before any click handler can reach it.
        presenter.view = this

        // When the extra is missing, this reads as NO_ID.
        val productId = intent.getIntExtra(KEY_PRODUCT_ID, NO_ID)

        if(productId == NO_ID) {
            Timber.d("Invalid product id!")
            showSnackbar(binding.root, "Sorry, something went wrong, please try again later").show()
            finish()
        }

        // A missing name or URL falls back to an empty string, so the name shows blank and
        // loadImage makes no request. A missing price is formatted as 0.0.
        val productName = intent.getStringExtra(KEY_PRODUCT_NAME) ?: ""
        val productImageUrl = intent.getStringExtra(KEY_PRODUCT_IMAGE_URL) ?: ""
        val productRetailPrice = intent.getDoubleExtra(KEY_PRODUCT_RETAIL_PRICE, 0.0)


        presenter.position = productId
        binding.apply {
            loadImage(ivProductDetailsImage, productImageUrl)
            tvProductDetailsName.text = productName
            tvRetailPrice.text = CurrencyFormatter.format(productRetailPrice)

            //Click listeners
            ivProductDetailsImage.setOnSingleClickListener(ImageViewerClickHandler(this@ProductDetailsActivity, productImageUrl))
            // The close button uses the plain listener, while the image and TalleTra buttons use
            // the single-click extension.
            ibtnClose.setOnClickListener(FinishClickListener(this@ProductDetailsActivity))
            // Only the activity is passed here; the product id reaches the presenter through the
            // position set above.
            btnShowTalleTra.setOnSingleClickListener(PresenterClickAction(this@ProductDetailsActivity))
        }
    }
}
