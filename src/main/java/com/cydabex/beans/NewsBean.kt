package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * One news item of the news list. layout says how it is shown (an IMPORTANT item gets the large
 * row). The parcel holds the fields in the order readFromParcel and writeToParcel both use.
 */
class NewsBean() : AbstractParcelable() {

    enum class Type { NORMAL, IMPORTANT }

    var id: Long? = null
    var title: String? = null
    var content: String? = null
    var category: String? = null
    var date: Date? = null
    var url: String? = null
    var urlVideo: String? = null
    var urlPostFacebook: String? = null
    var urlTweet: String? = null
    var img: String? = null
    var mainImg: String? = null
    var buttonLabel: String? = null
    var buttonUrl: String? = null
    var views: Long? = null
    var layout: Type? = null

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(parcel: Parcel?) {
        id = readLongFromParcel(parcel)
        title = readStringFromParcel(parcel)
        content = readStringFromParcel(parcel)
        category = readStringFromParcel(parcel)
        date = readDateFromParcel(parcel)
        url = readStringFromParcel(parcel)
        urlVideo = readStringFromParcel(parcel)
        urlPostFacebook = readStringFromParcel(parcel)
        urlTweet = readStringFromParcel(parcel)
        img = readStringFromParcel(parcel)
        mainImg = readStringFromParcel(parcel)
        buttonLabel = readStringFromParcel(parcel)
        buttonUrl = readStringFromParcel(parcel)
        views = readLongFromParcel(parcel)
        layout = readStringFromParcel(parcel)?.let { Type.valueOf(it) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeLongToParcel(dest, id)
        writeStringToParcel(dest, title)
        writeStringToParcel(dest, content)
        writeStringToParcel(dest, category)
        writeDateToParcel(dest, date)
        writeStringToParcel(dest, url)
        writeStringToParcel(dest, urlVideo)
        writeStringToParcel(dest, urlPostFacebook)
        writeStringToParcel(dest, urlTweet)
        writeStringToParcel(dest, img)
        writeStringToParcel(dest, mainImg)
        writeStringToParcel(dest, buttonLabel)
        writeStringToParcel(dest, buttonUrl)
        writeLongToParcel(dest, views)
        writeStringToParcel(dest, layout?.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsBean> = object : Parcelable.Creator<NewsBean> {
            override fun createFromParcel(parcel: Parcel): NewsBean = NewsBean(parcel)
            override fun newArray(size: Int): Array<NewsBean?> = arrayOfNulls(size)
        }
    }
}
