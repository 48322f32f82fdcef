/*
 * Declares operations on a held SerializeBase: get and set it, step it forward or back, restore
 * it, check its format, change its text, and register a callback that receives a SerializeBase.
 */
package com.galmedex.label.Interface;

import com.galmedex.label.factory.SerializeBase;

/**
 * Function: 序列化管理的类
 */
public interface ControlSerialize {

    interface SerializeBaseChangLister{
        void chang(SerializeBase serializeBase);
    }

    String getBase();
    void setSerializeBase(SerializeBase serializeBase);
    SerializeBase getSerializeBase();
    void nextSerialize();
    void lastSerialize();
    void  restoreSerialize();
    boolean judgeFormat();
    void changText(String text);
    void setSerializeBaseChangLister(SerializeBaseChangLister serializeBaseChangLister);
}
