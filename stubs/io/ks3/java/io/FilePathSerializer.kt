// Stand-in for the ks3 library's FilePathSerializer, which the registry here does not serve.
package io.ks3.java.io

import java.io.File

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a File as its path string and reads one back.
 */
object FilePathSerializer : KSerializer<File> {
    override val descriptor = PrimitiveSerialDescriptor("io.ks3.java.io.FilePathSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: File) = encoder.encodeString(value.path)

    override fun deserialize(decoder: Decoder) = File(decoder.decodeString())
}
