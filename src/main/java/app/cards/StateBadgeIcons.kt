package app.cards

import androidx.annotation.DrawableRes
import app.cards2.StateBadge
import app.cards2.StateBadgeType
import app.res.R

/** The icon a card's state badge is drawn with; only live badges have one (the others are not drawn). */
@get:DrawableRes
internal val StateBadge.icon: Int?
    get() = when (type) {
        StateBadgeType.LIVE, StateBadgeType.LIVE_ON_THUMBNAIL, StateBadgeType.LIVE_ON_INLINE_CARD -> R.drawable.icon_live_badge
        else -> null
    }
