/*
 * Runs the login screen as the LoginView that LoginPresenter drives. onCreate attaches the
 * activity to the presenter, starts setup and shows the build version, and onDestroy detaches it.
 * The presenter then calls back: showLoginProgress installs the layout and input listeners, the
 * error methods mark single fields, hideLoginProgress opens HomeActivity, and navigateToHome
 * builds a back stack from notification extras to open one order.
 */
package net.tornerel.merchant.app.presentation.login

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import javax.inject.Inject
import net.tornerel.merchant.app.presentation.home.HomeActivity
import net.tornerel.merchant.app.presentation.order.OrderActivity
import net.tornerel.merchant.app.presentation.order.OrderStatus
import net.tornerel.merchant.app.presentation.orderdetails.OrderDetailsActivity
import app.orderdetails.presenter.OrderDetailsArgument
import net.tornerel.merchant.databinding.LoginActivityBinding
import app.build.info.AppBuildInfo
import net.tornerel.merchant.toolbox.app.AppFlavor
import net.tornerel.merchant.toolbox.mvp.MerchantActivity
import app.config.TabPreferences
import app.login.LoginButtonAction
import app.login.LoginDemoFillListener
import app.login.LoginEditorActionListener
import app.login.LoginPresenter
import app.login.LoginView
import app.ui.click.ActionClickListener

class LoginActivity : MerchantActivity(), LoginView {

    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var app: AppBuildInfo

    @Inject
    lateinit var notificationService: TabPreferences

    /**
     * The binding is inflated on first access, but its views are not on screen until
     * showLoginProgress calls setContentView.
     */
    val binding: LoginActivityBinding by lazy { LoginActivityBinding.inflate(layoutInflater) }

    override fun showPasswordError(error: String) {
        binding.ketPassword.setError(error)
    }

    override fun showEmailError(error: String) {
        binding.ketEmail.setError(error)
    }

    override fun showLoginProgress() {
        // The layout is set here, not in onCreate, so the screen stays empty until the presenter
        // calls this method.
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener(ActionClickListener(LoginButtonAction(this)))

        // The logo long-press that fills in demo values is wired only outside the production
        // flavor.
        if (app.flavor != AppFlavor.PRODUCTION) {
            binding.ivLogo.setOnLongClickListener(LoginDemoFillListener(this))
        }

        // The keyboard shows a Done key on the password field, and the editor listener receives
        // that action.
        binding.ketPassword.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.ketPassword.editText.setOnEditorActionListener(LoginEditorActionListener(this))
    }

    override fun showAccountNameError(appVersion: String) {

        binding.tvAppVersion.text = appVersion
    }

    // Rebuilds the back stack up to the order details screen when opened from a notification.
    override fun navigateToHome() {

        val bundle = this.intent.extras

        bundle?.let {

            val orderIntent = Intent(this, OrderActivity::class.java)
            val mainIntent = Intent(this, OrderDetailsActivity::class.java)

            val taskStackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
            // The stack holds HomeActivity's declared parents, then OrderActivity, then order
            // details, so Back from the details screen returns through the order list.
            taskStackBuilder.addParentStack(HomeActivity::class.java)
            taskStackBuilder.addNextIntent(orderIntent)

            // A missing order id arrives from the notification as the text "null"; only a number
            // opens the order.
            val orderId = it.getString("OrderId")?.toIntOrNull()
            // For example, OrderId "42" gives OrderDetailsArgument(42, "ORDERS") and starts the
            // whole stack, while a non-numeric OrderId falls through to the order_id check below.
            if (orderId != null) {

                notificationService.settings.putBoolean("key_receive_pending_notif", true)

                mainIntent.putExtra(
                    "feature-order-details-args.details",
                    OrderDetailsArgument(orderId, OrderStatus.ORDERS.name)
                )


                taskStackBuilder.addNextIntent(mainIntent)
                taskStackBuilder.startActivities()
            }

            // This branch runs only when OrderId gives no number, and Integer.parseInt throws
            // unless order_id holds a decimal integer; with neither key, nothing starts.
            if (orderId == null && it.getString("order_id") != null) {

                if (it.getString("order_id") != null) {

                    notificationService.settings.putBoolean("key_receive_pending_notif", true)

                    mainIntent.putExtra(
                        "feature-order-details-args.details",
                        OrderDetailsArgument(
                            Integer.parseInt(it.getString("order_id").toString()),
                            OrderStatus.ORDERS.name
                        )
                    )
                }

                taskStackBuilder.addNextIntent(mainIntent)
                taskStackBuilder.startActivities()
            }

        }

    }

    override fun showLoginError(message: String) {

        showSnackbar(binding.root, message).show()
    }

    override fun hideLoginProgress() {

        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)

        // Finishing removes login from the task, so Back from Home does not return here.
        finish()
    }

    override fun showAccountNameRequired(error: String) {
        binding.ketAccountId.setError(error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        if (!isTaskRoot) {
            finish()
        }

        presenter.view = this
        // setup runs in the presenter's scope, so the next line does not wait for it.
        presenter.setup()
        // The view was assigned just above, so this call reaches this activity and sets the
        // version label.
        presenter.view?.showAccountNameError("App Version: ${app.version}")

        // Posting waits until after layout, when the scroll view knows its content height.
        binding.contentScroll.post {
            binding.contentScroll.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching keeps the presenter from calling back into a destroyed activity.
        presenter.view = null

    }

    companion object {
        const val scrollTop = 0
    }
}
