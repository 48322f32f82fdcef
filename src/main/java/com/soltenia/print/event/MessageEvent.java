package com.soltenia.print.event;

/**
 * Posted when letters were read or courses changed, so listeners reload.
 */
public class MessageEvent {
}
