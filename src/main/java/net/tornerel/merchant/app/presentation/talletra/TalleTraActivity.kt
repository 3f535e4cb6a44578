/*
 * Shows a product's modifier groups as a list of option rows whose availability the user can
 * toggle. onCreate binds this activity as the presenter's view, stores the product id from the
 * intent, sets up the list, covers the content with a shimmer placeholder, and launches the
 * presenter's load in its coroutine scope. The presenter then calls back through the view methods
 * (showModifiers, hideLoading, showError, showEmptyState, showHttpError). Row toggles arrive
 * through onModifierToggled, and results come back through updateModifierAvailability, which
 * patches the matching row in place. onDestroy clears the view link set in onCreate.
 */
package net.tornerel.merchant.app.presentation.talletra

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presentation.talletra.ModifierAvailabilityCallback
import app.presentation.talletra.ProductModifierComparator
import app.presentation.talletra.TalleTraPresenter
import app.presentation.talletra.TalleTraView
import app.presentation.talletra.displayTalleTra
import app.ui.extensions.onClick
import app.ui.extensions.safeShow
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.dialog.MessageDialog
import net.tornerel.merchant.R
import app.product.modifiers.TalleTra
import net.tornerel.merchant.app.presentation.home.HomeActivity
import app.modifier.ui.ModifierFlexiHeader
import app.modifier.ui.ModifierItem
import app.modifier.ui.ModifierOptions
import app.modifier.ui.ModifierToggleListener
import net.tornerel.merchant.app.presentation.product.productdetails.ProductDetailsActivity
import net.tornerel.merchant.databinding.TalleTraActivityBinding
import net.tornerel.merchant.toolbox.mvp.MerchantActivity
import app.format.ViewVisibility

