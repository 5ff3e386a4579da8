/*
 * Returns 1 when the input holds a braced identifier like {user_name}, else 0; {0} and {} don't
 * match.
 */
package com.jetbrains.ml.preprocessors

internal object ContainsPlaceholder : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        val placeholderRegex = """\{[A-Za-z_][A-Za-z0-9_]*}""".toRegex()
        return if (strInfo.inputString.contains(placeholderRegex)) 1 else 0
    }
}
