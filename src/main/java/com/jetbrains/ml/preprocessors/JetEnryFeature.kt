/*
 * Base for a typed feature derived from an InputStringInfo value.
 */
package com.jetbrains.ml.preprocessors

import com.jetbrains.mlapi.feature.FeatureDeclaration

abstract class JetEnryFeature<T>(val declaration: FeatureDeclaration<T>) {
    abstract fun extract(strInfo: InputStringInfo): T
}