class TalleTraActivity : MerchantActivity(), TalleTraView, ModifierToggleListener,
    FlexibleAdapter.OnItemClickListener {

    private val activity = this

    @Inject
    lateinit var presenter: TalleTraPresenter

    private val binding: TalleTraActivityBinding by lazy {
        TalleTraActivityBinding.inflate(layoutInflater)
    }

    /**
     * Built lazily with no items and filled later by showModifiers; this activity receives item
     * clicks, and headers are displayed as soon as the list appears.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> by lazy {
        FlexibleAdapter<IFlexible<*>>(listOf()).apply {
            mItemClickListener = this@TalleTraActivity
            setDisplayHeadersAtStartUp(true)
        }
    }

    override fun showLoading() {
        ViewVisibility.show(binding.rvTalleTra)
    }

    /**
     * A true or null productAvailable toggles the option at once; only false asks for confirmation
     * first, handing the dialog a ModifierAvailabilityCallback bound to this presenter and option
     * id.
     */
    override fun onModifierToggled(productModsId: Int, available: Boolean, productAvailable: Boolean?) {
        when (productAvailable) {
            true -> {
                presenter.toggleModifier(productModsId, available)
            }
            null -> {
                presenter.toggleModifier(productModsId, available)
            }
            false -> {
                presenter.view?.requestConfirmation(ModifierAvailabilityCallback(presenter, productModsId))
            }
        }
    }

    /**
     * Finds the first ModifierItem whose option id matches; if no row matches, it returns without
     * change. A null availability leaves the flag as it is but still refreshes the row. For
     * example, option 7 at index 3 gets its flag set, and row 3 is redrawn.
     */
    override fun updateModifierAvailability(productModsId: Int, available: Boolean?) {

        val modifierIndex = adapter.currentItems.indexOfFirst {
            if (it is ModifierItem && it.option.id == productModsId) {
                return@indexOfFirst true
            }
            return@indexOfFirst false
        }

        if (modifierIndex == -1) return
        val modifier = adapter.currentItems[modifierIndex] as ModifierItem
        if (available != null)
            modifier.option.available = available
        adapter.updateItem(modifierIndex, modifier, null)
        adapter.notifyItemChanged(modifierIndex)
    }

    /**
     * The dialog cannot be dismissed by tapping outside, and only a confirm button is attached, so
     * isOk is only ever called with true, on confirm.
     */
    override fun requestConfirmation(isOk: (Boolean) -> Unit) {
        val dialog = MessageDialog()
        dialog.withTitle(getString(R.string.productModifierToggleTitle))
        dialog.withMessage(getString(R.string.productModifierToggleMessage))
        dialog.withCancelable(false)
        dialog.withConfirmButton(getString(R.string.productModifierToggleOk),
            AvailabilityOkCallback(isOk)
        )
        dialog.safeShow(supportFragmentManager, "dialog_prod_mods_availability")
    }

    /**
     * Adapts the Boolean callback to a click handler, ignoring the clicked view.
     */
    private class AvailabilityOkCallback(
        private val isOk: (Boolean) -> Unit
    ): (View) -> Unit {
        override fun invoke(view: View) {
            isOk.invoke(true)
        }
    }

    /**
     * Returning true for every position consumes each click without doing anything else.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        return true
    }

    override fun showError(message: String) {
        showSnackbar(binding.root, message).show()
    }

    /**
     * Opens the home screen and finishes this one, so going back does not return to a failed
     * screen.
     */
    override fun showHttpError() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun showEmptyState() {
        ViewVisibility.hide(binding.rvTalleTra)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.view = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // If the extra is absent, 0 is stored as pendingIndex.
        val productId = intent.getIntExtra(ProductDetailsActivity.KEY_PRODUCT_ID, 0)

        presenter.pendingIndex = productId
        binding.rvTalleTra.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvTalleTra.adapter = adapter
        binding.rvTalleTra.setHasFixedSize(true)
        binding.rvTalleTra.itemAnimator = DefaultItemAnimator()

        // Runs before the launch, so the placeholder is showing while the presenter loads.
        presenter.view?.hideContent()
        presenter.scopeProvider.scope.launch { presenter.displayTalleTra() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showModifiers(modifiers: List<TalleTra>) {
        // Groups are sorted by the comparator, and groups with no options are dropped. Each
        // remaining group becomes one row per option, all sharing a single header object that is
        // referenced by the rows rather than added as a separate item. A group with 3 options
        // therefore adds 3 rows whose header count is 3. The flattened rows are inserted at
        // position 0.
        adapter.addItems(0, modifiers.sortedWith(ProductModifierComparator()).filter {
            it.options.isNotEmpty()
        }.map { prodMod ->

            val rootModifier = ModifierFlexiHeader(
                modifierId = prodMod.id,
                name = prodMod.name,
                count = prodMod.options.size
            )

            // The row id is the group id, while the option keeps its own id;
            // updateModifierAvailability matches on the option id.
            val opts = prodMod.options.map { opt ->
                ModifierItem(
                    id = prodMod.id,
                    modifierHeader = rootModifier,
                    listener = activity,
                    option = ModifierOptions(
                        id = opt.id,
                        name = opt.name,
                        price = opt.price,
                        seq = opt.seq,
                        productAvailable = opt.productAvailable,
                        available = opt.available,
                        availabilityVerdict = opt.availabilityVerdict,
                        code = opt.code
                    )
                )
            }

            return@map opts
        }.flatten().toMutableList<IFlexible<*>>())
    }

    override fun hideLoading() {
        // Reveals the content and removes the placeholder that hideContent set up.
        ViewVisibility.show(binding.rootModifier)
        ViewVisibility.hide(binding.shimmerView)
    }

    override fun hideContent() {
        // Inflating the stub shows the shimmer placeholder in place of the content
        val shimmerLayout = binding.shimmerView.inflate()
        // A placeholder layout without btnBack stops here with an exception naming the missing
        // resource.
        val btnBack = shimmerLayout.findViewById<AppCompatImageView>(R.id.btnBack)
            ?: throw NullPointerException(
                "Missing required view with ID: " + shimmerLayout.resources.getResourceName(R.id.btnBack)
            )
        // While loading, the placeholder's back button closes the activity.
        btnBack.onClick {
            finish()
        }
        ViewVisibility.hide(binding.rootModifier)
    }
}
