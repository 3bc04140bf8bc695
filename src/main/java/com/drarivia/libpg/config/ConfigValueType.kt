/*
 * The kinds that ConfigProvider.approximatePathType sorts a path's value into, NULL included.
 */
package com.drarivia.libpg.config

enum class ConfigValueType { STRING, INT, LONG, DOUBLE, BOOLEAN, LIST, MAP, NULL }
