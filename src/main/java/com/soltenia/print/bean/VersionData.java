/*
 * Read-only answer of APIService.checkVersion. The version stays as text, so comparing it with the
 * installed version is left to the caller.
 */
package com.soltenia.print.bean;

/**
 * Version check answer: the version number as text, the change log (HTML) and the APK link.
 */
public class VersionData {

    private String version;
    private String log;
    private String link;

    public String getVersion() {
        return version;
    }

    public String getLog() {
        return log;
    }

    public String getLink() {
        return link;
    }
}
