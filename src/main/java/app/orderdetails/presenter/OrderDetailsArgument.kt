/*
 * Parcelable argument carrying an order id and status into the details screen, written and read by
 * hand.
 */
package app.orderdetails.presenter

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailsArgument(
    val id: Int,
    val orderStatus: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // createFromParcel reads in this same order, id then status; changing one side without
            // the other misreads the parcel.
            writeInt(id)
            writeString(orderStatus)
        }
    }

    class OrderDetailsArgumentCreator : Parcelable.Creator<OrderDetailsArgument> {

        override fun createFromParcel(source: Parcel): OrderDetailsArgument {
            return OrderDetailsArgument(
                id = source.readInt(),
                orderStatus = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderDetailsArgument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = OrderDetailsArgumentCreator()
    }
}
