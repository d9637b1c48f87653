/*
 * Wires the onboarding entity-selection screen. The module builds a vertical list configuration, a
 * list stylist with its own view pool, and a component catalog that renders
 * EntitySelectionComponentDetail as a toggle card. It also builds a renderer that gives only that
 * detail type a selection handler, plus the title texts. provideEntitySelectionViewModel then
 * gathers these pieces with navigation, telemetry, image loading and a preference-backed result
 * store into one view model. The module has no fields, and each call builds fresh objects.
 */
package app.di.entityselection

import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardFactories
import app.cards2.ComponentCatalog
import app.cards2.ServiceComponent
import app.abc.detail.EntitySelectionComponentDetail
import app.di.CreatorComponent
import app.di.NavigatorSubcomponent
import app.di.ServiceSubcomponent
import app.di.TelemetrySubcomponent
import app.factory.ComponentFactory
import app.factory.FactoryHelper
import feed.cards.InterestToggleViewHolder
import app.following.FollowTagApplier
import app.grouplist.DefaultGroupRecyclerViewStylist
import app.grouplist.GroupRecyclerViewStylist
import app.grouplist.ItemDecoratorConfiguration
import app.grouplist.LayoutConfiguration
import helpers.StringHelper
import images.ImageResourceIdProvider
import app.layout.ListType
import prism.PrismContentConfiguration
import app.onboarding.EntitySelectionViewModel
import app.res.LayoutRes
import app.res.StringRes
import app.selection.SelectionStatePreferences
import app.selection.TagApplier
import app.selectionconfig.EntitySelectionConfiguration
import app.selectionconfig.EntitySelectionTitle

class EntitySelectionModule {

    fun provideLayoutConfiguration(): PrismContentConfiguration {
        // Vertical list with no item decorator; provideEntitySelectionViewModel calls this method
        // directly, so its view model always gets this configuration rather than an injected one.
        return PrismContentConfiguration(
            listTypeConfiguration = ListType.Configuration(
                orientation = ListType.Orientation.VERTICAL
            ),
            itemDecoratorConfiguration = null
        )
    }


    fun provideGroupRecyclerViewStylist(
        prismItemDecoratorConfiguration: ItemDecoratorConfiguration,
        prismLayoutConfiguration: LayoutConfiguration): GroupRecyclerViewStylist {
        // A new pool on every call, so view holders are recycled only among lists styled by this
        // one stylist instance.
        val pool = RecyclerView.RecycledViewPool()
        return DefaultGroupRecyclerViewStylist(
            prismItemDecoratorConfiguration,
            prismLayoutConfiguration,
            pool)
    }

    fun provideComponentCatalog(
        imageResourceIdProvider: ImageResourceIdProvider,
        subcomponent: CreatorComponent,
        stringHelper: StringHelper,
        telemetrySubcomponent: TelemetrySubcomponent
    ): ComponentCatalog {
        // The builder adds one mapping on top of the default card factory: data whose detail is
        // EntitySelectionComponentDetail is drawn with the card_entity_selection_item layout.
        val catalogBuilder = ComponentCatalog.Builder()
        catalogBuilder.register(
            EntitySelectionComponentDetail::class.java,
            ServiceComponent(LayoutRes.card_entity_selection_item) {
                // Each time ServiceComponent invokes the lambda it builds a new toggle holder from
                // the lambda's argument, and every holder shares the injected StringHelper.
                InterestToggleViewHolder(it, stringHelper)
            })

        return ComponentCatalog.Default(
            CardFactories.createCardFactory(
                imageResourceIdProvider = imageResourceIdProvider,
                listImageRole = subcomponent.listImageRole,
                resources = telemetrySubcomponent.response
            ),
            catalogBuilder)
    }


    fun provideComponentRenderer(): ComponentFactory {
        // Only entity selection details get a dedicated handler.
        return ComponentFactory { component, adapter ->
            if (component.data.detail.javaClass == EntitySelectionComponentDetail::class.java) {
                // The check compares exact classes with ==, so a subclass of
                // EntitySelectionComponentDetail does not match and falls to the null branch, as
                // does every other detail type.
                FactoryHelper.createSelectionHandler(component, adapter)
            } else {
                null
            }
        }
    }

    fun provideEntitySelectionConfiguration(stringHelper: StringHelper): EntitySelectionConfiguration {
        // Both strings are resolved once, when the configuration is built; the title is wrapped in
        // the Text variant of EntitySelectionTitle, while the subtitle stays a plain string.
        return EntitySelectionConfiguration(
            title = EntitySelectionTitle.Text(stringHelper.getString(StringRes.entity_selection_title)),
            subTitle = stringHelper.getString(StringRes.entity_selection_subtitle)
        )
    }

    fun provideEntitySelectionViewModel(
        telemetrySubcomponent: TelemetrySubcomponent,
        navigatorSubcomponent: NavigatorSubcomponent,
        serviceSubcomponent: ServiceSubcomponent,
        sharedPreferences: SharedPreferences,
        componentCatalog: ComponentCatalog,
        groupRecyclerViewStylist: GroupRecyclerViewStylist,
        entitySelectionConfiguration: EntitySelectionConfiguration,
        updateEntitySelectionState: TagApplier,
        componentFactory: ComponentFactory): EntitySelectionViewModel {
        // The result store is a SelectionStatePreferences over the injected SharedPreferences
        // under a fixed key string, so any other code reading that completion flag must use the
        // identical string. analytics and accessibilityAnnouncer both come from the telemetry
        // subcomponent, as its response and auth members.
        return EntitySelectionViewModel(
            analytics = telemetrySubcomponent.response,
            accessibilityAnnouncer = telemetrySubcomponent.auth,
            navigator = navigatorSubcomponent.navigator,
            imageLoader = serviceSubcomponent.imageLoader,
            resultStore = SelectionStatePreferences(
                sharedPreferences,
                "com.evtetec.velmedex.bootstrap.AbcBootstrapOnExitNavigationFunctionFactory.onboardingInterestsSelectionComplete"),
            componentCatalog = componentCatalog,
            listStylist = groupRecyclerViewStylist,
            layoutConfiguration = provideLayoutConfiguration(),
            config = entitySelectionConfiguration,
            updateEntitySelectionState = updateEntitySelectionState,
            componentFactory = componentFactory
        )
    }

    fun provideUpdateEntitySelectionState(): TagApplier {
        // A new FollowTagApplier on every call; this is the value the view model receives as
        // updateEntitySelectionState.
        return FollowTagApplier()
    }
}
