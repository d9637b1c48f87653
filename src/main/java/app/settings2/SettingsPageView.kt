package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistry
import androidx.viewbinding.ViewBinding
import actions.UiAction
import app.config3.ContentData2
import app.config3.SettingsItemMapper
import app.content2.ContentItem
import app.core.CoreComponent
import app.mvi.MviIntent
import app.mvi.ViewState
import app.settingsintent.SettingsIntent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import pinwheel.PinwheelAdapter

/**
 * One settings page (app.resources.SettingsFragment): its sections, each one a card of its rows
 * (the row views of ui.settings.items, chosen by [mapper]), in one list. Taps on the rows become the
 * page's intents: a toggle or an option that changed, or the row itself.
 * (A sub-page row sends its page, which the page's intents don't take yet.)
 */
open class SettingsPageView(
    private val mapper: SettingsItemMapper,
    private val adapter: PinwheelAdapter,
    savedStateRegistry: SavedStateRegistry,
    exceptionHandler: (Throwable) -> Unit,
) : CoreComponent(savedStateRegistry, SettingsPageView::class.java.name, exceptionHandler) {

    constructor(
        mapper: SettingsItemMapper,
        cardEvents: PublishSubject<Any>,
        savedStateRegistry: SavedStateRegistry,
        exceptionHandler: (Throwable) -> Unit,
    ) : this(mapper, PinwheelAdapter(cardEvents), savedStateRegistry, exceptionHandler)

    private val cardEvents get() = adapter.cardEvents

    override fun getInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding = { inflater, _, _ ->
        val list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@SettingsPageView.adapter
        }
        ViewBinding { list }
    }

    override fun render(viewState: ViewState, bundle: Bundle?) {
        val state = viewState as SettingsPageFragmentViewState
        adapter.setItems(state.settingsData.filter { it.isNotEmpty() }.map(mapper::bindContentList))
    }

    override fun createObservables(): List<Observable<out MviIntent>> = listOf(
        cardEvents.ofType(UiAction.ActionEvent::class.java).concatMapIterable { event ->
            listOfNotNull(
                when (val data = event.data) {
                    is ContentData2.ToggleData -> SettingsIntent.ToggleSelected(data)
                    is ContentData2.OptionsData -> SettingsIntent.OptionsSelected(data)
                    is ContentItem -> SettingsIntent.ItemClick(data)
                    else -> null
                },
            )
        },
    )
}
