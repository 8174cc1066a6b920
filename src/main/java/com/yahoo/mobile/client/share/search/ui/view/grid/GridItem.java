/*
 * Holds one grid photo with two sizes: the thumbnail's original size, and the display size that
 * RowLayouter derives from it by scaling. PhotoGridAdapter reads the display size to size each
 * image view.
 */
package com.yahoo.mobile.client.share.search.ui.view.grid;

import com.yahoo.mobile.client.share.search.data.PhotoData;

public class GridItem {
    
    Size originalSize;
    Size displaySize;
    Object photo;
    
    public Size getOriginalSize() {
        return originalSize;
    }
    
    public void setOriginalSize(Size originalSize) {
        this.originalSize = originalSize;
    }
    
    public Size getDisplaySize() {
        return displaySize;
    }
    
    public void setDisplaySize(Size displaySize) {
        this.displaySize = displaySize;
    }
    
    public void setPhoto(PhotoData photo) {
        this.photo = photo;
    }
    
    public PhotoData getPhoto() {
        return (PhotoData) this.photo;
    }

    /**
     * Sets the display size to the given size times scale, which keeps the aspect ratio; 200x100
     * at scale 1.3 gives 260x130.
     */
    public void scaleDisplaySize(Size size, double scale) {
        setDisplaySize(new Size(size.getWidth() * scale, size.getHeight() * scale));
    }
}
