/*
 * Switch listener bound to one ModifierItem. When the new state differs from the item's checked
 * value, it reports the option's id, available flag and productAvailable.
 */
package app.modifier.ui

import android.widget.CompoundButton

class ModifierItemToggleListener(private val item: ModifierItem) :
    CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            item.apply {
                if (isChecked != this.checked) {
                    this.listener.onModifierToggled(this.option.id,
                        this.option.available, this.option.productAvailable)
                }
            }
        }
    }
