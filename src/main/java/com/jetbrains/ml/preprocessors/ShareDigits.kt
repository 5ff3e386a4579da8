/*
 * Counts characters for which isDigit holds, including non-ASCII digits, and passes that count to
 * strInfo.normByStr.
 */
package com.jetbrains.ml.preprocessors

internal object ShareDigits : (InputStringInfo) -> Double {
    override fun invoke(strInfo: InputStringInfo): Double {
        val digitCount = strInfo.inputString.count { it.isDigit() }
        return strInfo.normByStr(digitCount)
    }
}
