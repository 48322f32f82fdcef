/*
 * Read-only title and url of one help entry, as listed by APIService.help_list.
 */
package com.soltenia.print.bean;

/**
 * A help page.
 */
public class UseHelpData {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
