/*
 * Links a modifier companion to a namespace and builds the localization keys
 * "modifier.<namespace>.name" and ".description" to look up its text for a locale.
 */
package com.drarivia.pillarperil.game.util

import com.drarivia.libpg.lang.string
import com.drarivia.pillarperil.game.GameModifierCompanion
import java.util.Locale

data class GameModifierInfo(val mode: GameModifierCompanion<*>, val namespace: String) {
    fun name(locale: Locale): String = locale.string("modifier.$namespace.name")
    fun description(locale: Locale): String = locale.string("modifier.$namespace.description")
}
