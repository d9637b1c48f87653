package entity.layout.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import au.BaseComposeView
import gt.Section
import io.reactivex.Observable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.rx2.asFlow
import cards.compose.ui.EntityStore
import rh.ScrimState
import ri.AppTheme
import si.Link
import si.Subtitle
import tk.mapIndexed
import uh.EntityConfig
import brivetia.EntityViewState

class ZalraTiaView(
    val content: Function4<Any?, Any?, Any?, Any?, Any?>,
    val sectionRenderer: SectionRenderer,
    val composable: LayoutModule,
    val entityStore: EntityStore,
    val events: Observable<ZalraTiaEvent>,
    val config: EntityConfig,
) : BaseComposeView() {

    @Composable
    fun CleanupNavigationIfNotLoaded(
        state: EntityViewState,
        navigator: Any,
    ) {
        // Any navigator that is not a NavHostController makes this a no-op.
        if(navigator !is NavHostController) return
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        val store = viewModelStoreOwner?.viewModelStore
        // The lambda is rebuilt only when navigator, state or store changes, but SideEffect runs
        // it after every successful composition.
        SideEffect(remember(navigator,state,store) { {
            // The store is attached only while state holds no value and an owner supplied a store.
            if (state.value == null && store != null) {
                navigator.setViewModelStore(store)
            }
        } })
    }
    @Composable
    fun Sections(
        title: SectionRenderer.Header,
        sections: ImmutableList<Section>,
        spacingUnit: Int,
    ) {
        if(composable is FragmentModule) {
            // Remove all Fragment components whose tag is not in the current list of sections.
            var visibleSections by remember(sections) {
                mutableStateOf(sections.map { it.id })
            }
            // The key is the id list, so a new sections list with equal ids does not restart the
            // removal.
            LaunchedEffect(visibleSections) {
                fragmentManager.beginTransaction().let { fragTx ->
                    fragmentManager.fragments.forEach { frag ->
                        if (frag.tag !in visibleSections) {
                            fragTx.remove(frag)
                        }
                    }
                    // The removal commits even after state has been saved, at the cost of being
                    // lost if that state is restored.
                    fragTx.commitAllowingStateLoss()
                }
            }
        }
        // Cleanup runs before this check, so an empty list still removes every fragment whose tag
        // is not an id.
        if(sections.isEmpty()) return
        sectionRenderer.render(title,sections,spacingUnit,::renderState)
    }
    @Composable
    fun ColumnWithShapeBasedOnAppBarScrim(
        scrimState: ScrimState?,
        modifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        val scrimBasedShape =
            AppTheme.shapes.large.top?.takeIf { scrimState == ScrimState.SCRIM_OFF }
        val modifierToApply = if(scrimBasedShape != null) {
            // The background comes before the clip, so it fills the unclipped bounds and only the
            // content is clipped.
            modifier
                .background(AppTheme.colors.surface.base)
                .clip(scrimBasedShape)
        } else modifier
        Column(
            modifier = modifierToApply,
            content = content,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        )
    }
    @Composable
    fun SetupScrollToTop(topAppBarScrollBehavior: TopAppBarScrollBehavior) {
        // The flow is kept across recompositions so the effect key stays stable and collection is
        // not restarted.
        val scrollRequestQueue = remember {
            events
                .mapIndexed { index, _ -> index }
                .asFlow()
        }
        LaunchedEffect(scrollRequestQueue) {
            scrollToTop(scrollRequestQueue,topAppBarScrollBehavior)
        }
    }
    @Composable
    fun CuentoScrollableTab(
        modifier: Modifier = Modifier,
        tabCount: Int,
        index: Int,
        selectedTabIndex: Int,
        tabColors: Subtitle,
        theme: Link,
        tab: Section,
        onClick: (Int, Section) -> Unit,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Inner edges get half a unit each, so adjacent tabs sit one unit apart: spacingUnit 8
            // gives 4dp + 4dp = 8dp, with no outer gap.
            if (index > 0) { /// If it is not first element then put padding start
                Spacer(
                    modifier = Modifier
                        .width((theme.spacingUnit() * 0.5f).dp)
                )
            }
            Tab(
                selected = index == selectedTabIndex,
                onClick = {
                    onClick(index,tab)
                },
                modifier = modifier,
                selectedContentColor = tabColors.selectedColor(),
                unselectedContentColor = tabColors.unselectedColor(),
                content = {
                    Text(
                        text = tab.title,
                        textAlign = TextAlign.Center,
                        fontSize = theme.subtitle.handleSize,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            )
            if (index < tabCount - 1) { /// If it is not last element then put padding end
                Spacer(
                    modifier = Modifier
                        .width((theme.spacingUnit() * 0.5f).dp)
                )
            }
        }
    }

}
