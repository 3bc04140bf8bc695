package com.drarivia.libpg.util

/**
 * A run of underscores, hyphens or whitespace counts as one separator. Empty pieces from leading
 * or trailing runs are filtered out.
 */
private val splitRegex: Regex = "[_\\-\\s]+".toRegex()

/** Normalizes a String to convert names to a human-readable format, like "`cool_name123` -> `Cool Name123`". */
fun String.toTitleCase(): String =
    splitRegex.split(this)
        .filter { it.isNotBlank() }
        .joinToString(" ") { word ->
            word.lowercase().replaceFirstChar(Char::uppercaseChar)
        }

/**
 * Only the first digit run counts, so a minus sign is ignored. No digits gives 0, and a run above
 * Int.MAX_VALUE throws NumberFormatException.
 */
private val NUMBER_REGEX = "\\d+".toRegex()

/** Extracts an Int number from a CharSequence. */
fun CharSequence.extractNumber(): Int = (NUMBER_REGEX.find(this)?.value?.toInt()) ?: 0

/** Formats a long String into multiple lines based on a maximum line length. */
fun String.lineWrap(maxWidth: Int = 48): List<String> {
    require(maxWidth > 0) { "Maximum line length cannot be 0 or lower!" }

    if (isBlank() || this.length <= maxWidth) return listOf(this)

    val lines: MutableList<String> = ArrayList<String>()
    var currentLine = StringBuilder()
    var currentWidth = 0

    val words = split("\\s+".toRegex()).filter { it.isNotEmpty() }

    for (word in words) {
        // currentWidth includes one trailing space per word. A word longer than maxWidth is never
        // split and gets a line of its own.
        if (currentWidth > 0 && currentWidth + word.length > maxWidth) {
            lines.add(currentLine.toString().trim())
            currentLine = StringBuilder()
            currentWidth = 0
        }
        currentLine.append(word).append(" ")
        currentWidth += word.length + 1
    }

    if (!currentLine.isEmpty()) {
        lines.add(currentLine.toString().trim())
    }

    return lines
}

fun String.truncate(maxLength: Int = 48): String {
    // A cut result is exactly maxLength long. A maxLength below 3 makes take() throw for longer
    // strings.
    return if (this.length <= maxLength) this else take(maxLength - 3) + "..."
}

/**
 * Backslashes go first so the ones added by later replacements are not doubled.
 */
fun String.escapeJson(): String = this
    .replace("\\", "\\\\")
    .replace("/", "\\/")
    .replace("\"", "\\\"")
    .replace("\n", "\\n")
    .replace("\r", "\\r")

// Single pass, so an escaped backslash is never combined with the following character.
fun String.unescapeJson(): String = Regex("\\\\([\\\\/\"nr])").replace(this) {
    when (val escaped = it.groupValues[1]) {
        "n" -> "\n"
        "r" -> "\r"
        else -> escaped
    }
}

fun <T : CharSequence> T.blankToNull(): T? = if (this.isBlank()) null else this

fun String.commonPrefixLength(other: String): Int {
    val max = minOf(this.length, other.length)
    var i = 0
    while (i < max && this[i] == other[i]) i++
    return i
}
