package listener

/** The label typed into LabelEditDialog. */
interface LabelListener {
    fun onLabel(label: String)
}
