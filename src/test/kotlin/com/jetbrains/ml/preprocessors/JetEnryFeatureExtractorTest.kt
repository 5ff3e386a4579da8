/*
 * Tests the preprocessor from the factory end to end through transform. It covers how the two
 * required payload flags shape input_string, how a features list filters the declared outputs, and
 * how requiredOutput narrows what transformFeature returns.
 */
package com.jetbrains.ml.preprocessors

import com.jetbrains.mlapi.feature.Feature
import com.jetbrains.mlapi.feature.FeatureDeclaration
import com.jetbrains.mlapi.feature.FeatureSet
import com.jetbrains.mlapi.feature.FeatureSignature
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

private fun preprocessor(payload: String) =
    JetEnryFeatureExtractorFactory().createFeaturePreprocessor(payload.toByteArray())

/**
 * Transforms text as the host does, requiring every output unless told which, and maps each
 * returned feature's name to its value.
 */
internal fun transform(
    text: String,
    payload: String = """{"pretokenize_input": false, "replace_strings": false}""",
    required: Collection<FeatureSignature>? = null,
): Map<String, Any?> {
    val preprocessor = preprocessor(payload)
    val input = Feature(preprocessor.input) { text }
    // A null required falls back to the preprocessor's own output, so every declared feature is
    // built.
    return preprocessor.transformFeature(input, FeatureSet(required ?: preprocessor.output))
        .associate { it.declaration.name to it.value }
}

class JetEnryFeatureExtractorTest {
    @Test
    fun `input_string is raw or pretokenized as the payload says`() {
        val text = "x=foo(1)  bar"
        assertEquals(text, transform(text)["input_string"])
        val payload = """{"pretokenize_input": true, "replace_strings": false}"""
        // Pretokenizing joins words and single symbols with one space, so the double space before
        // bar collapses too.
        assertEquals("x = foo ( 1 ) bar", transform(text, payload)["input_string"])
    }

    @Test
    fun `replace_strings turns each quoted literal into STR and the features read the result`() {
        val features = transform("say 'hi' + `x` and \"yo", """{"pretokenize_input": false, "replace_strings": true}""")
        assertEquals("say \"STR\" + \"STR\" and \"yo", features["input_string"])
        // 25 is the length of the rewritten string, not of the 22-character input; the unclosed
        // quote before yo stays as it is.
        assertEquals(25, features["char_len"])
    }

    @Test
    fun `the features filter keeps only named features and drops unknown names`() {
        val extractor = preprocessor("""{"pretokenize_input": false, "replace_strings": false, "features": ["char_len", "nope"]}""")
        // input_string stays first even though the filter does not name it.
        assertEquals(listOf("input_string", "char_len"), extractor.output.map { it.name })
    }

    @Test
    fun `only the required outputs are returned`() {
        val features = transform("abc", required = listOf(FeatureDeclaration.int("char_len")))
        assertEquals(mapOf("char_len" to 3), features)
    }

    @Test
    fun `a missing or non-boolean flag throws`() {
        // Leaving out replace_strings throws NoSuchElementException, while a quoted string where a
        // boolean belongs throws IllegalStateException.
        assertThrows<NoSuchElementException> { preprocessor("""{"pretokenize_input": true}""") }
        assertThrows<IllegalStateException> { preprocessor("""{"pretokenize_input": "yes", "replace_strings": false}""") }
    }
}
