/*
 * Pairs a nullable question number with a nullable Boolean answer and passes them through an
 * Android Parcel, with the question number first. CREATOR builds an empty instance and then reads
 * both values into it.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class AnswerTestElroRo :  AbstractParcelable() {

    var questionNum: Int? = null
    var answer: Boolean? = null


    override fun readFromParcel(parcel: Parcel) {
        questionNum = readIntegerFromParcel(parcel)
        answer = readBooleanFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeIntegerToParcel(parcel, questionNum)
        writeBooleanToParcel(parcel, answer)
    }

    companion object CREATOR : Parcelable.Creator<AnswerTestElroRo> {
        override fun createFromParcel(parcel: Parcel): AnswerTestElroRo {
            // Fills a fresh instance, because the class has no constructor that takes a Parcel.
            return AnswerTestElroRo().also { it.readFromParcel(parcel) }
        }

        override fun newArray(size: Int): Array<AnswerTestElroRo?> {
            return arrayOfNulls(size)
        }
    }
}
