/*
 * Injectable class whose constructor takes a CoroutineScopeHolder but does not store it.
 */
package app.modifier.di

import app.scope.CoroutineScopeHolder
import javax.inject.Inject

class ModifierScopeFactory @Inject constructor(
    scopeProvider: CoroutineScopeHolder
) {
}
