package spec

import dimens.AppBarDimens
import dimens.BodyDimens
import dimens.GridDimens

/** The dimens that one typography gives a screen: its title bar's, its body's and its grid's. */
interface TypographySpec {
    fun titleStyle(): AppBarDimens

    fun bodyStyle(): BodyDimens

    fun gridStyle(): GridDimens
}
