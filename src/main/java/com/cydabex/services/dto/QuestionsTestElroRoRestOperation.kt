package com.cydabex.services.dto

import com.cydabex.beans.QuestionTestElroRo
import com.cydabex.beans.RestOperation

/**
 * The self-control test: a RestOperation carrying the questions to answer, in order.
 */
class QuestionsTestElroRoRestOperation : RestOperation() {
    var questions: List<QuestionTestElroRo>? = null
}
