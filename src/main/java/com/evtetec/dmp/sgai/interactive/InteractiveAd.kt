package com.evtetec.dmp.sgai.interactive

/** The interactive part of an ad creative (shown over the ad while it plays), when the ad has one. */
interface InteractiveAd
