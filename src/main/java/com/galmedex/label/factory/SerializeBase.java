/*
 * Abstract holder for a list of serial texts and a cursor that nextSerialize, lastSerialize and
 * restoreSerialize move over it, falling back to the base string when the list is empty.
 * Subclasses refill the list through chang. save writes the texts, type code and column name into
 * JSON, and getTextsByJSONObject rebuilds a matching subclass from those keys. Setting base also
 * decides date mode and notifies the registered data-mode listener.
 */
package com.galmedex.label.factory;

import com.galmedex.label.Interface.NextSerialize;
import com.galmedex.label.utils.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SerializeBase implements NextSerialize {
    public interface ColumnNameChangLister {
        void  chang(String columnName);
    }
    public interface SerializeDataChangLister {
        void  chang(boolean isData);
    }
    protected ColumnNameChangLister columnNameChangLister;
    public void setColumnNameChangLister(ColumnNameChangLister columnNameChangLister) {
        this.columnNameChangLister = columnNameChangLister;
    }
    protected SerializeDataChangLister serializeDataChangLister;
    public void setSerializeDataChangLister(SerializeDataChangLister serializeDataChangLister) {
        this.serializeDataChangLister = serializeDataChangLister;
    }
    /**
     * True when base parses as a date; ContentChangeSerializeFactory then steps by seconds instead
     * of by integers.
     */
    protected boolean isDataSerialize=false;
    public boolean isDataSerialize() {
        return isDataSerialize;
    }
    public void changDataSerialize(){
        setDataSerialize(!isDataSerialize);
    }
    /**
     * Notifies the listener on every call, even when the value does not change.
     */
    public void setDataSerialize(boolean dataSerialize) {
        isDataSerialize = dataSerialize;
        if(serializeDataChangLister!=null){
            serializeDataChangLister.chang(dataSerialize);
        }
    }
    /**
     * Default placeholder; getTextsByJSONObject uses the same literal when the JSON has no
     * columnName.
     */
    protected String columnName = "无";

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * Codes stored in JSON as serializeType; NewSerializeByType maps NUMBER_CHANGE and FILE_CHANGE
     * to subclasses and anything else, including NO, to null.
     */
    public static class SerializeType{
        public static int NUMBER_CHANGE=1;
        public static int FILE_CHANGE=2;
        public static int NO=3;
    }
    private int type=SerializeType.NO;

    public void setBase(String base) {
        this.base = base;
        setDataSerialize(TimeUtils.isValidDate(base));
    }

    protected String base;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


   public int getChangNumber(){
       if(texts==null){
           return 0;
       }else{
           return texts.size();
       }
   }
    /**
     * Derives the step from the first two texts: "10","15" gives 5, and two dates ten seconds
     * apart give 10. With one text, get(1) throws and the catch returns 0, as it does for
     * non-numeric text.
     */
    public int getChangAmount(){
        if(texts!=null&&texts.size()>=1){
            try{
                if(!TimeUtils.isValidDate(texts.get(0))){
                    return Integer.valueOf(texts.get(1))-Integer.valueOf(texts.get(0));
                }else{
                    Long end=TimeUtils.dateToStamp(texts.get(1));
                    Long start=TimeUtils.dateToStamp(texts.get(0));
                    return (int)((end-start)/1000);
                }
            }catch (Exception e){
                return 0;
            }
        }else{
            return 0;
        }
    }

    /**
     * The serialize key is written only when there are texts, so a saved empty list loads back as
     * null.
     */
    public void save (JSONObject jsonObject) throws JSONException {
        List<String> atts = getTexts();
        if(atts!=null&&atts.size()>0){
            JSONArray jsonArrayAtts=new JSONArray();
            for(int i=0;i<atts.size();i++){
                jsonArrayAtts.put(atts.get(i));
            }
            jsonObject.put("serialize",jsonArrayAtts);
        }
        jsonObject.put("serializeType",type);
        jsonObject.put("columnName",columnName);

    }
    /**
     * Returns null when serialize is missing or the type is unknown. base is not restored, so the
     * rebuilt object serves only the stored texts, and a number-change instance has amount 0.
     */
    public static SerializeBase getTextsByJSONObject(JSONObject jsonObject) throws JSONException {
        if(jsonObject.has("serialize")){
            JSONArray jsonArrayAtts = jsonObject.getJSONArray("serialize");
            SerializeBase serializeBase=null;
            List<String> atts = new ArrayList<>(jsonArrayAtts.length());
            for(int j = 0; j< jsonArrayAtts.length(); j++){
                atts.add(jsonArrayAtts.getString(j));
            }
            int type=SerializeType.NO;
            if(jsonObject.has("serializeType")){
               type=jsonObject.getInt("serializeType");
            }
            String columnName="无";
            if(jsonObject.has("columnName")){
                columnName=jsonObject.getString("columnName");
            }
            serializeBase=NewSerializeByType(type);
            if (serializeBase!=null){
                serializeBase.setTexts(atts);
                serializeBase.setType(type);
                serializeBase.setColumnName(columnName);
            }
         return serializeBase;
        }else{
         return null;
        }
    }
    private static SerializeBase NewSerializeByType(int type){
        if(type==SerializeType.NUMBER_CHANGE){
            return new ContentChangeSerializeFactory(SerializeType.NUMBER_CHANGE);
        }else if(type ==SerializeType.FILE_CHANGE){
            return new FileChangeSerializeFactory();
        }
        return null;
    }




    /**
     * setTexts stores the given list itself, so later changes by the caller show up here, and
     * getTexts exposes the same list.
     */
    protected List<String> texts=new ArrayList<>();
    /**
     * Starts at 0 and nextSerialize increments before reading, so with texts 1,2,3 calls give 2,
     * 3, 3 (clamped), and then lastSerialize gives 2.
     */
    protected  int currentPosition=0;
    protected String currentText=null;
    public SerializeBase setTexts(List<String> texts){
        this.texts= texts;
        return  this;
    }
    public List<String> getTexts(){
        return  texts;
    }
    /**
     * Subclasses rebuild texts from their own parameters here.
     */
    protected abstract void chang(Object... params) throws IOException;

    @Override
    public String nextSerialize(){
        currentPosition++;
        if(texts!=null&&texts.size()>0){
            // Clamping keeps the cursor on the last or first entry when walking past either end.
            if(currentPosition>texts.size()-1){
                currentPosition=texts.size()-1;
            }
            if(currentPosition<0){
                currentPosition=0;
            }
            currentText=texts.get(currentPosition);
        }else{
            // With no texts the cursor is still moved but not used; a null base returns the string
            // "null".
            return String.valueOf(base);
        }
        return currentText;
    }

    @Override
    public String lastSerialize() {
        currentPosition--;
        if(texts!=null&&texts.size()>0){
            if(currentPosition>texts.size()-1){
                currentPosition=texts.size()-1;
            }
            if(currentPosition<0){
                currentPosition=0;
            }
            currentText=texts.get(currentPosition);
        }else{
            return String.valueOf(base);
        }
        return  currentText;
    }

    @Override
    public String restoreSerialize() {
        // Puts the cursor back on the first entry and returns it.
        if(texts!=null&&texts.size()>0){
            currentPosition=0;
            currentText=texts.get(currentPosition);
        }else{
            return String.valueOf(base);
        }
        return currentText;
    }
}
