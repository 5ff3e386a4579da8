/*
 * Counts characters for which isUpperCase holds, by Unicode rules, and passes that count to
 * strInfo.normByStr.
 */
package com.jetbrains.ml.preprocessors

internal object ShareUppercase : (InputStringInfo) -> Double {
    override fun invoke(strInfo: InputStringInfo): Double {
        val upperCount = strInfo.inputString.count { it.isUpperCase() }
        return strInfo.normByStr(upperCount)
    }
}
