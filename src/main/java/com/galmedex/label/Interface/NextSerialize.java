/*
 * Three no-argument operations, each returning a String: next, last and restore.
 */
package com.galmedex.label.Interface;

public interface NextSerialize {
     String nextSerialize();
     String  lastSerialize();
     String  restoreSerialize();

}
