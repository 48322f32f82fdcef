/*
 * Generates serial texts for number-change labels from a start value, a step (amount) and a count
 * (number), filling the inherited texts list. Plain mode steps the inherited base as an integer,
 * or as a date in seconds when base parsed as a date; cut mode steps numberDouble between a fixed
 * prefix and suffix. Set number, amount and any cut parts before contentChang, which chang also
 * calls.
 */
package com.galmedex.label.factory;

import com.galmedex.label.Interface.ContentChangeSerialize;
import com.galmedex.label.utils.TimeUtils;

import java.util.List;

public class ContentChangeSerializeFactory  extends SerializeBase implements ContentChangeSerialize {
    private boolean isCutMode=false;
    public int number;
    public int amount;
    private String numberBeforeString="";
    private double numberDouble=0;
    private String numberAfterString="";
    public ContentChangeSerializeFactory(int type){
        setType(type);
    }
    public void setNumber(int number){
        this.number=number;
    }
    public void setAmount(int amount){
        this.amount=amount;
    }
    @Override
    public   int getChangAmount(){
       return amount;
    }
    public void changeCutNumberModel(String numberBeforeString,double numberDouble,String numberAfterString){
       this.numberBeforeString=numberBeforeString;
       this.numberDouble=numberDouble;
       this.numberAfterString=numberAfterString;
       isCutMode=true;
    }
    public void cancelCutNumberModel(){
        this.numberBeforeString="";
        this.numberDouble=0;
        this.numberAfterString="";
        isCutMode=false;
    }
    @Override
    public void contentChang() {
        // A zero step keeps the previous texts rather than producing copies of one value.
        if(amount==0){
            return;
        }
        texts.clear();
        if(isCutMode){
            // The double is truncated before stepping: prefix "A", 3.7, amount 2, number 3 gives
            // A3, A5, A7.
            texts.add(numberBeforeString+(int)numberDouble+numberAfterString);
            for(int i=0;i<number-1;i++){
                texts.add(numberBeforeString+String.valueOf((int)numberDouble+amount*(i+1))+numberAfterString);
            }
        }else{
            texts.add(String.valueOf(base));
            if(!isDataSerialize){
                // Long.valueOf throws NumberFormatException when base is not an integer string.
                Long baseNumber=Long.valueOf(base);
                for (int i = 0; i < number-1; i++) {
                    texts.add(String.valueOf(baseNumber + amount*(i+1)));
                }
            }else{
                Long dataNumber=TimeUtils.dateToStamp(base);
                // Amount counts seconds here, so amount 60 with number 3 yields the base date,
                // then one and two minutes later.
                Long amountMillis=amount*1000L;
                for (int i = 0; i < number-1; i++) {
                    texts.add(TimeUtils.getTime(dataNumber + amountMillis*(i+1)));
                }
            }
        }
    }

    @Override
    protected void  chang(Object... params) {
        contentChang();
    }
}
