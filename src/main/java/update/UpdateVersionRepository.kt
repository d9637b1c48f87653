package update

/** Whether this app version should be updated, as the update-version service says. */
interface UpdateVersionRepository
