/*
 * Builds the toolbar fragment's feature dependencies from two parts: a tag source over the service
 * subcomponent's following-tags repository and the fragment's context, and a state stream over its
 * follow-event source.
 */
package app.prinotia.injection

import app.di.ServiceSubcomponent
import prinotia.PrinoTiaToolbarFragment
import prinotia.ComponentConfigurationContextDependencies
import app.following.tags.FollowingTagsSource
import app.following.tags.followingStateStream

class FragmentModule2 {
    fun createPrinoTiaFeature(
        serviceSubcomponent: ServiceSubcomponent,
        fragment: PrinoTiaToolbarFragment
    ): ComponentConfigurationContextDependencies {
        val repository = serviceSubcomponent.followingTagsRepository()
        // requireContext throws if the fragment is not attached, so this must run after
        // attachment.
        val followingTagsSource = FollowingTagsSource(repository, fragment.requireContext())
        val followingTagsMapper = followingStateStream(serviceSubcomponent.followEventSource())
        return ComponentConfigurationContextDependencies(followingTagsSource, followingTagsMapper)
    }
}
