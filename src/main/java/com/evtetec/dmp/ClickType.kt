/*
 * Lists click kinds; the only member is a break content click URL.
 */
package com.evtetec.dmp

enum class ClickType {
    BreakContentClickUrl
}
