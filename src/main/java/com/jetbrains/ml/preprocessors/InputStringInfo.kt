package com.jetbrains.ml.preprocessors

/**
 * The input text with the tokens the features read.
 */
class InputStringInfo(val inputString: String) {
    /**
     * Words and single non-space symbols in order: "x=foo(1)" gives x, =, foo, (, 1, ).
     */
    val tokens: List<String> by lazy { Regex("\\w+|[^\\w\\s]").findAll(inputString).map { it.value }.toList() }

    val pretokenized: String by lazy { tokens.joinToString(" ") }

    /**
     * Empty text gives 0.0 rather than dividing by a zero length.
     */
    fun normByStr(count: Int): Double = if (inputString.isEmpty()) 0.0 else count.toDouble() / inputString.length
}
