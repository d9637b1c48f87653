/*
 * Chooses and draws the header for an article block. render classifies the block with
 * determineHeaderType, a fixed order of checks where the first match wins. EPG blocks get the EPG
 * header straight away. Every other type goes to explicitHeader, which maps the type to a themed
 * or styled header composable and falls back to the injected default factory. The injected
 * colour-scheme override is consulted only for related-stories headers.
 */
package velmedex.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.cards2.ContentBlock.Block.ArticleBlock
import app.ui.modules.AppTheme
import theme.AbcRelatedStoriesColorScheme
import epg.EpgHeader

import cards.lists.ContainerDecorator
import cards.lists.DefaultNodeHeaderFactory
import cards.lists.ItemContentRenderer

import app.cards2.ComponentAction.ActionPayload
import colorscheme.RelatedStoriesColorSchemeOverride

class UnifiedNodeHeaderFactory(
    private val nodeHeaderFactory: DefaultNodeHeaderFactory,
    private val colorScheme: RelatedStoriesColorSchemeOverride
) : ItemContentRenderer {
    @Composable
    override fun render(
        nodeComponentDetail: ArticleBlock,
        actionHandler: (ActionPayload) -> Unit
    ) {
        val headerType = determineHeaderType(nodeComponentDetail)

        // EPG is handled before the header null check in explicitHeader, so it draws even when the
        // block has no header.
        if (headerType == HeaderType.EPG) {
            EpgHeader.epgHeader()
        } else {
            explicitHeader(
                nodeComponentDetail = nodeComponentDetail,
                headerType = headerType,
                actionHandler = actionHandler
            )
        }
    }

    @Composable
    private fun explicitHeader(
        nodeComponentDetail: ArticleBlock,
        headerType: HeaderType,
        actionHandler: (ActionPayload) -> Unit
    ) {
        // A block without a header renders nothing at all, even in the default branch, so the
        // default factory is only called for blocks that carry a header.
        nodeComponentDetail.header?.let { header ->
            when (headerType) {
                HeaderType.THEME_LIGHT_BLUE -> {
                    lightBlueThemeHeader(header)
                }

                HeaderType.THEME_DARK -> {
                    darkThemeHeader(header)
                }

                HeaderType.HEADLINE_LIST -> {
                    // A headline-list header with no primary text draws nothing.
                    header.primaryText?.let {
                        HeadLineListHeader(it)
                    }
                }

                HeaderType.MANAGE_INTERESTS -> {
                    QuavoZaHeader(header)
                }

                HeaderType.RELATED_STORIES -> {
                    // The default scheme is built from the current primary text colour on every
                    // recomposition. It is only read when the remembered override is computed.
                    val defaultScheme = AbcRelatedStoriesColorScheme(AppTheme.colors.text.primary)
                    // The cache is keyed on the block and the default text colour. The override is
                    // recomputed when either of them changes.
                    val colorScheme = remember(nodeComponentDetail, AppTheme.colors.text.primary) {
                        // this.colorScheme is the constructor's override object, not the local
                        // value being declared on the line above.
                        this.colorScheme.overrideFor(
                            block = nodeComponentDetail,
                            defaultScheme = defaultScheme
                        )
                    }
                    RelatedStoriesHeader(header, colorScheme)
                }

                HeaderType.STACKED_HERO -> {
                    StackedHeroHeader(header, actionHandler)
                }

                HeaderType.LEAD_CARD -> {
                    LeadCardHeader(header)
                }

                HeaderType.TAKEOVER_WITH_THEME -> {
                    FeatureModule.takeoverHeader(header)
                }

                HeaderType.CAROUSEL -> {
                    CarouselHeader.carouselHeader(header)
                }

                HeaderType.APP_ONLY_MODULE -> {
                    AppOnlyModuleHeader.appOnlyModuleHeader(header)
                }

                else -> {
                    // Reached for DEFAULT. EPG never gets here because render handles it first.
                    nodeHeaderFactory.render(
                        nodeComponentDetail = nodeComponentDetail,
                        actionHandler = actionHandler
                    )
                }
            }
        }
    }

    private fun determineHeaderType(nodeComponentDetail: ArticleBlock): HeaderType {
        // The order of branches is the precedence. A block that is both related-stories style and
        // tagged theme:dark becomes RELATED_STORIES. A block tagged style:takeover with any theme
        // tag becomes TAKEOVER_WITH_THEME before the light-blue and dark checks run.
        val headerType = when {
            EpgHeader.isEpg(nodeComponentDetail) -> { HeaderType.EPG }
            nodeComponentDetail.isRelatedStoriesStyle -> {
                HeaderType.RELATED_STORIES
            }
            isTakeoverWithTheme(nodeComponentDetail) -> {
                HeaderType.TAKEOVER_WITH_THEME
            }
            isLightBlueTheme(nodeComponentDetail) -> {
                HeaderType.THEME_LIGHT_BLUE
            }
            isDarkTheme(nodeComponentDetail) -> { HeaderType.THEME_DARK }
            nodeComponentDetail.isHeadLineListStyle -> {
                HeaderType.HEADLINE_LIST
            }
            nodeComponentDetail.isInterestModuleStyle -> {
                HeaderType.MANAGE_INTERESTS
            }
            nodeComponentDetail.isStackedHeroStyle -> {
                HeaderType.STACKED_HERO
            }
            nodeComponentDetail.isLeadCardStyle -> {
                HeaderType.LEAD_CARD
            }
            CarouselHeader.isCarouselStyle(nodeComponentDetail) -> {
                HeaderType.CAROUSEL
            }
            isAppOnlyModule(nodeComponentDetail) -> {
                HeaderType.APP_ONLY_MODULE
            }
            else -> {
                HeaderType.DEFAULT
            }
        }
        return headerType
    }

    /**
     * Only the first known theme tag counts. A block tagged theme:lightblue before theme:dark is
     * not dark here, and it is already caught earlier by isLightBlueTheme.
     */
    private fun isDarkTheme(nodeComponentDetail: ArticleBlock): Boolean {
        val tag = nodeComponentDetail.findFirstKnownTag()
        return tag == "theme:dark"
    }

    private fun isLightBlueTheme(nodeComponentDetail: ArticleBlock): Boolean {
        val tag = nodeComponentDetail.findFirstKnownTag()
        return tag == "theme:lightblue"
    }

    /**
     * Exact tag match. It is checked last, so any earlier style or theme match wins over it.
     */
    private fun isAppOnlyModule(nodeComponentDetail: ArticleBlock): Boolean {
        return nodeComponentDetail.tags.contains("style:appOnlyModule")
    }

    /**
     * Needs both the takeover style tag and a theme tag as judged by
     * ContainerDecorator.hasThemeTag. Takeover alone falls through to the later checks.
     */
    private fun isTakeoverWithTheme(nodeComponentDetail: ArticleBlock): Boolean {
        return nodeComponentDetail.tags.contains("style:takeover") &&
            ContainerDecorator.hasThemeTag(nodeComponentDetail)
    }
}
