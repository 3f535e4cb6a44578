/*
 * Confirmation callback that, on a true answer, passes null availability for its position to the
 * presenter's view; false is ignored.
 */
package app.presentation.talletra

class ModifierAvailabilityCallback(
    private val presenter: TalleTraPresenter,
    private val position: Int) : ((Boolean) -> Unit) {
    override fun invoke(isAvailable: Boolean) {
        if (isAvailable) {
            presenter.view?.updateModifierAvailability(position, null)
        }
    }


}
