/*
 * Returns how many entries the tokens list of the input info holds.
 */
package com.jetbrains.ml.preprocessors

internal object TokenLen : (InputStringInfo) -> Int {
    override fun invoke(strInfo: InputStringInfo): Int {
        return strInfo.tokens.size
    }
}
