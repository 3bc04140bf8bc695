package com.drarivia.pillarperil.util

import com.drarivia.libpg.config.Config
import com.drarivia.libpg.config.ConfigVersion
import com.drarivia.libpg.config.PaperConfigProvider
import org.bukkit.Material

/**
 * The plugin's config.yml, whose defaults ship as the resource of that name.
 */
object Configuration : Config(PaperConfigProvider()) {
    override val version = 1
    override val versionHistory = listOf(ConfigVersion(1))

    /** Where the translations are fetched from; the bundled English ones are used when nothing answers. */
    val translationsUri by string("translations-uri")
    /** The height of the players' pillars; the lava starts below it. */
    val platformHeight by long("platform-height", 64)
    val platformMaterial by enum("platform-material", Material.BEDROCK)
    /** The radius of the arena around the centre of a game, in blocks. */
    val radius by int("radius", 12)
    /** Ticks between two item cycles. */
    val itemInterval by long("item-interval", 100)
}
