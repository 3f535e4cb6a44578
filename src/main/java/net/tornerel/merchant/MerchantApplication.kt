/*
 * Starts the app: onCreate initializes Firebase, sets two AnimationConfig values, injects this
 * object through AppComponent, then plants the release log tree and registers the activity tracker
 * for activity lifecycle callbacks.
 */
package net.tornerel.merchant

import android.app.Application
import app.config.AnimationConfig
import app.di.activity.AppComponent
import app.log.ReleaseLogTree
import app.network.ActivityTracker
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import timber.log.Timber

/**
 * AppComponent fills the fields below in onCreate, not at construction, so they are not usable
 * until inject has run.
 */
class MerchantApplication : Application(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var topActivityProvider: ActivityTracker

    @Inject
    lateinit var releaseTree: ReleaseLogTree

    /**
     * Returns the injected field, so it only works once onCreate has run injection.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(applicationContext)
        AnimationConfig.shortAnimTime = R.color.colorPrimary
        AnimationConfig.cachedIcon = R.drawable.ic_notif

        // Must run before the two steps below, since both read lateinit fields that throw until
        // this fills them.
        AppComponent(this).inject(this)

        Timber.plant(releaseTree)

        registerActivityLifecycleCallbacks(topActivityProvider)
    }
}
