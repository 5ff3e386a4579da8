package com.jetbrains.ml.preprocessors

/**
 * Flags 1 when at least two distinct tokens occur anywhere; repeats of one token still count once.
 */
internal object LooksLikeRegex : (InputStringInfo) -> Int {
    override fun invoke(strInfo: InputStringInfo): Int {
        val tokens = listOf(
            "\\d",
            "\\w",
            "\\s",
            "[",
            "]",
            "(?:",
            "(?=",
            "(?!",
            "(?P<",
            ".*",
            ".+",
            "$",
            "^",
            "|",
            "\\b",
            "\\B",
            "\\A",
            "\\Z"
        )
        val lowercaseInput = strInfo.inputString.lowercase()
        // Example: "^abc$" holds "^" and "$", so count is 2 and the result 1.
        // Lowercase tokens match in either case; "\A" or "(?P<" must match as written.
        val count = tokens.count { lowercaseInput.contains(it) || strInfo.inputString.contains(it) }
        return if (count >= 2) 1 else 0
    }
}
