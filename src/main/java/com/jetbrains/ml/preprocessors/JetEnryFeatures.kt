/*
 * Turns one input string into a fixed set of numeric and flag features, each paired with a name
 * through FeatureDeclaration. Every val hands its lambda to the private jetEnryFeature helper,
 * which feeds it the inputString of the object passed by the top-level jetEnryFeature function.
 * Most extractors split into words on the regex \W+ or on whitespace, count characters against an
 * inline set, or run a regex. Null input then yields 0 or 0.0, while inputString, kwInText,
 * isFString, looksLikeRegex, looksLikeBibtex and looksLikeCode use !! and throw instead. The
 * helpers at the end count tokens and substrings, round shares and turn booleans into 0/1.
 */
package com.jetbrains.ml.preprocessors

import com.jetbrains.mlapi.feature.FeatureDeclaration
import kotlin.math.log2
import kotlin.math.pow

/**
 * Each extractor keeps its counters and patterns local to its lambda, so no state is shared
 * between features or between calls.
 */
@Suppress("unused")
internal object JetEnryFeatures {
    /**
     * Hands each extractor the input text; a member, so the properties below resolve to it.
     */
    private fun <T> jetEnryFeature(declaration: FeatureDeclaration<T>, extract: (String?) -> T): JetEnryFeature<T> =
        com.jetbrains.ml.preprocessors.jetEnryFeature(declaration) { extract(it.inputString) }

    /**
     * The !! makes this feature throw a NullPointerException on null input, unlike the counters
     * below that fall back to zero.
     */
    val inputString: JetEnryFeature<String> =
        jetEnryFeature(
            FeatureDeclaration.string("input_string"),
        ) { input -> input!! }

