/*
 * Gives Dagger-injected activities nullable slots for a LoadingDialog and a DialogHelper, and both
 * start as null.
 */
package app.dialog.base

import app.dialog.DialogHelper
import app.dialog.LoadingDialog

import dagger.android.support.DaggerAppCompatActivity

abstract class BaseActivityDialog : DaggerAppCompatActivity() {
    var loadingDialog: LoadingDialog? = null
    var dialogHelper: DialogHelper? = null
}
