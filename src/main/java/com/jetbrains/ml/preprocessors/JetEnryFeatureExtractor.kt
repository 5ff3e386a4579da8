/*
 * Turns one string feature into a text feature plus chosen extra features. Each transformFeature
 * call optionally masks quoted literals, wraps the result in one InputStringInfo, and shares that
 * object between the text feature and every active extra.
 */
package com.jetbrains.ml.preprocessors

import com.jetbrains.mlapi.feature.Feature
import com.jetbrains.mlapi.feature.FeatureDeclaration
import com.jetbrains.mlapi.feature.FeatureProvider
import com.jetbrains.mlapi.feature.FeatureSet
import com.jetbrains.mlapi.feature.FeatureSignature
import com.jetbrains.mlapi.feature.preprocessor.FeatureTransformer

class JetEnryFeatureExtractor(
    private val pretokenize_input: Boolean,
    private val replaceStrings: Boolean,
    features: List<String>? = null
) : FeatureTransformer(INPUT_STRING) {
    /**
     * Null keeps every feature; otherwise names absent from allFeatures are ignored and
     * allFeatures order is kept.
     */
    private val extraFeatures: List<JetEnryFeature<*>> = if (features == null) { allFeatures } else
        allFeatures.filter { features.contains(it.declaration.name) }

    override val output: Collection<FeatureSignature> = listOf(
        JetEnryFeatures.inputString.declaration
    ) + extraFeatures.map { it.declaration }

    // Matches double-quoted, single-quoted and backtick-quoted literals
    private val stringsRegex = Regex("\"[^\"]*\"|'[^']*'|`[^`]*`")

    /**
     * Each quote kind matches up to its first closing mark, so `f('a', "it's")` becomes `f("STR",
     * "STR")`; an unclosed quote is left unchanged.
     */
    private fun replaceStrings(text: String): String {
        return stringsRegex.replace(text, "\"STR\"")
    }

    override fun transformFeature(feature: Feature, requiredOutput: FeatureSet): List<Feature> {
        return FeatureProvider.buildLazyFeaturesList(requiredOutput) {
            val inputStringValue = feature.asStringFeature.stringValue
            val inputString = if (replaceStrings) {
                replaceStrings(inputStringValue)
            } else {
                inputStringValue
            }
            val strInfo = InputStringInfo(inputString)
            if (pretokenize_input) {
                add(JetEnryFeatures.inputString.declaration) { strInfo.pretokenized }
            } else {
                add(JetEnryFeatures.inputString.declaration) { strInfo.inputString }
            }
            // A null result from extract throws NullPointerException via the non-null assertion.
            extraFeatures.forEach { extraFeature ->
                @Suppress("UNCHECKED_CAST")
                add(extraFeature.declaration as FeatureDeclaration<Any>) { extraFeature.extract(strInfo)!! }
            }
        }
    }
}
