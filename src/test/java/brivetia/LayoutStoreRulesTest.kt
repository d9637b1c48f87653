/*
 * Runs results through the reducer that InnerListFactory builds, keeping each new state in state,
 * and asks SideEffectMapper for the effect between two states. The shared context records the
 * selected section's id, which tests read beside the reducer's own selected index. No Robolectric
 * runner is used.
 */
package brivetia

import app.cards2.ComponentData
import app.cards2.ContentBlock.Card2.CardGroupPlaceholder.CardGroupError
import app.entity.lead.ZalraTiaContext
import app.layout.ComponentEvent
import app.layout.Section
import app.source.ComponentSource
import app.zalratia.ArgumentsHolder
import brivetia.EntityViewState.EntityDialogState
import brivetia.EntityViewState.EntityTabState
import brivetia.PersonalizationResult as Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The layout screen's store, as LayoutAssembly builds its reducer and side effects: sections, reloads, scrolling and the dialog. */
class LayoutStoreRulesTest {

    private val context = ZalraTiaContext.Builder()
    /**
     * The lambda passed second returns null for any input.
     */
    private val reducer = InnerListFactory(context) { _, _ -> null }
    private val effects = SideEffectMapper()
    private val layout = ArgumentsHolder.ArticleIdArgument("123")
    private var state = EntityViewState(layout, EntityViewState.Status.Default)

    private fun sections(vararg ids: String) = ids.map { Section(it, it, ComponentSource.Feed("http://feed/$it")) }

    private fun loaded(vararg ids: String) = Result.InitializeResult(layout, ComponentEvent.Kind.STANDARD, null, sections(*ids))

    /**
     * Reduces the current state and stores the result, so successive calls chain. The cast fails
     * the test if the reducer returns some other type.
     */
    private fun apply(result: Result) = (reducer.reduce(state, result) as EntityViewState).also { state = it }

    /**
     * Throws if sections have not loaded, since tabState is then not Loaded.
     */
    private val selected get() = (state.tabState as EntityTabState.Loaded).selectedId

    @Test
    fun aReloadKeepsTheChosenSectionOnlyWhileItStillExists() {
        apply(loaded("top", "local", "sport"))
        // Selecting sport by id gives index 2 in the three-section list.
        apply(Result.SectionSelectedByIdResult("sport"))
        assertEquals(2, selected)
        assertEquals("sport", context.tabSelected)
        // The same sections again keep sport selected. The reload with only top resets the index
        // to 0 because sport is gone.
        apply(loaded("top", "local", "sport"))
        assertEquals(2, selected)
        apply(loaded("top"))
        assertEquals(0, selected)
    }

    @Test
    fun choosingASectionThatIsNotThereChangesNothing() {
        // Before any load the tab state is Loading, and a selection leaves it that way.
        apply(Result.SectionSelectedByIndexResult(1))
        assertEquals(EntityTabState.Loading, state.tabState)
        apply(loaded("top", "local"))
        // Index 5 and id weather are both absent from the two sections. The first section
        // therefore stays selected and the context's tabSelected stays null.
        apply(Result.SectionSelectedByIndexResult(5))
        apply(Result.SectionSelectedByIdResult("weather"))
        assertEquals(0, selected)
        assertNull(context.tabSelected)
    }

    @Test
    fun scrollingToTopTargetsTheSectionShownAndNothingBeforeTheLayoutLoads() {
        // Before a layout loads there is no section to scroll, so no effect is produced.
        assertNull(effects.createSideEffect(Result.ScrollToTopResult, state, state))
        val before = apply(loaded("top", "local"))
        apply(Result.SectionSelectedByIndexResult(1))
        // The effect targets local, the section selected in the new state, not the one selected in
        // before.
        assertEquals(ViewSideEffect.ScrollSectionToTopEffect("local"), effects.createSideEffect(Result.ScrollToTopResult, before, state))
    }

    @Test
    fun theDownloadDialogStandsOnlyOverALoadedPage() {
        val item = ComponentData.Standard(CardGroupError("episode-1"))
        // After an error, a dialog request is expected to leave the Error state unchanged.
        apply(Result.ErrorResult)
        apply(Result.DownloadDialogShowResult(item))
        assertEquals(EntityTabState.Error, state.tabState)
        apply(loaded("top"))
        apply(Result.DownloadDialogShowResult(item))
        assertEquals(EntityDialogState.Active(item), (state.tabState as EntityTabState.Loaded).alert)
        apply(Result.DownloadDialogHideResult)
        assertEquals(EntityDialogState.Hidden, (state.tabState as EntityTabState.Loaded).alert)
    }
}
