package tokens

/** The card stacks' colours under the name the theme factory gives them. */
typealias AppColorTokens = ColorTokens
