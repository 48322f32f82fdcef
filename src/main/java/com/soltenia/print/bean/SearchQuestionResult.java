/*
 * questions is null until filled, and the getter returns the held list itself.
 */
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
}
