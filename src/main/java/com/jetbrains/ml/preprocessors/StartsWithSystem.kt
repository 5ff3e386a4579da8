/*
 * Returns 1 when the input, after optional leading whitespace and in any case, opens with one of
 * the listed phrases, else 0.
 */
package com.jetbrains.ml.preprocessors

internal object StartsWithSystem : (InputStringInfo) -> Int {
    override fun invoke(strInfo: InputStringInfo): Int {
        val systemPatterns = listOf(
            "you are\\b",
            "you have\\b",
            "you should\\b",
            "as an ai\\b",
            "act as\\b",
            "you function\\b",
            "question\\b",
            "tell me\\b",
            "you will\\b",
            "problem\\b",
            "you serve\\b",
            "remember to\\b",
        )
        // All phrases go into one group anchored at the start, and each ends with \b, so "You
        // arent" gives 0 while "  YOU ARE a bot" gives 1.
        val systemRegex = Regex(
            "^\\s*(" + systemPatterns.joinToString("|") + ")",
            RegexOption.IGNORE_CASE
        )
        return if (systemRegex.containsMatchIn(strInfo.inputString)) 1 else 0
    }
}
