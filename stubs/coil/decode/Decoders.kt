// Stand-in for Coil decoders (not served as a jar): the decoder factories this project registers.
package coil.decode

interface Decoder {
    interface Factory
}

class GifDecoder {
    class Factory : Decoder.Factory
}

class ImageDecoderDecoder {
    class Factory : Decoder.Factory
}
