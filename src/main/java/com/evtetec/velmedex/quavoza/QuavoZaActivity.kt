package com.evtetec.velmedex.quavoza

import app.zalratia.NavigationBar

/**
 * The manage-interests screen (app.quavoza.QuavoZaIntents): a layout screen whose layout is the
 * one the endpoint map names for managing interests (app.hero.HomeLayoutSource).
 */
class QuavoZaActivity : NavigationBar()
