package app.prinotia

/** Where the component feeds (PrinoTia) are read from. */
interface PrinoTiaDataSource
