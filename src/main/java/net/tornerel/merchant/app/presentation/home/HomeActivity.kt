/*
 * Home screen that acts as the HomeView for an injected HomePresenter. It builds its view binding
 * by hand, attaches itself to the presenter in onCreate and detaches in onDestroy. Button clicks
 * and presenter callbacks open other screens, show the user's name and email, and toggle the
 * orders and products buttons by subscription state. The presenter also drives the menu bottom
 * sheet, the logout confirmation and the mandatory update dialog. Accepting the update opens the
 * store listing through a chain of fallbacks and then closes the whole task.
 */
package net.tornerel.merchant.app.presentation.home

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.build.info.AppBuildInfo
import app.config.TabPreferences
import app.dialog.MessageDialog
import app.dialog.callback.ImageRequest
import app.dialog.callback.RequestCallback
import app.format.ViewVisibility
import app.presentation.bottomsheets.menu.MenuBottomSheet
import app.presentation.home.HomePresenter
import app.presentation.home.HomeView
import app.ui.extensions.safeShow
import app.ui.extensions.setOnSingleClickListener
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.login.LoginActivity
import net.tornerel.merchant.app.presentation.order.OrderActivity
import net.tornerel.merchant.app.presentation.product.ProductActivity
import net.tornerel.merchant.app.presentation.talletra.TalleTraActivity
import net.tornerel.merchant.app.presentation.settings.SettingsActivity
import net.tornerel.merchant.databinding.HomeActivityBinding
import net.tornerel.merchant.toolbox.mvp.MerchantActivity

class HomeActivity : MerchantActivity(), HomeView {

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var imageLoader: RequestCallback

    @Inject
    lateinit var notificationService: TabPreferences

    @Inject
    lateinit var analyticsTracker: AppBuildInfo

