/*
 * Returns 1 when the first word of the input, after optional leading whitespace and in any case,
 * is one of the listed verbs, else 0.
 */
package com.jetbrains.ml.preprocessors

internal object StartsWithVerb : (InputStringInfo) -> Int {
    override fun invoke(strInfo: InputStringInfo): Int {
        val impVerbs = listOf(
            "write",
            "generate",
            "create",
            "explain",
            "describe",
            "summarize",
            "translate",
            "answer",
            "provide",
            "return",
            "output",
            "list",
            "classify",
            "convert",
            "give",
            "determine",
            "identify",
            "respond",
            "rate",
            "assess",
            "compare",
            "solve",
            "edit",
            "get",
            "rephrase",
            "replace",
        )
        // All verbs go into one group anchored at the start, followed by \b, so a longer word
        // fails: "Writer" gives 0 while "  write: a poem" gives 1.
        val verbRegex = Regex(
            "^\\s*(" + impVerbs.joinToString("|") + ")\\b",
            RegexOption.IGNORE_CASE
        )
        return if (verbRegex.containsMatchIn(strInfo.inputString)) 1 else 0
    }
}
