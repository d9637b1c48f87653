/*
 * Lists authorization kinds: direct access or one of three TVE kinds.
 */
package com.evtetec.dmp

enum class AuthorizationType {
    Direct,
    TveMvpd,
    TveIsp,
    TveOpen,
}
