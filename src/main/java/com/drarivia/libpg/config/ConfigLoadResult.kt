/*
 * Four outcome constants for a config load; no behaviour lives here.
 */
package com.drarivia.libpg.config

enum class ConfigLoadResult { CREATED, UPDATED, UPDATED_AND_MIGRATED, LOADED }
