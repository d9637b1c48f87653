/*
 * Turns feed components into Compose UI, with one binder for each kind of content block. Leaf
 * binders (ComponentBinder2) read their block from the ComponentData and draw it. Container
 * binders (ComponentBinder) get their already-resolved children and draw them through
 * BindChildren, which can recurse into nested data children. Binders that react to taps build a
 * ComponentAction through tap and pass it to the actionHandler they were constructed with.
 * IconComponentBinder reuses an ImageResourceComponentBinder for the picture and adds only the
 * click around it.
 */
package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.immutable.ChildrenSlot
import app.image.ImageLoader
import binding.ChildComponent
import binding.ComponentBinding
import images.ImageResourceIdProvider
import listspacing.ListItemSpacingConfiguration

/** Draws the children that the feed resolved for a container, in order. */
@Composable
internal fun BindChildren(children: ChildrenSlot<ChildComponent>) = children.forEach { child ->
    when (child) {
        is ChildComponent.ComposableChild -> child.composable.bind(child.payload)
        is ChildComponent.DataChild -> child.binder.bind(child.data, child.children)
    }
}

/**
 * Wraps a tap as ComponentAction(ActionPayload(title, uri), componentData) for the handler. A null
 * url becomes Uri.EMPTY rather than null, so the payload always carries a Uri; for example, tap(h,
 * data, null, null) sends no title and Uri.EMPTY.
 */
private fun tap(actionHandler: (Any?) -> Unit, componentData: ComponentData, title: String?, url: String?) =
    actionHandler(ComponentAction(ActionPayload(title, url?.let(Uri::parse) ?: Uri.EMPTY), componentData))

/** A [ContentBlock.Block.ButtonComponent2] as a plain button; a tap sends the button's action. */
class ButtonComponentBinder(private val actionHandler: (Any?) -> Unit) : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        // A ButtonComponent2 block without a button returns before drawing, so the component takes
        // no space.
        val button = componentData.block<ContentBlock.Block.ButtonComponent2>().button ?: return
        // The title is both the label and the payload title. The action's url goes through tap, so
        // a missing url is sent as Uri.EMPTY.
        Button(onClick = { tap(actionHandler, componentData, button.title, button.action.url) }, modifier = Modifier.testTag("buttonComponent")) {
            // A null title shows an empty label rather than skipping the button.
            Text(button.title.orEmpty())
        }
    }
}

/** A [ContentBlock.Block.PullQuote2]: the quote in italics over its source. */
class RatingComponentBinder(private val actionHandler: (Any?) -> Unit) : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        val quote = componentData.block<ContentBlock.Block.PullQuote2>()
        // The quote and its source are stacked 4dp apart, with 8dp above and below the whole
        // block.
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("pullQuote"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(quote.quote, style = MaterialTheme.typography.titleLarge.copy(fontStyle = FontStyle.Italic))
            // A blank source (empty or only whitespace) is left out instead of drawn as an empty
            // line.
            if (quote.quoteSource.isNotBlank()) Text(quote.quoteSource, style = MaterialTheme.typography.labelLarge)
        }
    }
}

/** A [ContentBlock.Block.Summary]: its text, when it has one. */
class TagComponentBinder(private val actionHandler: (Any?) -> Unit) : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        // A summary without text returns early and draws nothing.
        val text = componentData.block<ContentBlock.Block.Summary>().text ?: return
        Text(text, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.fillMaxWidth().testTag("summary"))
    }
}

/** A [ContentBlock.Block.Dek2]: the standfirst under a headline. */
class LinkComponentBinder(private val actionHandler: (Any?) -> Unit) : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        // Unlike the summary, there is no empty-text check here, so an empty dek still composes a
        // Text.
        Text(componentData.block<ContentBlock.Block.Dek2>().text, style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.fillMaxWidth().testTag("dek"))
    }
}

/** A [ContentBlock.Block.VerticalVideo2]: a tap sends the component, whose content is the video. */
class AlternateCallbackComponentBinder(private val actionHandler: (Any?) -> Unit) : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        // The play icon is the whole component. Its click sends a payload with no title and
        // Uri.EMPTY, which leaves the componentData as the only way to tell which video was
        // tapped.
        Icon(painterResource(resources.R.drawable.icon_play), contentDescription = null,
            modifier = Modifier.clickable { tap(actionHandler, componentData, null, null) }.padding(8.dp).testTag("verticalVideo"))
    }
}

