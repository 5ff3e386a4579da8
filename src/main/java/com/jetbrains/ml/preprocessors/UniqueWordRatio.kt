/*
 * Divides the number of distinct tokens that contain a letter by the number of all such tokens.
 */
package com.jetbrains.ml.preprocessors

internal object UniqueWordRatio : (InputStringInfo) -> Double {
    override fun invoke(strInfo: InputStringInfo): Double {
        val words = strInfo.tokens.filter { token -> token.any { it.isLetter() } }
        val total = words.size
        val unique = words.toSet().size

        // Example: tokens "a", "b", "a" give 2/3; matching is case-sensitive; no lettered tokens
        // give 0.0.
        return if (total > 0) unique.toDouble() / total else 0.0
    }
}
