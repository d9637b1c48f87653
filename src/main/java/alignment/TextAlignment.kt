package alignment

/** Where a component's text lines up across its width. */
enum class TextAlignment { START, CENTER, END }
