/*
 * Event object that carries the chosen course as text in data, set by whoever posts it.
 */
package com.soltenia.print.event;

/**
 * Posted with the course chosen for a class card.
 */
public class ClassData {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
