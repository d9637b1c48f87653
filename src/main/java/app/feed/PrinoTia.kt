package app.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.FeedPage
import app.feed.component.PageRequestParameters
import app.feed.component.PrinoTiaRequestParameters
import app.feed.ui.FeedAssembly
import app.feed.ui.FeedHost
import app.layout.Section
import app.theme.ProvideTheme
import binding.ComponentBinding
import cards.compose.ui.LoadingView
import componentclick.ComponentLocation
import components.CardText
import components.TextRenderer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import prinotia.PrinoTiaDependencies
import retry.ErrorRetryContent
import viewmodelfactory.ViewModelFactoryBuilder

/**
 * Draws the component feed of one section: a host that builds the feed once for [dependencies]
 * (its view, [prinotia.view.PrinoTiaView], with its view model and MVI cycle:
 * [PrinoTiaViewAssembly]) and draws it while their lifecycle lasts.
 */
@Composable
fun PrinoTia(dependencies: PrinoTiaDependencies) {
    // Keyed on dependencies, so new dependencies build a new host and feed.
    remember(dependencies) { FeedHost(dependencies) { PrinoTiaViewAssembly(dependencies) } }
        .renderContent()
}

/**
 * The feed of a section: its first page, loaded through the dependencies' feed repository, drawn
 * as a list of components, each by the binder that the view dependencies' catalog holds for it.
 */
private class SectionFeedAssembly(private val dependencies: PrinoTiaDependencies) : FeedAssembly {

    // Kept in the feed's own store, so the loaded page outlives a recomposition or a new host.
    private val feed: SectionFeedViewModel = ViewModelProvider(
        dependencies.viewModelStore,
        ViewModelFactoryBuilder().add(SectionFeedViewModel::class.java) { SectionFeedViewModel() }.build()
    ).get(SectionFeedViewModel::class.java)

    @Composable
    override fun render() {
        LaunchedEffect(feed) { feed.loadOnce(dependencies) }
        val theme = dependencies.viewDependencies.componentThemeConfig?.applicationTheme
        if (theme != null) {
            theme.ProvideTheme { Content() }
        } else {
            Content()
        }
    }

    @Composable
    private fun Content() {
        when (val state = feed.state) {
            SectionFeedViewModel.State.Loading -> LoadingView().Render(Modifier.fillMaxSize())
            is SectionFeedViewModel.State.Failed -> {
                val retry = { feed.load(dependencies) }
                val errorScreen = dependencies.viewDependencies.errorContent?.errorScreen
                if (errorScreen != null) {
                    errorScreen.render({ _: Any? -> }, retry)
                } else {
                    ErrorRetryContent(retry)
                }
            }
            is SectionFeedViewModel.State.Loaded -> Components(state.page.components)
        }
    }

    @Composable
    private fun Components(components: List<ComponentData>) {
        val catalog = dependencies.viewDependencies.componentCatalog
        val renderer = dependencies.viewDependencies.composableSlot
        val gutter = (dependencies.prinoTiaArguments.prismContentConfiguration.spacing?.gutter ?: 8f).dp
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(gutter),
        ) {
            itemsIndexed(components) { index, componentData ->
                val binder = catalog?.binderFor(componentData) as? ComponentBinding.ComponentBinder
                when {
                    binder != null -> binder.bind(componentData)
                    renderer != null -> renderer.render(componentData, currentComposer, 0)
                    else -> PlainCard(index, componentData)
                }
            }
        }
    }

    /**
     * A card that no binder is registered for: its texts, and a tap opens the content it links to.
     */
    @Composable
    private fun PlainCard(index: Int, componentData: ComponentData) {
        val card = componentData.block as? ContentBlock.Card2 ?: return
        val secondaryText = (card as? ContentBlock.Card2.GridCard)?.secondaryText.orEmpty()
        Card(
            onClick = {
                dependencies.onComponentClick(ComponentLocation(index))
                dependencies.externalNavigator.navigate(card.tapAction)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                TextRenderer(CardText(card.primaryText), textStyle = MaterialTheme.typography.titleMedium) {}
                if (secondaryText.isNotEmpty()) {
                    TextRenderer(CardText(secondaryText), textStyle = MaterialTheme.typography.bodyMedium) {}
                }
            }
        }
    }
}

/**
 * The load state of a section's feed. The first page is asked for once; a failed load is asked for
 * again on [load].
 */
internal class SectionFeedViewModel : ViewModel() {

    sealed interface State {
        data object Loading : State
        data class Loaded(val page: FeedPage) : State
        data class Failed(val error: Throwable) : State
    }

    var state: State by mutableStateOf(State.Loading)
        private set

    private var loading: Disposable? = null

    fun loadOnce(dependencies: PrinoTiaDependencies) {
        if (loading == null) load(dependencies)
    }

    fun load(dependencies: PrinoTiaDependencies) {
        loading?.dispose()
        state = State.Loading
        val arguments = dependencies.prinoTiaArguments
        loading = section(dependencies)
            .flatMapObservable { section ->
                dependencies.prinoTiaRepository.loadInitial(
                    PrinoTiaRequestParameters(
                        dataSource = section.dataSource,
                        filters = emptyList(),
                        sortOption = null,
                        viewOptions = emptyList(),
                        pageRequestParameters = PageRequestParameters.Initial(arguments.focusedComponentId)
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { page ->
                    state = State.Loaded(page)
                    dependencies.onContentLoaded(page.components)
                },
                { error -> state = State.Failed(error) }
            )
    }

    /** The section that the arguments carry, or else the one the layout's repository fetches by id. */
    private fun section(dependencies: PrinoTiaDependencies): Single<Section> {
        val arguments = dependencies.prinoTiaArguments
        return arguments.layoutSection?.let { Single.just(it) }
            ?: dependencies.layoutSectionRepository.fetchSection(arguments.layoutSectionId).map { it as Section }
    }

    override fun onCleared() {
        loading?.dispose()
    }
}
