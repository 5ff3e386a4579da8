/*
 * Checks single feature values on short texts. Each text runs through transform with both payload
 * flags false, so the features read the raw text.
 */
package com.jetbrains.ml.preprocessors

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JetEnryFeaturesTest {
    private fun feature(name: String, text: String) = transform(text)[name]

    @Test
    fun `line_count and looks_like_code come from the feature objects`() {
        assertEquals(1, feature("line_count", "a"))
        assertEquals(1, feature("looks_like_code", "Foo foo;"))
    }

    @Test
    fun `looks_like_code tells code from text on each branch`() {
        // Against Foo foo; above, only the second word changes, and the result drops to 0.
        assertEquals(0, feature("looks_like_code", "Foo boo;"))
        assertEquals(1, feature("looks_like_code", "a: 1\nb: 2\nc: 3"))
        assertEquals(1, feature("looks_like_code", "x=(y)+{z};"))
        // Only the first character differs from the case above, and the non-ASCII é turns the
        // result to 0.
        assertEquals(0, feature("looks_like_code", "é=(y)+{z};"))
    }

    @Test
    fun `looks_like_bibtex needs a leading at sign or long text with two keys`() {
        val entry = "title={A}\nauthor={B}\n" + "x".repeat(100)
        assertEquals(1, feature("looks_like_bibtex", "  @misc{x}"))
        assertEquals(1, feature("looks_like_bibtex", entry))
        assertEquals(0, feature("looks_like_bibtex", entry.replace("author=", "editor=")))
        // The same two keys without the 100 trailing characters are too short to count.
        assertEquals(0, feature("looks_like_bibtex", "title={A}\nauthor={B}\n"))
    }

    @Test
    fun `starts_with_system and starts_with_verb match whole words at the start only`() {
        assertEquals(1, feature("starts_with_system", "  AS AN AI model"))
        assertEquals(0, feature("starts_with_system", "questions first"))
        assertEquals(0, feature("starts_with_system", "So, you are"))
        assertEquals(1, feature("starts_with_verb", "Write, a poem"))
        // writer begins with write but is not the whole word, so it gives 0.
        assertEquals(0, feature("starts_with_verb", "writer"))
    }

    @Test
    fun `JetEnryFeatures counts nesting, numeric literals and commands`() {
        assertEquals(2, feature("max_nested_brackets", "a([b]{c})"))
        // A closing bracket before any opening one does not stop the later opening bracket from
        // counting as depth 1.
        assertEquals(1, feature("max_nested_brackets", ")("))
        assertEquals(3.0, feature("n_numeric_literals", "0x1F v2 -3.5e2"))
        assertEquals(2.0, feature("n_words_in_commands_list", "ls LS grep"))
    }

    @Test
    fun `n_normal_special_characters counts whitespace-separated tokens`() {
        assertEquals(2.0, feature("n_normal_special_characters", "hello, world!"))
    }

    @Test
    fun `blank_line_cnt counts blank lines that follow each other`() {
        // Three newlines between a and b make two blank lines in a row, giving 2.
        assertEquals(2, feature("blank_line_cnt", "a\n\n\nb"))
    }
}
