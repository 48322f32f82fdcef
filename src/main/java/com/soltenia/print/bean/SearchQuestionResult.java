package com.soltenia.print.bean;

import java.util.List;

/**
 * The question search answer.
 */
public class SearchQuestionResult {

    private List<QuestionEntity> questions;

    public List<QuestionEntity> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionEntity> questions) {
        this.questions = questions;
    }

}
