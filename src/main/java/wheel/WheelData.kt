/*
 * Holds what one wheel row shows: a value, plus either a drawable resource or an image URL, an
 * optional label, font and height. It is Serializable, and equals and hashCode both cover all six
 * fields, so two items are equal only when every field matches.
 */
package wheel

import com.cydabex.utils.FontsUtils.FontFile
import java.io.Serializable

class WheelData :Serializable {

    /**
     * Drawable resource id. The URL constructor sets it to -1 to mark that no resource is given.
     */
    private var imageRes: Int
    private var value: String
    private var imageUrl: String? = null
    private var label: String? = null
    private var font: FontFile? = null
    private val height: Int?

    constructor(imageRes: Int, value: String, imageUrl: String?=null,label: String? = null, font: FontFile?=null, height: Int? = null) {
        this.imageRes = imageRes
        this.value = value
        this.imageUrl = imageUrl
        this.label = label
        this.font = font
        this.height = height
    }

    /**
     * URL form, used when there is no drawable. Passing null as the first argument selects it, as
     * ValuesWheelAdapter does, because the other constructor's Int parameter cannot be null.
     */
    constructor(imageUrl: String?, value: String, label: String?, font: FontFile?=null, height: Int? = null) {
        this.imageRes = -1
        this.value = value
        this.imageUrl = imageUrl
        this.label = label
        this.font = font
        this.height = height
    }

    /**
     * Reads the value's first character, so it throws StringIndexOutOfBoundsException on an empty
     * value.
     */
    val firstChar: Char
        get() = value[0]

    fun getFont(): FontFile? {
        return font
    }

    fun getHeight(): Int? {
        return height
    }

    fun getImageRes(): Int {
        return imageRes
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun getLabel(): String? {
        return label
    }

    fun getValue(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WheelData) return false

        if (imageRes != other.imageRes) return false
        if (value != other.value) return false
        if (imageUrl != other.imageUrl) return false
        if (label != other.label) return false
        if (font != other.font) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from imageRes and folds in each field with multiplier 31, with null fields
        // counting as 0. These are the same fields equals compares, so equal items always share a
        // hash.
        var result = imageRes
        result = 31 * result + value.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (font?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WheelData(imageRes=$imageRes, value=$value, imageUrl=$imageUrl, label=$label, font=$font, height=$height)"
    }
}
