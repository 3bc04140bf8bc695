package com.drarivia.libpg.config

/**
 * One step of a config's version history; migrating onto it applies its [modifications], then its
 * [transformations]. Keys under [extensiblePaths] survive a migration even where the defaults lack them.
 */
data class ConfigVersion(
    val id: Int,
    val lossy: Boolean = false,
    val modifications: List<Modification<*, *>> = emptyList(),
    val transformations: List<Transformation<*>> = emptyList(),
    val extensiblePaths: List<String> = emptyList(),
)
