/*
 * Carries one LocalNewsInfo; the no-argument constructor leaves the content null, so getContent
 * callers must handle null.
 */
package com.yahoo.doubleplay.io.events;

import com.yahoo.doubleplay.model.content.LocalNewsInfo;

/**
 * This event holds local news info.
 *
 */
public class ContentEvent {

    private LocalNewsInfo content;

    public ContentEvent(){
        this(null);
    }

    public ContentEvent(LocalNewsInfo content){
        this.content = content;
    }

    public LocalNewsInfo getContent() {
        return content;
    }
}
