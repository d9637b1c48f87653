package app.typography

import theme.CompactTypography

/**
 * Typography style whose dimens come from the compact typography tokens.
 */
class CompactTypographyStyle(abcTypographyCompact: CompactTypography) : TypographyStyle(abcTypographyCompact)
