package com.jetbrains.ml.preprocessors

internal object IsFString : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        // Anchored at input start; "rf'x'" matches, but "F'x'" lacks a lowercase f.
        val fStringRegex = """^\s*[rRbBuUfF]*f(['"]){1,3}""".toRegex()
        return if (strInfo.inputString.contains(fStringRegex)) 1 else 0
    }
}
