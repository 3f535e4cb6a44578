package app.dialog.base

import q.a.c.c

/**
 * Adds no members of its own. All behaviour comes from c.
 */
abstract class BaseDialog : c(){
}
