/*
 * Computes the Shannon entropy, in bits per character, of how often each distinct character occurs
 * in the input.
 */
package com.jetbrains.ml.preprocessors

import kotlin.math.log2

internal object CharEntropy : (InputStringInfo) -> Double {
    override operator fun invoke(strInfo: InputStringInfo): Double {
        val input = strInfo.inputString
        // Empty input returns 0 rather than dividing by a zero length.
        if (input.isEmpty()) return 0.0
        val charFrequency = mutableMapOf<Char, Int>()
        for (c in input) {
            charFrequency[c] = charFrequency.getOrDefault(c, 0) + 1
        }
        val length = input.length.toDouble()

        // Each p·log2 p is non-positive, so the sum is negated; "aabb" gives 1.0 and "aaaa" gives
        // 0.
        return -charFrequency.values.fold(0.0) { acc, count ->
            val probability = count / length
            acc + probability * log2(probability)
        }
    }
}
