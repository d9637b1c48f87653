package app.content

/**
 * An election results bar: its [segments] in order, the paragraphs above ([segmentLabelFont]) and
 * below it ([segmentLabelFontLegacy]), its fill and border colours and its notes
 * ([panelBorderFont]). Every part the server leaves out stays null.
 */
data class StackedBar2(
    val segments: List<Segment>?,
    val segmentLabelFont: TextItem?,
    val segmentLabelFontLegacy: TextItem?,
    val panelFill: Color2?,
    val panelBorderColor: Color2?,
    val panelBorderFont: List<TextItem>?,
)
