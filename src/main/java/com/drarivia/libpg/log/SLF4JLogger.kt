package com.drarivia.libpg.log

import org.slf4j.Logger

/**
 * The plugin's logger, over the SLF4J logger that the server gives it.
 */
class SLF4JLogger(val logger: Logger) {
    fun warn(message: String) = logger.warn(message)

    fun error(message: String) = logger.error(message)
}
