/*
 * Builds a JetEnryFeatureExtractor from a JSON object payload holding the pretokenize_input and
 * replace_strings booleans and an optional features name list.
 */
package com.jetbrains.ml.preprocessors

import com.jetbrains.mlapi.feature.preprocessor.FeaturePreprocessorFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import java.io.ByteArrayInputStream
import kotlin.io.use

class JetEnryFeatureExtractorFactory : FeaturePreprocessorFactory {
    @OptIn(ExperimentalSerializationApi::class)
    override fun createFeaturePreprocessor(payload: ByteArray): JetEnryFeatureExtractor {
        val json = ByteArrayInputStream(payload).use {
            Json.decodeFromStream<JsonObject>(it)
        }

        // A missing features key yields null, which enables every feature; a non-array value
        // throws.
        val features = (json["features"]?.jsonArray)?.map {
            it.jsonPrimitive.content
        }
        // Both flags are required: getValue throws when a key is absent, and boolean throws on
        // non-boolean content.
        val pretokenizeInput = json.getValue("pretokenize_input").jsonPrimitive.boolean
        val replaceStrings = json.getValue("replace_strings").jsonPrimitive.boolean
        return JetEnryFeatureExtractor(pretokenizeInput, replaceStrings, features)
    }
}
