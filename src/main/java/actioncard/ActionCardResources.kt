package actioncard

/** What an action card is drawn with: the theme's resources. */
interface ActionCardResources
