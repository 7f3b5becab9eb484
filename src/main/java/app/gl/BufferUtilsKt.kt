package app.gl

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A simple impl of a buffer extension.
 */
fun toFloatBuffer(vararg elements: Float): FloatBuffer {
    // Copies the values into a fresh direct buffer positioned at zero; with no elements the buffer
    // has capacity zero.
    return elements.toBuffer()
}

fun FloatArray.toBuffer(): FloatBuffer = ByteBuffer
    // (number of coordinate values * 4 bytes per float)
    .allocateDirect(size * 4)
    // Use the device hardware's native byte order
    .order(ByteOrder.nativeOrder())
    // Create a floating point buffer from the ByteBuffer
    .asFloatBuffer()
    // Add the coordinates to the FloatBuffer
    .put(this)
    // Set the buffer to read the first coordinate
    .apply { rewind() }
