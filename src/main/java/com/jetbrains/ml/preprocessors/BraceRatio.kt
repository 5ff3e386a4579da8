/*
 * Counts curly braces of either kind in the input and returns that count passed through normByStr.
 */
package com.jetbrains.ml.preprocessors

internal object BraceRatio : (InputStringInfo) -> Double {
    override operator fun invoke(strInfo: InputStringInfo): Double {
        val braceCount = strInfo.inputString.count { c -> c == '{' || c == '}' }
        return strInfo.normByStr(braceCount)
    }
}