    /**
     * On the JVM \W is any character outside [A-Za-z0-9_], so an underscore stays inside a word
     * and accented letters split it. For "abc123 def 4x" the words are abc123, def and 4x, and two
     * of them mix letters with digits, giving 2.0.
     */
    val nAlphanumericTokens: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_alphanumeric_tokens"),
        ) { input ->
            val words = input?.split(Regex("\\W+"))?.filter { it.isNotEmpty() } ?: emptyList()
            // The filter above drops the empty piece that a leading separator leaves. Because of
            // the split, only ASCII letters and digits can reach these checks.
            words.count { it.any { char -> char.isLetter() } && it.any { char -> char.isDigit() } }.toDouble()
        }
    /**
     * Tracks one depth counter for all three bracket kinds without matching their types: "(a[b)]"
     * reaches depth 2, and "))((" ignores the leading closers and also gives 2.
     */
    val maxNestedBrackets: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("max_nested_brackets"),
        ) { input ->
            var maxNesting = 0
            var currentNesting = 0
            val bracketsOpen = setOf('(', '[', '{')
            // Only the keys of this map are consulted, so any closer lowers the depth whatever
            // opener it faces.
            val bracketsClose =
                mapOf(
                    ')' to '(',
                    ']' to '[',
                    '}' to '{',
                )

            input?.forEach { char ->
                when (char) {
                    in bracketsOpen -> {
                        currentNesting++
                        maxNesting = maxOf(maxNesting, currentNesting)
                    }

                    in bracketsClose.keys -> {
                        // Closers at depth zero are skipped, so the depth never goes negative and
                        // stray closers cannot hide later nesting.
                        if (currentNesting > 0) currentNesting--
                    }
                }
            }
            maxNesting
        }
    val nAssignmentOperators: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_assignment_operators"),
        ) { input ->
            val assignmentOperators = listOf("=", ":=")
            // Each operator is counted on its own, so ":=" also counts as "=": "x := 1" gives 2.0,
            // and "a == b" counts "=" twice.
            assignmentOperators.sumOf { input?.countSubstring(it) ?: 0 }.toDouble()
        }
    val nCommonCodeKeywords: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_common_code_keywords"),
        ) { input ->
            val words = input?.split(Regex("\\W+"))?.filter { it.isNotEmpty() } ?: emptyList()
            // Membership is case-sensitive, so "If" or "CLASS" is not counted.
            words.count { it in COMMON_KEYWORDS }.toDouble()
        }
    val nUniqueSpecialCharacters: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_unique_special_characters"),
        ) { input ->
            val specialChars = "@#$%^&*()+=[]{}|\\:;'\",.<>?/!~`".toSet()
            // Repeats collapse in the set, so "a+b+c" gives 1.0. Null input gives 0.0.
            input?.filter { it in specialChars }?.toSet()?.size?.toDouble() ?: 0.0
        }
    /**
     * Any word holding an underscore counts, including "_" alone or "__init__", because \W+ never
     * splits on underscores.
     */
    val nSnakeCaseWords: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_snake_case_words"),
        ) { input ->
            input?.split(Regex("\\W+"))?.filter { it.isNotEmpty() }?.count { it.contains("_") }?.toDouble() ?: 0.0
        }
    val avgWordLength: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("avg_word_length"),
        ) { input ->
            val words = input?.split(Regex("\\W+"))?.filter { it.isNotEmpty() } ?: emptyList()
            // The empty check keeps 0/0 from producing NaN. "ab cde" gives 5 / 2 = 2.5.
            if (words.isEmpty()) 0.0 else words.sumOf { word -> word.length.toDouble() } / words.size
        }
    val nCamelCaseWords: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_camel_case_words"),
        ) { input ->
            val camelCasePattern = Regex("[a-z]+[A-Z]+")
            val words = input?.split(Regex("\\W+"))?.filter { it.isNotEmpty() } ?: emptyList()
            words.count { camelCasePattern.containsMatchIn(it) }.toDouble()
        }
    /**
     * Only the ASCII hyphen-minus counts; en and em dashes do not.
     */
    val nDash: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_dash"),
        ) { input ->
            input?.count { it == '-' }?.toDouble() ?: 0.0
        }
    val nTokensSpecialCharacters: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_tokens_special_characters"),
        ) { input ->
            val specialChars = "*^%@:<>\"'-\\->{}()[]_=+/\\,.:".toSet()
            // Unlike the \W+ features, these tokens are whitespace-separated and keep punctuation.
            // The set includes '_', so a snake_case token counts.
            countTokensWithSpecialChars(input, specialChars)
        }
    val nNormalSpecialCharacters: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_normal_special_characters"),
        ) { input ->
            val specialChars = "!,.?:;~({}[]|@#$%^&*)".toSet()
            // A token counts once however many listed characters it holds: "Hi, there!" gives 2.0.
            countTokensWithSpecialChars(input, specialChars)
        }
    val nSpecialCharacters: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_special_characters"),
        ) { input ->
            val specialChars = "*^%@:<>\"'-\\-&–—%\${}[]|\\!~`.,?/`\\+".toSet()
            // Every occurrence counts here, not distinct characters or tokens. "\$" is an escaped
            // dollar sign, and the en and em dashes are in the set.
            input?.filter { it in specialChars }?.length?.toDouble() ?: 0.0
        }
    val nPascalCaseWords: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_pascal_case_words"),
        ) { input ->
            val pascalCasePattern = Regex("^[A-Z][a-z]+(?:[A-Z][a-z]+)*$")
            val words = input?.split(Regex("\\W+"))?.filter { it.isNotEmpty() } ?: emptyList()
            words.count { pascalCasePattern.containsMatchIn(it) }.toDouble()
        }
    val nNumericLiterals: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_numeric_literals"),
        ) { input ->
            val numericPattern = Regex(
                "(0[xX][0-9a-fA-F]+)|(0[bB][01]+)|(0[oO][0-7]+)|([-+]?\\d+\\.?\\d*(?:[eE][+-]?\\d+)?)",
            )
            // The alternatives are tried left to right at each position, so "0x1F" is one hex
            // match. With no word boundary, "v2" yields the match "2", and "1.2.3" yields "1.2"
            // and then "3".
            numericPattern.findAll(input ?: "").count().toDouble()
        }
    val nBrackets: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_brackets"),
        ) { input ->
            val punctuationBrackets = "()[]{}<>".toSet()
            // Angle brackets are included, so comparison operators and arrows add to this count.
            input?.filter { it in punctuationBrackets }?.length?.toDouble() ?: 0.0
        }
    val nCommonOperators: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_common_operators"),
        ) { input ->
            input?.count { it in "@$^&*%@!~`+>\\<=|/\\-\"" }?.toDouble() ?: 0.0
        }
    val nNonLatinLetters: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_non_latin_letters"),
        ) { input ->
            val normalLetters = input?.filter { char -> (char.lowercaseChar() in 'a'..'z') } ?: ""
            input?.filter { it.isLetter() }?.length?.minus(normalLetters.length)?.toDouble() ?: 0.0
        }
    val nUppercaseLetters: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_uppercase_letters"),
        ) { input ->
            input?.count { it.isUpperCase() }?.toDouble() ?: 0.0
        }
    val nSuperSpecialCharacters: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_super_special_characters"),
        ) { input ->
            val superSpecialChars = "~`+>\\<=|€\${}&–—".toSet()
            // Each occurrence counts. The set includes the euro sign, en dash, em dash and an
            // escaped dollar.
            input?.filter { it in superSpecialChars }?.length?.toDouble() ?: 0.0
        }
    val nQuotedStrings: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_quoted_strings"),
        ) { input ->
            input?.let {
                // Apostrophes pair left to right, so "don't stop" gives 0, while the two
                // apostrophes in "don't won't" form one match.
                val singleQuotedCount = Regex("'[^']*'").findAll(it).count()
                // The two quote kinds are scanned independently, so single quotes inside a
                // double-quoted string still count.
                val doubleQuotedCount = Regex("\"[^\"]*\"").findAll(it).count()
                (singleQuotedCount + doubleQuotedCount).toDouble()
            } ?: 0.0
        }
    val nWordsInCommandsList: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_words_in_commands_list"),
        ) { input ->
            val words = input?.split(Regex("\\W+"))?.filter { it.isNotEmpty() } ?: emptyList()
            // Exact, case-sensitive match against COMMANDS_LIST: "ls" counts, "LS" does not.
            words.count { it in COMMANDS_LIST }.toDouble()
        }
    val nTokensInNlList: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("n_tokens_in_nl_list"),
        ) { input ->
            val words = input?.split(Regex("\\W+"))?.filter { it.isNotEmpty() } ?: emptyList()
            // Words are lowercased before lookup, so "Please Explain" contributes 2.0.
            words.count { it.lowercase() in NATURAL_LANGUAGE_WORDS_LIST }.toDouble()
        }
    val maxVowelsInARow: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("max_vowels_in_a_row"),
        ) { input ->
            val vowels = "aeiou"
            var maxVowelsInARow = 0
            var currentVowelCount = 0

            input?.forEach { char ->
                if (char.lowercaseChar() in vowels) {
                    currentVowelCount++
                    maxVowelsInARow = maxOf(maxVowelsInARow, currentVowelCount)
                } else {
                    // Any other character, space or digit included, resets the run.
                    currentVowelCount = 0
                }
            }
            maxVowelsInARow
        }
    val maxConsonantsInARow: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("max_consonants_in_a_row"),
        ) { input ->
            val vowels = "aeiou"
            var maxConsonantsInARow = 0
            var currentConsonantCount = 0

            input?.forEach { char ->
                if (char.isLetter() && char.lowercaseChar() !in vowels) {
                    currentConsonantCount++
                    maxConsonantsInARow = maxOf(maxConsonantsInARow, currentConsonantCount)
                } else {
                    // Digits and punctuation break a consonant run just like a vowel.
                    currentConsonantCount = 0
                }
            }
            maxConsonantsInARow
        }
    val charLen: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("char_len"),
        ) { input ->
            input?.length ?: 0
        }
    val tokenLen: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("token_len"),
        ) { input ->
            val tokens = input?.split("\\s+".toRegex()) ?: emptyList()
            // Leading or trailing whitespace leaves empty pieces, which are dropped: "  a b "
            // gives 2.
            tokens.count { it.isNotEmpty() }
        }
    val lineCount: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("line_count"),
        ) { input ->
            input?.count { it == '\n' } ?: 0
        }
    val placeholderCnt: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("placeholder_cnt"),
        ) { input ->
            Regex("<[^>]+>").findAll(input ?: "").count() + Regex("\\$\\{[A-Za-z_]+[0-9]*\\}").findAll(input ?: "").count()
        }
    val startsWithWh: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("starts_with_wh"),
        ) { input ->
            (
                input?.trim()?.lowercase()?.split("\\s+".toRegex())?.get(0)?.let { firstWord ->
                    firstWord in listOf(
                        "what",
                        "why",
                        "how",
                        "when",
                        "where",
                        "which",
                        "who",
                    )
                } == true
            ).toInt()
        }
    val endsWithQmark: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("ends_with_qmark"),
        ) { input ->
            (input?.trim()?.endsWith("?") == true).toInt()
        }
    val startsWithSystem: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("starts_with_system"),
        ) { input ->
            val systemRegex = "^You are|^SYSTEM:|^System:|^Assistant:".toRegex()
            (input?.trimStart()?.contains(systemRegex) == true).toInt()
        }
    val startsWithVerb: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("starts_with_verb"),
        ) { input ->
            val verbRegex = "^\\b(list|show|find|tell|write|create)\\b".toRegex()
            (input?.trimStart()?.lowercase()?.contains(verbRegex) == true).toInt()
        }
    val containsPlaceholder: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("contains_placeholder"),
        ) { input ->
            (input?.lowercase()?.contains("{context}") == true || input?.lowercase()?.contains("{{") == true).toInt()
        }
    val uniqueWordRatio: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("unique_word_ratio"),
        ) { input ->
            val tokens = input?.split("\\s+".toRegex())?.filter { it.isNotEmpty() } ?: emptyList()
            if (tokens.isEmpty()) {
                0.0
            } else {
                val uniqueTokens = tokens.distinct()
                // Not rounded: "a a b" gives 2 / 3, about 0.667.
                uniqueTokens.size.toDouble() / tokens.size.toDouble()
            }
        }
    val containsQuestionMark: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("contains_question_mark"),
        ) { input ->
            (input?.contains('?') == true).toInt()
        }
    val endsWithColon: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("ends_with_colon"),
        ) { input ->
            (input?.trim()?.endsWith(':') == true).toInt()
        }
    val shareUppercase: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("share_uppercase"),
        ) { input ->
            val totalLength = input?.length ?: 0
            if (totalLength == 0) {
                0.0
            } else {
                val uppercaseCount = input?.count { it.isUpperCase() } ?: 0
                (uppercaseCount.toDouble() / totalLength).round(3)
            }
        }
    val shareLowercase: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("share_lowercase"),
        ) { input ->
            val totalLength = input?.length ?: 0
            if (totalLength == 0) {
                0.0
            } else {
                val lowercaseCount = input?.count { it.isLowerCase() } ?: 0
                (lowercaseCount.toDouble() / totalLength).round(3)
            }
        }
    val shareDigits: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("share_digits"),
        ) { input ->
            val totalLength = input?.length ?: 0
            if (totalLength == 0) {
                0.0
            } else {
                val digitCount = input?.count { it.isDigit() } ?: 0
                (digitCount.toDouble() / totalLength).round(3)
            }
        }
    val sharePunct: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("share_punct"),
        ) { input ->
            val totalLength = input?.length ?: 0
            if (totalLength == 0) {
                0.0
            } else {
                // The set is the ASCII punctuation characters, with "\$" escaping the dollar sign.
                // "a, b!" gives 2 / 5 = 0.4.
                val punctuationCount = input?.count { it in "!\"#\$%&'()*+,-./:;<=>?@[\\]^_`{|}~" } ?: 0
                (punctuationCount.toDouble() / totalLength).round(3)
            }
        }
    val braceRatio: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("brace_ratio"),
        ) { input ->
            val totalLength = input?.length ?: 0
            if (totalLength == 0) {
                0.0
            } else {
                val braceCount = input?.count { it in "()[]{}<>" } ?: 0
                // Unlike the share features, this ratio is not rounded: "f(x)" gives 2 / 4 = 0.5.
                braceCount.toDouble() / totalLength
            }
        }
    val blankLineCnt: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("blank_line_cnt"),
        ) { input ->
            input
                ?.split("\n")
                ?.count {
                    // Trimming counts whitespace-only lines, and a trailing "\r" from CRLF text,
                    // as blank.
                    it.trim().isEmpty()
                } ?: 0
        }
    val entropyChar: JetEnryFeature<Double> =
        jetEnryFeature(
            FeatureDeclaration.double("entropy_char"),
        ) { input ->
            if (input.isNullOrEmpty()) {
                0.0
            } else {
                val frequencyMap = mutableMapOf<Char, Int>()

                for (char in input) {
                    // Frequencies are kept per UTF-16 unit, so a surrogate pair adds two symbols.
                    frequencyMap[char] = (frequencyMap[char] ?: 0) + 1
                }

                val total = input.length
                // Shannon entropy in bits per character, rounded to 3 decimals: "aabb" gives 1.0,
                // "abc" gives 1.585, and one repeated character gives 0.0.
                frequencyMap
                    .values
                    .sumOf { freq ->
                        val p = freq.toDouble() / total
                        -p * log2(p)
                    }.round(3)
            }
        }
    val kwInText: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("kw_in_text"),
        ) { text ->
            val regex = "(?i)\\b(?:Goal|Role|Knowledge|SMART|Characteristics|Rules|Steps|Format)\\b".toRegex()
            // Case-insensitive whole-word matches, each repeat counted. The !! throws on null
            // input.
            val matchCount = regex.findAll(text!!).count()
            // Two matches or fewer map to 0, so "Goal, Role and Steps" gives 1 while "Goal and
            // Rules" gives 0.
            if (matchCount <= 2) 0 else 1
        }
    val isFString: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("is_f_string"),
        ) { text ->
            val pattern = Regex("""(?i)f"\{.*\}"""")
            if (pattern.containsMatchIn(text!!)) 1 else 0
        }
    val looksLikeRegex: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("looks_like_regex"),
        ) { text ->
            val regexPattern = """(?i)\[[^\]]*\]|\\[dDwWsS]|\\d|\\w|\\s""".toRegex()
            if (regexPattern.containsMatchIn(text!!)) 1 else 0
        }
    val looksLikeBibtex: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("looks_like_bibtex"),
        ) { text ->
            val bibtexPattern = "(?i)@(?:article|book|inproceedings)\\{".toRegex()
            // Matches only these three entry types: "@Book{key," gives 1, "@misc{" gives 0.
            if (bibtexPattern.containsMatchIn(text!!)) 1 else 0
        }
    val looksLikeCode: JetEnryFeature<Int> =
        jetEnryFeature(
            FeatureDeclaration.int("looks_like_code"),
        ) { text ->
            if (Regex("(def|class|:=|#include)").containsMatchIn(text!!)) 1 else 0
        }

    // Shell command names counted by nWordsInCommandsList.
    private val COMMANDS_LIST =
        listOf(
            "cp",
            "cat",
            "find",
            "grep",
            "ls",
            "echo",
            "chmod",
            "chown",
            "mv",
            "rm",
            "touch",
            "mkdir",
            "rmdir",
            "pwd",
            "cd",
            "ln",
            "ps",
            "kill",
            "df",
            "du",
            "tar",
            "gzip",
            "gunzip",
            "unzip",
            "ping",
            "curl",
            "wget",
            "scp",
            "ssh",
            "sudo",
            "service",
            "systemctl",
            "nano",
            "vim",
            "top",
            "htop",
            "uname",
            "ifconfig",
            "ip",
            "netstat",
            "who",
            "uptime",
            "free",
            "head",
            "tail",
            "less",
            "more",
            "history",
            "alias",
            "export",
            "env",
        )

    // Keywords of common programming languages counted by nCommonCodeKeywords.
    private val COMMON_KEYWORDS =
        listOf(
            "when",
            "new",
            "signed",
            "sealed",
            "self",
            "yield",
            "where",
            "false",
            "continue",
            "catch",
            "end",
            "package",
            "typedef",
            "sizeof",
            "protected",
            "unless",
            "throw",
            "extern",
            "volatile",
            "foreach",
            "trait",
            "namespace",
            "struct",
            "function",
            "for",
            "assert",
            "async",
            "throws",
            "switch",
            "short",
            "try",
            "default",
            "final",
            "nil",
            "do",
            "true",
            "if",
            "class",
            "await",
            "require",
            "null",
            "long",
            "public",
            "static",
            "implements",
            "abstract",
            "type",
            "use",
            "while",
            "const",
            "as",
            "object",
            "import",
            "goto",
            "super",
            "of",
            "override",
            "this",
            "internal",
            "double",
            "finally",
            "case",
            "then",
            "synchronized",
            "begin",
            "typeof",
            "private",
            "void",
            "with",
            "break",
            "def",
            "extends",
            "enum",
            "char",
            "union",
            "return",
            "export",
            "instanceof",
            "inline",
            "let",
            "interface",
            "else",
            "unsigned",
            "in",
            "int",
            "delete",
            "until",
            "var",
            "val",
            "operator",
            "float",
            "elif",
            "fn",
            "bool",
            "auto",
            "func",
            "using",
            "del",
            "undefined",
        )

    // Typical words of natural-language requests counted by nTokensInNlList.
    private val NATURAL_LANGUAGE_WORDS_LIST =
        listOf(
            "create",
            "generate",
            "write",
            "list",
            "find",
            "build",
            "explain",
            "describe",
            "show",
            "tell",
            "solve",
            "calculate",
            "answer",
            "translate",
            "analyze",
            "provide",
            "suggest",
            "what",
            "why",
            "how",
            "who",
            "when",
            "where",
            "which",
            "can",
            "could",
            "would",
            "should",
            "is",
            "are",
            "does",
            "do",
            "will",
            "has",
            "have",
            "could",
            "should",
            "might",
            "would",
            "must",
            "please",
            "give",
            "help",
            "define",
            "add",
            "quickly",
            "briefly",
            "clearly",
            "precisely",
            "exactly",
            "step-by-step",
            "in detail",
            "for example",
            "summary",
            "code",
            "solution",
            "output",
            "results",
            "text",
            "instructions",
            "steps",
            "function",
            "script",
            "process",
            "reason",
            "example",
            "context",
            "a",
            "an",
            "the",
            "that",
            "this",
            "these",
            "those",
        )
}

/**
 * Counts whitespace-separated tokens holding any of specialChars: "hello, world!" gives 2 for
 * ",!". Null input gives 0.0.
 */
internal fun countTokensWithSpecialChars(
    input: String?,
    specialChars: Set<Char>,
) = input
    ?.split(Regex("\\s+"))
    ?.filter { it.isNotEmpty() }
    ?.count { it.any { char -> char in specialChars } }
    ?.toDouble() ?: 0.0

/**
 * Non-overlapping occurrences of sub: "a==b" holds "=" twice.
 */
internal fun String.countSubstring(sub: String) = split(sub).size - 1

/**
 * Rounds to the given number of decimals, halves up: 2/3 gives 0.667 at 3.
 */
internal fun Double.round(decimals: Int): Double {
    // For decimals = 3 the factor is 1000.0.
    val factor = 10.0.pow(decimals)
    // Math.round rounds half up and returns a Long, which is divided back by the Double factor.
    // 2/3 becomes 666.67, then 667, then 0.667, while -2.5 at zero decimals becomes -2.
    return Math.round(this * factor) / factor
}

/**
 * Lets the flag features return 1 or 0 from a comparison such as `== true`, where null input has
 * already become false.
 */
internal fun Boolean.toInt() = if (this) 1 else 0
