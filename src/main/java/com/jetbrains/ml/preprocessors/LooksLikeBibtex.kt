/*
 * Returns 1 for input that starts with "@" after leading whitespace, or for long multiline text
 * holding at least two common BibTeX field keys.
 */
package com.jetbrains.ml.preprocessors

internal object LooksLikeBibtex : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        val s = strInfo.inputString

        if (s.trimStart().startsWith("@")) return 1

        // Keys count only with "=" directly attached, matched case-insensitively, so "Title="
        // counts but "title = {x}" doesn't.
        if (s.length > 100) {
            val newlineCount = s.count { it == '\n' }
            if (newlineCount >= 2) {
                val lowercaseInput = s.lowercase()
                val keys = listOf("title=", "author=", "journal=", "booktitle=", "year=", "doi=")
                val keyCount = keys.count { lowercaseInput.contains(it) }
                if (keyCount >= 2) return 1
            }
        }
        return 0
    }
}
