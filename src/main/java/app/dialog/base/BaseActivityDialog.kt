package app.dialog.base

import app.dialog.DialogHelper
import app.dialog.LoadingDialog

import q.a.c.b_2

/**
 * Both fields start null, and nothing here assigns them.
 */
abstract class BaseActivityDialog : b_2() {
    var loadingDialog: LoadingDialog? = null
    var dialogHelper: DialogHelper? = null
}
