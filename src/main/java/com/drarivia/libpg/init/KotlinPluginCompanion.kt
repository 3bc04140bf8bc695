/*
 * Holds VERSION plus LOG and DATA_DIR, which KotlinPlugin.onEnable assigns; reading either earlier
 * throws.
 */
package com.drarivia.libpg.init

import com.drarivia.libpg.log.SLF4JLogger
import java.nio.file.Path

abstract class KotlinPluginCompanion {
    abstract val VERSION: String

    lateinit var LOG: SLF4JLogger
    lateinit var DATA_DIR: Path
}
