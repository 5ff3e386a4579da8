package com.jetbrains.ml.preprocessors

internal object LooksLikeCode : (InputStringInfo) -> Int {
    override operator fun invoke(strInfo: InputStringInfo): Int {
        val idPattern = """[a-zA-Z_$][a-zA-Z0-9_$]*"""
        // Exactly one space: "x = 'a'" matches, "x='a'" does not.
        val assignment = """= ['"]"""
        val idChain = "$idPattern\\.$idPattern\\.$idPattern"
        val call = """$idPattern\(.*\)"""
        // Two or more backslash-letter pairs spelled out as text, like \n or \t.
        val commonCharEscape = "(?:\\\\[ntbru].*){2,}"

        // C#-style generic method call, type parameters may carry in/out modifiers or be tuples
        val csharpTuple = "($idPattern|\\($idPattern(, *$idPattern)+\\))"
        val csharpGenericTp = "((in|out) +)?$csharpTuple"
        val csharpGenericM = "$idPattern<$csharpGenericTp(, *$csharpGenericTp)*>\\(.*\\)"

        val scalaTodo = "= ?\\?\\?\\?"

        val codeLikePattern = Regex( "$assignment|$idChain|$call|$commonCharEscape|$csharpGenericM|$scalaTodo")
        // \2 makes the variable repeat the type's tail, so the type needs two or more letters.
        val javaVarDecl = Regex("""\b([A-Z])($idPattern) ([a-z])(\2) ?[;:,)=]""")

        if (strInfo.inputString.contains(codeLikePattern)) return 1

        // X var looks like a java variable declaration where var has the same name as the class.
        val javaMatch = javaVarDecl.find(strInfo.inputString)
        // First letters are compared ignoring case: "Foo foo;" gives 1, "Foo boo;" falls through.
        if (javaMatch != null) {
            val typeInitial = javaMatch.groupValues[1].uppercase()
            val varInitial = javaMatch.groupValues[3].uppercase()
            if (typeInitial == varInitial) return 1
        }

        // YAML/JSON-like structure: multiple "key: value" lines
        val keyValRe = Regex("^\\s*[A-Za-z0-9_$'\"-]+\\s*:\\s*[A-Za-z0-9_$'\"-]+\\s*$", RegexOption.MULTILINE)
        val keyValMatches = keyValRe.findAll(strInfo.inputString).count()
        // One token per side, so "a: b c" lines don't count.
        if (keyValMatches >= 3) return 1

        // If there are any non-ASCII characters, do NOT classify via symbol ratio
        if (strInfo.inputString.any { it.code > 127 }) {
            return 0
        }

        // Symbol-ratio fallback, only for ASCII-only text
        val codePunc = "(){}[]<>=+-*/%|&!;,.:\\@\$#^"
        val codeChars = strInfo.inputString.count { it in codePunc }
        val textTokens = strInfo.inputString.split(Regex("\\W+")).count { it.isNotEmpty() }
        // "x=(y)+{z};" has 7 symbols and 3 tokens; 7 > 6 gives 1.
        return if (codeChars > 0 && codeChars > 2 * textTokens) 1 else 0
    }
}
