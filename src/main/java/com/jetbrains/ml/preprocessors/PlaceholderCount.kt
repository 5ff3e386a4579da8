/*
 * Counts brace-wrapped identifiers such as "{user_name}"; "{1x}" and "{}" don't match.
 */
package com.jetbrains.ml.preprocessors

internal object PlaceholderCount : (InputStringInfo) -> Int {
    override fun invoke(strInfo: InputStringInfo): Int {
        val placeholderRegex = Regex("\\{[A-Za-z_][A-Za-z0-9_]*}")
        return placeholderRegex.findAll(strInfo.inputString).count()
    }
}
