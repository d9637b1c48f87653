/*
 * Lists the outcomes a listener can give a requested seek.
 */
package com.evtetec.dmp.sgai.amp

enum class SeekResultType {
    Blocked,
    Allowed,
    Deferred,
}
