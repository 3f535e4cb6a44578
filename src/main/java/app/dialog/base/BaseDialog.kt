package app.dialog.base

import dagger.android.support.DaggerAppCompatDialogFragment

/**
 * Adds no members of its own. All behaviour comes from DaggerAppCompatDialogFragment.
 */
abstract class BaseDialog : DaggerAppCompatDialogFragment(){
}
