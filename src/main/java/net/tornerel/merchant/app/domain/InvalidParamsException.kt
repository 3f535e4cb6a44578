/*
 * Subclass of TornerelException that passes its message to the parent.
 */
package net.tornerel.merchant.app.domain

import net.tornerel.androidtoolbox.exception.TornerelException

class InvalidParamsException(message: String) : TornerelException(message)
