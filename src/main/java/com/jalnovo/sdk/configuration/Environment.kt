package com.jalnovo.sdk.configuration

// a list of environments
enum class Environment {
    /** QA environment  */
    QA,
    /** Prod environment  */
    PROD,
    /** Mock environment */
    MOCK,
    @Suppress("unused")
    RAPID,

    PREPROD
}
