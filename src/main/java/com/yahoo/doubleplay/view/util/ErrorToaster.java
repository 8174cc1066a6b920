/*
 * Shows short error toasts near the top of the screen through one shared instance.
 * showConnectionError passes the connection-error string id to showToast, which resolves the text
 * and offsets the toast downward by a dimension.
 */
package com.yahoo.doubleplay.view.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.StringRes;

public class ErrorToaster {
    
    private final static ErrorToaster instance = new ErrorToaster(); 
    
    public static ErrorToaster getInstance() {
        return instance;
    }

    private ErrorToaster() {

    }
    
    public void showConnectionError(Context context) {
        showToast(context, StringRes.dpsdk_connection_error);        
    }
    
    public void showToast(Context context, int textResId) {
        final Toast toast = Toast.makeText(context, context.getResources().getString(textResId), Toast.LENGTH_SHORT);
    
        // Display message in a Toast
        toast.setGravity(Gravity.TOP, 0, context.getResources().getDimensionPixelSize(DimenRes.toast_margin_top));
        toast.show();
    }
}
