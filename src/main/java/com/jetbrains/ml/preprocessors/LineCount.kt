/*
 * Newline count plus one: empty input gives 1, "a\n" gives 2.
 */
package com.jetbrains.ml.preprocessors

internal object LineCount : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        return strInfo.inputString.count { c -> c == '\n' } + 1
    }
}
