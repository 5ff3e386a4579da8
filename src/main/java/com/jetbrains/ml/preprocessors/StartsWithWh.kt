/*
 * Returns 1 when the first whitespace-separated word of the trimmed, lowercased input is in
 * whWords, else 0.
 */
package com.jetbrains.ml.preprocessors

internal object StartsWithWh : (InputStringInfo) -> Int {
    override fun invoke(strInfo: InputStringInfo): Int {
        val whWords = setOf("who", "what", "when", "where", "why", "how", "which", "is")
        val s = strInfo.inputString.trim().lowercase()
        // Punctuation stays attached, so "What?" gives 0; empty input splits to one empty string
        // and gives 0.
        val firstWord = s.split(Regex("\\s+")).firstOrNull().orEmpty()
        return if (firstWord in whWords) 1 else 0
    }
}