    /**
     * The layout is inflated once, on first access, with no parent. Each required child is looked
     * up by ID, and a missing one throws a NullPointerException that names the resource. The first
     * access is setContentView in onCreate.
     */
    private val binding by lazy {
        val inflater: LayoutInflater = layoutInflater
        val view = inflater.inflate(R.layout.home_activity, null)
        val orders = view.findViewById<MaterialButton>(R.id.btnMenuOrders)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnMenuOrders))
        val prodModifiers = view.findViewById<MaterialButton>(R.id.btnMenuTalleTra)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnMenuTalleTra))
        val products = view.findViewById<MaterialButton>(R.id.btnMenuProducts)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnMenuProducts))
        val icMenu = view.findViewById<AppCompatImageView>(R.id.ivHamburger)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivHamburger))
        val greetings = view.findViewById<AppCompatTextView>(R.id.tvGreetings)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvGreetings))
        val message = view.findViewById<AppCompatTextView>(R.id.tvMessage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvMessage))

        HomeActivityBinding(view as LinearLayout, orders, products, prodModifiers, icMenu, greetings, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The view is attached before initialize, so any view calls the presenter makes while
        // initializing have a target.
        presenter.view = this
        presenter.initialize()
        binding.ivHamburger.setOnSingleClickListener { presenter.onMenuButtonClicked() }
        // The orders button goes through hideEmptyState, which opens OrderActivity. The TalleTra
        // button goes through showRetryButton, which opens TalleTraActivity.
        binding.btnMenuOrders.setOnSingleClickListener { hideEmptyState() }
        binding.btnMenuProducts.setOnSingleClickListener { navigateToProducts() }
        binding.btnMenuTalleTra.setOnSingleClickListener { showRetryButton() }
        // Creates the snackbar without showing it.
        showSnackbar(binding.root, "", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached so the presenter no longer refers to this destroyed activity. The
        // bottom-sheet callbacks below use presenter.view?, so they do nothing once it is null.
        presenter.view = null
        notificationService.saveCurrentTab()
    }

    override fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finishAffinity()
    }

    override fun showError(message: String) {
        // A fresh snackbar carrying the message is built and shown on the root layout.
        showSnackbar(binding.root, message).show()
    }

    @SuppressLint("SetTextI18n")
    override fun showUser(name: String, email: String) {
        // The greeting is a hard-coded English literal joined with the name, hence the SetTextI18n
        // suppression.
        binding.tvGreetings.text = "Hi, $name"
        binding.tvMessage.text = email
    }

    override fun showEmptyState() {
        // Despite its name, this opens the settings screen; the menu sheet's settings entry also
        // reaches it.
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    override fun hideEmptyState() {
        startActivity(Intent(this@HomeActivity, OrderActivity::class.java))
    }

    override fun showProfile(
        name: String,
        email: String,
        photo: String,
        appVersion: String
    ) {
        // Only the name, email and app version go into the sheet's arguments. The photo URL is
        // captured by the listener and is loaded only once the sheet binds its image view.
        val menuBottomSheet = MenuBottomSheet()
        val bundle = Bundle()
        bundle.putString("key_name", name)
        bundle.putString("key_email", email)
        bundle.putString("key_app_version", appVersion)
        menuBottomSheet.arguments = bundle

        menuBottomSheet.onMenuBottomSheetListener = object : MenuBottomSheet.OnMenuBottomSheetListener {

            override fun onProfileImageBound(imageView: AppCompatImageView) {
                // A blank photo URL sends no request, so the image view keeps whatever it already
                // shows. Otherwise the profile icon serves as both placeholder and error image.
                if (photo.isNotBlank()) {
                    val imageRequest = ImageRequest(
                        ImageRequest.ImageRequestBuilder(imageView, photo).apply {
                            errorResId = R.drawable.ic_profile
                            placeholderResId = R.drawable.ic_profile
                        }
                    )

                    imageLoader.request(imageRequest)
                }
            }

            override fun onLogoutClick() {
                // This only opens the logout confirmation; logging out happens when that dialog's
                // confirm button is pressed.
                presenter.view?.showWelcome()
            }

            override fun onSettingsClick() {
                presenter.view?.showEmptyState()
                // dismissAllowingStateLoss lets the sheet close even if the activity state has
                // already been saved after the settings screen was started.
                menuBottomSheet.dismissAllowingStateLoss()
            }
        }

        menuBottomSheet.safeShow(supportFragmentManager, "menu_bottomsheet")
    }

    @SuppressLint("DefaultLocale")
    override fun showWelcome() {
        val message = MessageDialog().apply {
            withTitle(this@HomeActivity.getString(R.string.dialog_title_logout))
            withMessage(this@HomeActivity.getString(R.string.dialog_message_logout))
            withCancelable(false)
            // Confirming hands off to presenter.onLogOutButtonClicked. The cancel handler is
            // empty, and with withCancelable(false) that button is the only way out besides
            // confirming.
            withConfirmButton(this@HomeActivity.getString(R.string.dialog_logout_btn)) { presenter.onLogOutButtonClicked() }
            withCancelButton(
                this@HomeActivity.getString(R.string.dialog_cancel_btn)
                    .capitalize()
            ) { }
        }
        message.safeShow(supportFragmentManager, "dialog_logout")
    }

    override fun navigateToProducts() {
        startActivity(Intent(this, ProductActivity::class.java))
    }

    override fun showSubscriptionActive() {
        // The plain active/inactive pair toggles the orders button, while the Details pair toggles
        // the products button.
        ViewVisibility.show(binding.btnMenuOrders)
    }

    override fun showSubscriptionActiveDetails() {
        ViewVisibility.show(binding.btnMenuProducts)
    }

    override fun showSubscriptionInactive() {
        ViewVisibility.hide(binding.btnMenuOrders)
    }

    override fun showSubscriptionInactiveDetails() {
        ViewVisibility.hide(binding.btnMenuProducts)
    }

    override fun showUpdateDialog(onClicked: () -> Unit) {
        // The dialog cannot be cancelled and has only a confirm button, so the only way forward is
        // the presenter's onClicked action.
        MessageDialog().apply {
            withTitle(this@HomeActivity.getString(R.string.mandatory_update_title))
            withMessage(this@HomeActivity.getString(R.string.mandatory_update_message))
            withCancelable(false)
            withConfirmButton(this@HomeActivity.getString(R.string.mandatory_update_button)) {
                onClicked()
            }
        }.safeShow(supportFragmentManager, "messageDialog")
    }

    override fun showRetryButton() {
        val intent = Intent(this, TalleTraActivity::class.java)
        startActivity(intent)
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to this screen re-runs presenter.onRestart and saves the current tab, the same
        // save that onDestroy makes.
        presenter.onRestart()
        notificationService.saveCurrentTab()
    }

    override fun onMandatoryUpdateAccepted() {
        // The store is opened in up to three attempts: a non-browser handler for the market URI,
        // then the Play Store app targeted explicitly, then the web listing.
        var intent: Intent
        var notFound = false
        val packageName = "net.tornerel.merchant"
        try {
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // On Android 11 and later, FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes startActivity throw
            // ActivityNotFoundException when only a browser could handle the market URI. That
            // exception triggers the fallbacks below.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            notFound = true
        }
        if (notFound) {
            intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            val apps: List<ResolveInfo> =
                packageManager.queryIntentActivities(intent, 0)
            var otherAppStarted = false
            for (resolveInfo in apps) {
                // Among the apps that can view the market URI, only the com.android.vending
                // package is chosen. It is addressed by explicit component, so no chooser appears.
                if (resolveInfo.activityInfo.applicationInfo.packageName == "com.android.vending") {
                    val otherApp = resolveInfo.activityInfo
                    val componentName = ComponentName(
                        otherApp.applicationInfo.packageName, otherApp.name
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.component = componentName
                    startActivity(intent)
                    otherAppStarted = true
                    break
                }
            }
            if (!otherAppStarted) {
                // When neither store attempt started an activity, the https listing opens in
                // whatever handles web links.
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                startActivity(webIntent)
            }
        }

        // finishAffinity runs once any store intent has started, closing this task so the user
        // cannot carry on without updating.
        finishAffinity()
    }
}
