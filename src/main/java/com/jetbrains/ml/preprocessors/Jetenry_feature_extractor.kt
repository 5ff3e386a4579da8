/*
 * Defines the raw input-string feature declaration and the full registry of string features. Each
 * feature pairs a declaration with an extractor that reads an InputStringInfo and returns a value
 * of the declaration's type. The jetEnryFeature helper adapts a plain function into such a
 * feature, so any matching function can join the registry without its own subclass. The registry
 * mixes ready-made JetEnryFeatures entries with entries built through that helper.
 */
package com.jetbrains.ml.preprocessors

import com.jetbrains.mlapi.feature.FeatureDeclaration
import com.jetbrains.mlapi.feature.PrimitiveFeatureDeclaration

/**
 * String declaration keyed "input_string"; it is a separate top-level value and does not appear in
 * allFeatures.
 */
val INPUT_STRING: PrimitiveFeatureDeclaration<String> = FeatureDeclaration.string("input_string")

/**
 * Builds an anonymous JetEnryFeature that keeps the given declaration and passes every extract
 * call on to the supplied function, so the result type T always matches the declaration's type.
 */
internal fun <T> jetEnryFeature(declaration: FeatureDeclaration<T>, extract: (InputStringInfo) -> T) : JetEnryFeature<T> {
    return object : JetEnryFeature<T>(declaration) {
        override fun extract(strInfo: InputStringInfo): T = extract(strInfo)
    }
}


/**
 * The star projection lets features with different value types share one list. The first group
 * uses JetEnryFeatures entries as they are. The later group reuses only each entry's declaration
 * and pairs it with the named function as the extractor, so the value is computed by that function
 * under the existing declaration.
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
    jetEnryFeature(JetEnryFeatures.charLen.declaration, CharLength),
    jetEnryFeature(JetEnryFeatures.tokenLen.declaration, TokenLen),
    jetEnryFeature(JetEnryFeatures.lineCount.declaration, LineCount),
    jetEnryFeature(JetEnryFeatures.placeholderCnt.declaration, PlaceholderCount),
    jetEnryFeature(JetEnryFeatures.startsWithWh.declaration, StartsWithWh),
    jetEnryFeature(JetEnryFeatures.endsWithQmark.declaration, EndsWithQmark),
    jetEnryFeature(JetEnryFeatures.startsWithSystem.declaration, StartsWithSystem),
    jetEnryFeature(JetEnryFeatures.startsWithVerb.declaration, StartsWithVerb),
    jetEnryFeature(JetEnryFeatures.containsPlaceholder.declaration, ContainsPlaceholder),
    jetEnryFeature(JetEnryFeatures.uniqueWordRatio.declaration, UniqueWordRatio),
    jetEnryFeature(JetEnryFeatures.containsQuestionMark.declaration, ContainsQuestionMark),
    jetEnryFeature(JetEnryFeatures.endsWithColon.declaration, EndsWithColon),
    jetEnryFeature(JetEnryFeatures.shareUppercase.declaration, ShareUppercase),
    jetEnryFeature(JetEnryFeatures.shareLowercase.declaration, ShareLowercase),
    jetEnryFeature(JetEnryFeatures.shareDigits.declaration, ShareDigits),
    jetEnryFeature(JetEnryFeatures.sharePunct.declaration, SharePunct),
    jetEnryFeature(JetEnryFeatures.braceRatio.declaration, BraceRatio),
    jetEnryFeature(JetEnryFeatures.blankLineCnt.declaration, BlankLineCount),
    jetEnryFeature(JetEnryFeatures.entropyChar.declaration, CharEntropy),
    jetEnryFeature(JetEnryFeatures.kwInText.declaration, KeywordInText),
    jetEnryFeature(JetEnryFeatures.isFString.declaration, IsFString),
    jetEnryFeature(JetEnryFeatures.looksLikeCode.declaration, LooksLikeCode),
    jetEnryFeature(JetEnryFeatures.looksLikeBibtex.declaration, LooksLikeBibtex),
    jetEnryFeature(JetEnryFeatures.looksLikeRegex.declaration, LooksLikeRegex)
)
