/*
 * Shows the settings screen: the layout binding is inflated on first use and becomes the content
 * view, and its toolbar becomes the action bar with an up arrow and no title text. The injected
 * presenter is read in onCreate and checked in onDestroy but is not otherwise used here.
 */
package net.tornerel.merchant.app.presentation.settings

import android.os.Bundle
import java.util.Objects
import javax.inject.Inject
import net.tornerel.merchant.databinding.SettingsActivityBinding
import net.tornerel.merchant.toolbox.mvp.MerchantActivity
import app.ui.message.UiMessenger
import app.modifier.di.ModifierScopeFactory

class SettingsActivity: MerchantActivity(), UiMessenger {
    @Inject lateinit var presenter: ModifierScopeFactory
    /**
     * Inflation happens at the first read, which is the setContentView call in onCreate.
     */
    private val binding : SettingsActivityBinding by lazy {
        SettingsActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // fails fast when the presenter was not injected
        presenter
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Objects.requireNonNull(presenter)
    }
}
