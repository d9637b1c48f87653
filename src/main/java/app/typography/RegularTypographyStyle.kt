package app.typography

import theme.RegularTypography

/**
 * Typography style whose dimens come from the regular typography tokens.
 */
class RegularTypographyStyle(abcTypographyRegular: RegularTypography) : TypographyStyle(abcTypographyRegular)
