/*
 * Carries a single order status between screens as a Parcelable, writing the enum by its name and
 * restoring it with valueOf.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import net.tornerel.merchant.app.presentation.order.OrderStatus

data class OrderFragmentArgument(
    val status: OrderStatus
) : Parcelable {

    class ArgumentCreator: Parcelable.Creator<OrderFragmentArgument> {
        override fun createFromParcel(parcel: Parcel): OrderFragmentArgument {
            // A name that matches no OrderStatus constant makes valueOf throw, and a null string
            // fails the !! check.
            return OrderFragmentArgument(
                status = OrderStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<OrderFragmentArgument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderFragmentArgument> = ArgumentCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
    }
}
