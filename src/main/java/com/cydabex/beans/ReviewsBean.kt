/*
 * Holds one review's star rating, title, text, author and date, all nullable, and moves them
 * through an Android Parcel; the CREATOR companion rebuilds instances from a parcel using the
 * Parcel constructor.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class ReviewsBean : AbstractParcelable {

    var stars: Int? = null
    var title: String? = null
    var text: String? = null
    var author: String? = null
    var date: String? = null


    constructor()

    constructor(`in`: Parcel) {
        readFromParcel(`in`)
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either method
     * alone would shift each later value into the wrong property.
     */
    override fun readFromParcel(`in`: Parcel) {
        stars = readIntegerFromParcel(`in`)
        title = readStringFromParcel(`in`)
        text = readStringFromParcel(`in`)
        author = readStringFromParcel(`in`)
        date = readStringFromParcel(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeIntegerToParcel(dest, stars)
        writeStringToParcel(dest, title)
        writeStringToParcel(dest, text)
        writeStringToParcel(dest, author)
        writeStringToParcel(dest, date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewsBean> {
        override fun createFromParcel(parcel: Parcel): ReviewsBean {
            return ReviewsBean(parcel)
        }

        override fun newArray(size: Int): Array<ReviewsBean?> {
            return arrayOfNulls(size)
        }
    }
}
