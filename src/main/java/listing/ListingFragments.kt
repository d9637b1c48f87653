package listing

import androidx.fragment.app.Fragment
import app.zalratia.ArgumentsHolder
import app.zalratia.ComponentFactory

/**
 * The fragment of a listing: the layout fragment of the listing's layout address [id].
 */
fun newListingFragment(id: String): Fragment = ComponentFactory.newFragment(ArgumentsHolder.ArticleIdArgument(id), null)
