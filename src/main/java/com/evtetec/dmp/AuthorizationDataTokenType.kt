/*
 * Lists where an authorization token comes from, including Direct and None.
 */
package com.evtetec.dmp

enum class AuthorizationDataTokenType {
    Adobe,
    Comcast,
    Cox,
    Direct,
    Gatekeeper,
    OneId,
    None,
}
