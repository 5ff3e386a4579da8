/*
 * Returns 1 when any listed prompt-related word appears as a whole word, ignoring case, else 0.
 */
package com.jetbrains.ml.preprocessors

internal object KeywordInText : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        val promptKeywords = setOf(
            "prompt",
            "prompt_template",
            "template",
            "input",
            "system",
            "human",
            "assistant",
            "user",
            "question",
            "query",
            "goal",
        )
        // Word boundaries reject "userId" and "my_prompt", since letters and underscore are word
        // characters, but accept "Prompt:".
        val kwRegex = """\b(${promptKeywords.joinToString("|")})\b""".toRegex(RegexOption.IGNORE_CASE)
        return if (strInfo.inputString.contains(kwRegex)) 1 else 0
    }
}
