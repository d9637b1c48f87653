package entity

/** The entity pages' feeds (feed.EntityDataSource, bound by app.di2.BrowseModule). */
interface EntityRepository
