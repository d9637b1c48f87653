package qx

/** One choice of an options row: [value] is what is stored, [title] what is shown. */
data class DropdownOption(
    val key: String,
    val value: String,
    val title: String,
)
