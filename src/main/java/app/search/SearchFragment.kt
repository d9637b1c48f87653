/*
 * Hosts a Compose search screen in a fragment. The fragment builds a SearchStore by hand from the
 * application's service and telemetry subcomponents and keeps it in a ViewModel. SearchScreen
 * copies the store's view states into Compose state and sends each edit of the query back as
 * SearchIntent.QueryChanged. The content of the view state picks a spinner, an error text or the
 * card list. The lazy property builds the store on its first read in onCreateView, so the store
 * exists before the screen subscribes.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.browse.PrinoTiaMapper
import app.cards2.ContentBlock
import app.di.ComponentScope
import app.di2.BrowseModule
import app.di2.SearchApiFactory
import app.di2.SearchResultsFactory
import com.evtetec.velmedex.VelmeDexApplication
import helpers.IntegerHelper
import helpers.StringHelper
import search.SearchActor
import search.SearchContent
import search.SearchReducer
import search.SearchStore
import search.SearchViewState
import search.SideEffectFactory
import viewmodelfactory.ViewModelFactoryBuilder
import common.R.string as TabStrings
import searchlib.R.string as SearchStrings

/**
 * The search screen of home's search tab (app.di.FragmentFactorySubcomponent.searchFragmentFactory):
 * a query field, and the results that the search store (search.SearchStore, over BrowseModule's
 * search repository at the configuration's search endpoint) holds for the query, one line a card.
 */
class SearchFragment : Fragment() {

    /**
     * Taken from the fragment's ViewModelStore, so the same store outlives view recreation;
     * createStore runs only when no SearchStore is held there yet.
     */
    private val store: SearchStore by lazy {
        ViewModelProvider(this, ViewModelFactoryBuilder().add(SearchStore::class.java, ::createStore).build())[SearchStore::class.java]
    }

    private fun createStore(): SearchStore {
        // Needs the fragment attached; an application or service subcomponent of another type
        // throws ClassCastException on these casts.
        val app = requireActivity().application as VelmeDexApplication
        val services = app.serviceSubcomponent as ComponentScope
        val module = BrowseModule()
        val repository = SearchResultsFactory.provideSearchResults(
            module,
            SearchApiFactory.provideSearchApi(module, services.networkComponent().retrofit()),
            PrinoTiaMapper(StringHelper(app), IntegerHelper(app)),
            services.configurationComponent(),
        )
        val telemetry = app.telemetrySubcomponent
        // Starts from the same Empty2 state that SearchScreen shows before the first emission; the
        // error callback rethrows whatever it receives.
        return SearchStore(
            SearchActor(PAGE_SIZE, repository, telemetry.courier()),
            SearchReducer(),
            SearchViewState(content = SearchContent.Empty2),
            SideEffectFactory(),
            { throwable -> throw throwable },
            telemetry.auth(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { MaterialTheme { Surface { SearchScreen(store) } } } }

    private companion object {
        /**
         * Handed to SearchActor as its page size.
         */
        const val PAGE_SIZE = 20
    }
}

@Composable
private fun SearchScreen(store: SearchStore) {
    // A local copy of the store's latest view state; it starts as Empty2 so the screen can draw
    // before the store emits.
    var state by remember { mutableStateOf(SearchViewState(content = SearchContent.Empty2)) }
    DisposableEffect(store) {
        // Each emission is a pair whose first element is the view state; the subscription ends
        // when the store changes or the screen leaves composition.
        val states = store.viewStates.subscribe { (viewState, _) -> state = viewState as SearchViewState }
        onDispose { states.dispose() }
    }
    // The field text is held here; the store receives it only through QueryChanged.
    var query by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize()) {
        TextField(
            value = query,
            onValueChange = { text ->
                query = text
                store.process(SearchIntent.QueryChanged(text))
            },
            label = { Text(stringResource(TabStrings.tab_search)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // Anything other than Loading or Failed, Empty2 included, falls through to the list.
        when (state.content) {
            is SearchContent.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            SearchContent.Failed -> Text(stringResource(SearchStrings.load_error_message), Modifier.padding(16.dp))
            else -> LazyColumn {
                // A card whose block is not a Card2 shows an empty line.
                items(state.cards) { card ->
                    Text((card.block as? ContentBlock.Card2)?.primaryText.orEmpty(), Modifier.padding(16.dp))
                }
            }
        }
    }
}
