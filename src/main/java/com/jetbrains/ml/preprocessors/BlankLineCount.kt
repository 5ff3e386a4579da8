package com.jetbrains.ml.preprocessors

internal object BlankLineCount : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        // Each match consumes its closing newline, so "\n\n\n" counts once.
        val blankLineRegex = """\n[ \t]*\n""".toRegex()
        return blankLineRegex.findAll(strInfo.inputString).count()
    }
}
