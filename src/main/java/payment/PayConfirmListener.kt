package payment

/** The user confirmed paying from the balance. */
interface PayConfirmListener {
    fun onConfirmed()
}
