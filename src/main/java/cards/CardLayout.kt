package cards

/** The layout a card is drawn in, as a card catalog keys its binders: the mapped [app.cards2.LayoutType]. */
typealias CardLayout = app.cards2.LayoutType
