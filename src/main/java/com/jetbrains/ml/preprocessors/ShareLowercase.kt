/*
 * Counts characters for which isLowerCase holds, by Unicode rules, and passes that count to
 * strInfo.normByStr.
 */
package com.jetbrains.ml.preprocessors

internal object ShareLowercase : (InputStringInfo) -> Double {
    override fun invoke(strInfo: InputStringInfo): Double {
        val lowerCount = strInfo.inputString.count { it.isLowerCase() }
        return strInfo.normByStr(lowerCount)
    }
}
