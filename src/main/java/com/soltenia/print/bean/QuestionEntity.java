/*
 * Read-only. Every part is a string left null until filled, and the HTML is held as raw,
 * unrendered markup.
 */
package com.soltenia.print.bean;

/**
 * A searched question with its answer, analysis and knowledge points (HTML).
 */
public class QuestionEntity {

    private String id;
    private String content;
    private String answer;
    private String analysis;
    private String knowledge;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getKnowledge() {
        return knowledge;
    }
}
