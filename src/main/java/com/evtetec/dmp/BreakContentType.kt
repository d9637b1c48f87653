/*
 * Classifies break content as main, ad service or auxiliary content.
 */
package com.evtetec.dmp

enum class BreakContentType {
    MainContent,
    AdServiceContent,
    AuxiliaryContent,
}
