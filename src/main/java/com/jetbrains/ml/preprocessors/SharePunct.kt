/*
 * Counts characters that belong to a fixed set of ASCII punctuation and symbols, and passes that
 * count to strInfo.normByStr.
 */
package com.jetbrains.ml.preprocessors

internal object SharePunct : (InputStringInfo) -> Double {
    override fun invoke(strInfo: InputStringInfo): Double {
        // Spaces and non-ASCII marks such as curly quotes aren't in the set.
        val punctChars = setOf(
            '.', ',', ';', ':', '!', '?', '\'', '\"', '(', ')', '[', ']', '{', '}', '<', '>',
            '/', '\\', '-', '_', '+', '=', '*', '&', '^', '%', '$', '#', '@', '~', '`', '|'
        )
        val punctCount = strInfo.inputString.count { it in punctChars }
        return strInfo.normByStr(punctCount)
    }
}
