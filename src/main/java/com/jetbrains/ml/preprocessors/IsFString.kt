package com.jetbrains.ml.preprocessors

internal object IsFString : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        // Anchored at input start; the f takes either case and an r may stand on either side, so
        // "rf'x'", "F'x'" and "fR'x'" match.
        val fStringRegex = """^\s*[rRbBuUfF]*[fF][rR]?(['"]){1,3}""".toRegex()
        return if (strInfo.inputString.contains(fStringRegex)) 1 else 0
    }
}
