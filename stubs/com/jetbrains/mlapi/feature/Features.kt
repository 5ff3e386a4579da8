// Stand-in for the host program's feature API, which can't be had here: only the members this
// library and its example call.
package com.jetbrains.mlapi.feature

import kotlin.reflect.KClass

/**
 * Names a feature.
 */
interface FeatureSignature {
    val name: String
}

/**
 * Declares a feature whose values are of type T.
 */
interface FeatureDeclaration<T> : FeatureSignature {
    companion object {
        fun string(name: String) = PrimitiveFeatureDeclaration<String>(name, String::class)
        fun int(name: String) = PrimitiveFeatureDeclaration<Int>(name, Int::class)
        fun double(name: String) = PrimitiveFeatureDeclaration<Double>(name, Double::class)
    }
}

/**
 * Two declarations with the same name and type are equal, whoever made them.
 */
data class PrimitiveFeatureDeclaration<T>(override val name: String, val type: KClass<*>) : FeatureDeclaration<T>

/**
 * A value under its declaration, computed when it is first read.
 */
class Feature(val declaration: FeatureDeclaration<*>, compute: () -> Any?) {
    val value: Any? by lazy(compute)

    /**
     * Throws unless the value is a String.
     */
    val asStringFeature: StringFeature get() = StringFeature(value as String)
}

class StringFeature(val stringValue: String)

/**
 * The outputs the host requires.
 */
class FeatureSet(signatures: Collection<FeatureSignature>) : Set<FeatureSignature> by signatures.toSet()

object FeatureProvider {
    /**
     * Returns a feature for each added declaration that requiredOutput holds, in the order added.
     */
    fun buildLazyFeaturesList(requiredOutput: FeatureSet, build: Builder.() -> Unit): List<Feature> =
        Builder(requiredOutput).apply(build).features

    class Builder(private val requiredOutput: FeatureSet) {
        internal val features = mutableListOf<Feature>()

        fun <T> add(declaration: FeatureDeclaration<T>, value: () -> T) {
            if (declaration in requiredOutput) features.add(Feature(declaration, value))
        }
    }
}
