/*
 * Gson models for a product modifier group and its options. The SerializedName annotations map the
 * JSON keys onto Kotlin properties, and product_available and code may be null.
 */
package app.talletra.data.remote

import com.google.gson.annotations.SerializedName

data class RemoteTalleTra(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("seq")
    val seq: Int,

    @SerializedName("options")
    val options: List<RemoteProductOption>
) {
    /**
     * The JSON keys id, name and seq land in optionId, optionName and sequence, which the
     * repository copies into TalleTra.Option.
     */
    class RemoteProductOption(
        @SerializedName("id")
        val optionId: Int,

        @SerializedName("name")
        val optionName: String,

        @SerializedName("price")
        val price: Double,

        @SerializedName("seq")
        val sequence: Int,

        @SerializedName("product_available")
        val productAvailable: Boolean?,

        @SerializedName("available")
        val available: Boolean,

        @SerializedName("availability_verdict")
        val availabilityVerdict: Boolean,

        @SerializedName("code")
        val code: String?
    )
}
