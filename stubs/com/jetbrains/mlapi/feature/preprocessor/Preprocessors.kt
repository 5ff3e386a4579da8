// Stand-in for the host program's preprocessor API, which can't be had here: only the members
// this library and its example call.
package com.jetbrains.mlapi.feature.preprocessor

import com.jetbrains.mlapi.feature.Feature
import com.jetbrains.mlapi.feature.FeatureDeclaration
import com.jetbrains.mlapi.feature.FeatureSet
import com.jetbrains.mlapi.feature.FeatureSignature

/**
 * Turns one input feature into the features it declares as output.
 */
abstract class FeatureTransformer(val input: FeatureDeclaration<*>) {
    abstract val output: Collection<FeatureSignature>

    abstract fun transformFeature(feature: Feature, requiredOutput: FeatureSet): List<Feature>
}

/**
 * The host loads a preprocessor through this, handing it the payload it was configured with.
 */
interface FeaturePreprocessorFactory {
    fun createFeaturePreprocessor(payload: ByteArray): FeatureTransformer
}
