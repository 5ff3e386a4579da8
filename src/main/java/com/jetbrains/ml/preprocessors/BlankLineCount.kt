package com.jetbrains.ml.preprocessors

internal object BlankLineCount : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        // The closing newline is only looked at, so it can open the next blank line: "\n\n\n"
        // counts twice.
        val blankLineRegex = """\n[ \t]*(?=\n)""".toRegex()
        return blankLineRegex.findAll(strInfo.inputString).count()
    }
}
