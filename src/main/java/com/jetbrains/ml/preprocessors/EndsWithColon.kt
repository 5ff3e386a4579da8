/*
 * Returns 1 when the last non-whitespace character is a colon, else 0.
 */
package com.jetbrains.ml.preprocessors

internal object EndsWithColon : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        return if (strInfo.inputString.trimEnd().endsWith(":")) 1 else 0
    }
}
