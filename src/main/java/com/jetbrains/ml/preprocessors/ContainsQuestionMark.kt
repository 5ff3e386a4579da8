/*
 * Returns 1 if a question mark appears anywhere in the input, otherwise 0.
 */
package com.jetbrains.ml.preprocessors

internal object ContainsQuestionMark : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        return if (strInfo.inputString.contains('?')) 1 else 0
    }
}
