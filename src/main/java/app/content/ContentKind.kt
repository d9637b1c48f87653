package app.content

/**
 * The kind of a piece of content, named by class: references point at content as kind class and
 * id (the followable kinds), and component data is told apart by its kind class (the layout
 * kinds).
 */
sealed class ContentKind {
    // Followable kinds.
    class Interest : ContentKind()
    class Topic : ContentKind()
    class Location : ContentKind()
    class Election : ContentKind()
    class LiveActivity : ContentKind()

    // Layout kinds.
    class Tiles : ContentKind()
    class Rows : ContentKind()
    class Grids : ContentKind()
    class Lists : ContentKind()
    class Banners : ContentKind()
}
