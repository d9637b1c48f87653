package app.unison.mapper

import app.content.ContributorRole
import app.content.Contributor2
import app.content.Metadata2
import com.evtetec.api.unison.raw.Metadata

/**
 * Missing metadata gives an empty Metadata2. A contributor whose role is not known becomes OTHER,
 * as in the article bylines.
 */
internal fun Metadata?.toMetadata(): Metadata2 = Metadata2(
    canonicalUrl = this?.canonicalUrl,
    shareUrl = this?.shareUrl,
    keywords = this?.keywords.orEmpty(),
    datePublished = this?.datePublished(),
    dateModified = this?.dateModified(),
    contributors = this?.contributors().orEmpty().map {
        Contributor2(
            contribution = toContributorRole(it.role()) ?: ContributorRole.OTHER,
            name = it.name(),
            affiliation = null,
            image = null,
            url = null,
            content = null
        )
    }
)
