package app.network.call

/**
 * The data of a Success; a Failed throws its exception.
 */
fun <T : Any> Result<T>.unwrap(): T = when (this) {
    is Result.Success -> data
    is Result.Failed -> throw exception
}
