package com.evtetec.dmp.sgai.model

/** How far the pods of an insertion point have been fetched from the ad service. */
enum class ResolveState {
    DEFAULT,
    RESOLVING,
    RESOLVED;

    fun isResolving(): Boolean = this == RESOLVING

    fun isResolved(): Boolean = this == RESOLVED
}
