package app.di

import navigation.NewsRouter
import navigation.TabRouter

/**
 * The fragment factories of the screens the activity hosts: the home section ([network]) and the
 * fragments of the weather, watch, my news, layout and search tabs (app.di3.HomeTabs).
 */
interface FragmentFactorySubcomponent {
    val network: NewsRouter

    fun weatherFragmentFactory(): TabRouter

    fun watchFragmentFactory(): TabRouter

    fun myNewsFragmentFactory(): TabRouter

    fun layoutFragmentFactory(): TabRouter

    fun searchFragmentFactory(): TabRouter
}
