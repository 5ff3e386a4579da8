package com.jetbrains.ml.preprocessors

import com.jetbrains.mlapi.feature.FeatureDeclaration
import com.jetbrains.mlapi.feature.PrimitiveFeatureDeclaration

/**
 * Declares the raw text as a string feature named input_string. It is not in allFeatures, which
 * lists only values derived from the input.
 */
val INPUT_STRING: PrimitiveFeatureDeclaration<String> = FeatureDeclaration.string("input_string")

/**
 * Builds a JetEnryFeature from a declaration and a lambda. Each extract call runs the lambda once
 * and returns its result unchanged.
 */
internal fun <T> jetEnryFeature(declaration: FeatureDeclaration<T>, extract: (InputStringInfo) -> T) : JetEnryFeature<T> {
    return object : JetEnryFeature<T>(declaration) {
        /**
         * The call resolves to the captured lambda parameter, not this member. Renaming the
         * parameter would make it call itself.
         */
        override fun extract(strInfo: InputStringInfo): T = extract(strInfo)
    }
}


/**
 * The star projection lets features with different value types share one list.
 */
internal val allFeatures = listOf<JetEnryFeature<*>>(
    JetEnryFeatures.nAlphanumericTokens,
    JetEnryFeatures.maxNestedBrackets,
    JetEnryFeatures.nAssignmentOperators,
    JetEnryFeatures.nCommonCodeKeywords,
    JetEnryFeatures.nUniqueSpecialCharacters,
    JetEnryFeatures.nSnakeCaseWords,
    JetEnryFeatures.avgWordLength,
    JetEnryFeatures.nCamelCaseWords,
    JetEnryFeatures.nDash,
    JetEnryFeatures.nTokensSpecialCharacters,
    JetEnryFeatures.nNormalSpecialCharacters,
    JetEnryFeatures.nSpecialCharacters,
    JetEnryFeatures.nPascalCaseWords,
    JetEnryFeatures.nNumericLiterals,
    JetEnryFeatures.nBrackets,
    JetEnryFeatures.nCommonOperators,
    JetEnryFeatures.nNonLatinLetters,
    JetEnryFeatures.nUppercaseLetters,
    JetEnryFeatures.nSuperSpecialCharacters,
    JetEnryFeatures.nQuotedStrings,
    JetEnryFeatures.nWordsInCommandsList,
    JetEnryFeatures.nTokensInNlList,
    JetEnryFeatures.maxVowelsInARow,
    JetEnryFeatures.maxConsonantsInARow,
    JetEnryFeatures.charLen,
    JetEnryFeatures.tokenLen,
    JetEnryFeatures.lineCount,
    JetEnryFeatures.placeholderCnt,
    JetEnryFeatures.startsWithWh,
    JetEnryFeatures.endsWithQmark,
    JetEnryFeatures.startsWithSystem,
    JetEnryFeatures.startsWithVerb,
    JetEnryFeatures.containsPlaceholder,
    JetEnryFeatures.uniqueWordRatio,
    JetEnryFeatures.containsQuestionMark,
    JetEnryFeatures.endsWithColon,
    JetEnryFeatures.shareUppercase,
    JetEnryFeatures.shareLowercase,
    JetEnryFeatures.shareDigits,
    JetEnryFeatures.sharePunct,
    JetEnryFeatures.braceRatio,
    JetEnryFeatures.blankLineCnt,
    JetEnryFeatures.entropyChar,
    JetEnryFeatures.kwInText,
    JetEnryFeatures.isFString,
    JetEnryFeatures.looksLikeCode,
    JetEnryFeatures.looksLikeBibtex,
    JetEnryFeatures.looksLikeRegex
)
