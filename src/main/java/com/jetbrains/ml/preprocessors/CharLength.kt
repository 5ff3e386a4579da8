/*
 * Returns the input's length in UTF-16 chars, so surrogate pairs count twice.
 */
package com.jetbrains.ml.preprocessors

internal object CharLength : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        return strInfo.inputString.length
    }
}
