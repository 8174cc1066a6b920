/*
 * Share content that also carries an image path; ShareManager looks up image/jpeg receivers for
 * it.
 */
package com.yahoo.android.sharing;

public class ImageShareContent extends ShareContent {
    private String imagePath;
    
    public String getImagePath() {
        return imagePath;
    }
    
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

   
}
