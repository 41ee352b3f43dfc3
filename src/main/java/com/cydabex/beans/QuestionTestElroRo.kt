/*
 * Holds a numbered question and parcels it as questionNum followed by question.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class QuestionTestElroRo(questionNum: Int, question: String) : AbstractParcelable() {

    var questionNum: Int? = questionNum
    var question: String? = question

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    override fun readFromParcel(`in`: Parcel) {
        this.questionNum = readIntegerFromParcel(`in`)
        this.question = readStringFromParcel(`in`)
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {

        writeIntegerToParcel(dest, this.questionNum)
        writeStringToParcel(dest, this.question)

    }

    companion object CREATOR : Parcelable.Creator<QuestionTestElroRo> {
        override fun createFromParcel(`in`: Parcel): QuestionTestElroRo {
            // There is no Parcel constructor, so CREATOR builds a placeholder and readFromParcel
            // overwrites both fields with the parcelled values.
            return QuestionTestElroRo(0, "").also { it.readFromParcel(`in`) }
        }

        override fun newArray(size: Int): Array<QuestionTestElroRo?> {
            return arrayOfNulls(size)
        }
    }


}
