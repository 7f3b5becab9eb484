/*
 * Holds a sticker's transform state (rotation, scale, translation and a flip flag) and moves it
 * through a Parcel. rotate, adjustScale and translate change it step by step, and reset returns
 * every transform field to its default. adjustScale drops any step that would leave the scale
 * bounds.
 */
package com.weldatra.advodroid.mediaPicker.stickers.widget.layers

import android.os.Parcel
import android.os.Parcelable

class Layer() : Parcelable {
    var rotation: Float
    var scale = 1f
    var flipped: Boolean

    var translateX = 0f
    var translateY = 0f

    init {
        this.rotation = 0f
        this.flipped = false
        reset()
    }

    /**
     * The this() call runs init first, so the values read here overwrite the defaults. They are
     * read in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        rotation = parcel.readFloat()
        scale = parcel.readFloat()
        translateX = parcel.readFloat()
        translateY = parcel.readFloat()
        flipped = parcel.readByte().toInt() != 0
    }

    fun getMaxScale(): Float {
        return 4.0f
    }

    fun getMinScale(): Float {
        return 0.25f
    }

    fun getFitRatio(): Float {
        return 0.4f
    }

    // Smallest allowed scaled width.
    protected val desDiff = 50f

    fun rotate(deltaAngle: Float) {
        // The Kotlin remainder keeps the dividend's sign: 350 + 20 gives 10, and -350 - 20 gives
        // -10.
        rotation = (this.rotation + deltaAngle) % 360
    }

    /**
     * The step is added, not multiplied, and a rejected step is dropped rather than clamped. From
     * scale 1 with factor 0.5 and width 100, 1.5 is within 0.25 to 4 and 150 > 50, so it is
     * accepted. With width 40 and a result of 1.0, 40 is not above 50, so scale stays unchanged.
     */
    fun adjustScale(scaleFactor: Float, maximalWidth: Int) {
        val scaleBy = scale + scaleFactor
        if (scaleBy <= getMaxScale() && scaleBy >= getMinScale() && (maximalWidth * scaleBy) > desDiff) scale =
            scaleBy
    }

    fun translate(dx: Float, dy: Float) {
        this.translateX += dx
        this.translateY += dy
    }

    fun reset() {
        rotation = 0f
        scale = 1f
        flipped = false
        this.translateX = 0f
        this.translateY = 0f
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(rotation)
        parcel.writeFloat(scale)
        parcel.writeFloat(translateX)
        parcel.writeFloat(translateY)
        // The flag is stored as byte 1 or 0.
        parcel.writeByte((if (flipped) 1 else 0).toByte())
    }

    class LayerCreator : Parcelable.Creator<Layer> {

        override fun createFromParcel(parcel: Parcel): Layer {
            return Layer(parcel)
        }

        override fun newArray(size: Int): Array<Layer?> {
            return arrayOfNulls<Layer>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: LayerCreator = LayerCreator()
    }
}
