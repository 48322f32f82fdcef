package com.soltenia.print.event;

/**
 * Posted when the opened post was deleted.
 */
public class DelCircle {
}
