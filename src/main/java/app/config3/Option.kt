package app.config3

/**
 * One choice of an options row: its numeric [optionId] (the radio button's id), the [label] it
 * shows and the [value] stored when it is chosen.
 */
data class Option(
    val optionId: String,
    val label: String,
    val value: String,
)
