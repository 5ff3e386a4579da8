// Does the host program's part: loads the preprocessor from the payload file named by the first
// argument and prints the features of each line of standard input, where a literal \n stands for
// a newline.
import com.jetbrains.ml.preprocessors.JetEnryFeatureExtractorFactory
import com.jetbrains.mlapi.feature.Feature
import com.jetbrains.mlapi.feature.FeatureSet
import java.io.File

fun main(args: Array<String>) {
    val preprocessor = JetEnryFeatureExtractorFactory().createFeaturePreprocessor(File(args[0]).readBytes())
    val requiredOutput = FeatureSet(preprocessor.output)
    generateSequence(::readLine).forEach { line ->
        val input = Feature(preprocessor.input) { line.replace("\\n", "\n") }
        preprocessor.transformFeature(input, requiredOutput).forEach {
            println("${it.declaration.name}=${it.value.toString().replace("\n", "\\n")}")
        }
        println()
    }
}
