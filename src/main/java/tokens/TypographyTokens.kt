package tokens

/** The card stacks' text styles under the name the unified theme's files use. */
typealias TypographyTokens = typography.TypographyTokens
