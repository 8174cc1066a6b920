package com.yahoo.doubleplay.io.events;

/**
 * This event contains a text and a flag.
 *
 */
public class TextFlagEvent {

    private String text;
    private boolean flag;

    /**
     * Both values are fixed at construction because no setters exist.
     */
    public TextFlagEvent(String text, boolean flag){
        this.text = text;
        this.flag = flag;
    }

    public String getText(){
        return text;
    }

    public boolean getFlag() {
        return flag;
    }


}