/** A [ContentBlock.Block.Variant2]: the variant that the feed chose, handed on as its child. */
class DefaultCallbackComponentBinder(private val actionHandler: (Any?) -> Unit) : ComponentBinding.ComponentBinder {
    /**
     * Draws nothing of its own; the children the feed resolved for the variant are bound as they
     * are.
     */
    @Composable
    override fun bind(componentData: ComponentData, children: ChildrenSlot<ChildComponent>) = BindChildren(children)
}

/** A [ContentBlock.Block.Flow2]: its blocks one after another. */
class GestureComponentBinder : ComponentBinding.ComponentBinder {
    @Composable
    override fun bind(componentData: ComponentData, children: ChildrenSlot<ChildComponent>) {
        // Children stack top to bottom with no gap added between them.
        Column(Modifier.fillMaxWidth().testTag("flow")) { BindChildren(children) }
    }
}

/** A [ContentBlock.Block.Placeholder2]: a thin rule between blocks. */
class SeparatorComponentBinder : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        // The block's data is never read, so every placeholder looks the same: a divider with 8dp
        // above and below.
        androidx.compose.material3.HorizontalDivider(Modifier.padding(vertical = 8.dp).testTag("separator"))
    }
}

/** A [ContentBlock.Block.ListBlock]: its items spaced as [spacing] says for the screen's width. */
class PaddingPairComponentBinder(private val spacing: ListItemSpacingConfiguration) : ComponentBinding.ComponentBinder {
    @Composable
    override fun bind(componentData: ComponentData, children: ChildrenSlot<ChildComponent>) {
        // Read once per composition and used both for the outer padding and for the gap between
        // items.
        val current = spacing.verticalSpacing()
        Column(Modifier.fillMaxWidth().padding(current.contentPadding).testTag("listBlock"),
            verticalArrangement = Arrangement.spacedBy(current.verticalSpacing)) { BindChildren(children) }
    }
}

/**
 * A [ContentBlock.Block.Image]: an icon when its image names one of the app's drawables, else
 * the picture at its address.
 */
class ImageResourceComponentBinder(private val imageResourceIdProvider: ImageResourceIdProvider) : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        val image = componentData.block<ContentBlock.Block.Image>()
        // Only a String image is looked up as a drawable. Any other image type, or a name the
        // provider returns no id for, leaves resourceId null and falls through to loading.
        val resourceId = (image.image as? String)?.let { imageResourceIdProvider.getResourceId(it) }
        if (resourceId != null) {
            // The caption doubles as the icon's content description.
            Icon(painterResource(resourceId), contentDescription = image.caption, modifier = Modifier.testTag("imageIcon"))
        } else {
            // The block's url wins over the image string. For example, with url null and image
            // "hero.jpg" having no drawable, "hero.jpg" is loaded.
            ImageLoader.load(image.url?.toString() ?: (image.image as? String), Modifier.fillMaxWidth().testTag("image"))
        }
    }
}

/** An [ImageResourceComponentBinder] image that opens the image's address when tapped. */
class IconComponentBinder(
    imageResourceIdProvider: ImageResourceIdProvider,
    private val actionHandler: (Any?) -> Unit,
) : ComponentBinding.ComponentBinder2 {
    /**
     * Built once per binder and reused on every bind, so it draws the image with the same provider
     * this binder was given.
     */
    private val image = ImageResourceComponentBinder(imageResourceIdProvider)

    @Composable
    override fun bind(componentData: ComponentData) {
        // Read here only for the url and caption the tap needs; the inner binder reads the block
        // again to draw it.
        val block = componentData.block<ContentBlock.Block.Image>()
        // Clicks are enabled only when the image has a url, so this binder never sends Uri.EMPTY.
        androidx.compose.foundation.layout.Box(Modifier.clickable(enabled = block.url != null) {
            // The caption goes out as the payload title, and the url is turned back into a string
            // for tap to parse.
            tap(actionHandler, componentData, block.caption, block.url?.toString())
        }) { image.bind(componentData) }
    }
}
