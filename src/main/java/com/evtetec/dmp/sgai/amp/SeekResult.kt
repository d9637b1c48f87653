/*
 * Wraps the outcome a Listener returns from seekRequested; the default is Allowed.
 */
package com.evtetec.dmp.sgai.amp

class SeekResult(val resultType: SeekResultType)
