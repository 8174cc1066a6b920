/*
 * Width and height pair, held as doubles so scaled sizes keep their fractions until they are cast
 * to pixels.
 */
package com.yahoo.mobile.client.share.search.ui.view.grid;

public class Size {
    double width;
    double height;
    
    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }
    
    public double getWidth() {
        return width;
    }
    
    public double getHeight() {
        return height;
    }
    
}
