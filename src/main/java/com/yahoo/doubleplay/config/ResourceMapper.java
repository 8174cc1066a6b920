/*
 * Maps small integer codes to string resource ids and region codes. Each method chooses between
 * two sets of values by reading the IS_ATT flag from AppBase on every call. getInstance creates
 * one shared instance lazily, and the mapper itself holds no state.
 */
package com.yahoo.doubleplay.config;

import com.yahoo.doubleplay.StringRes;
import com.yahoo.mobile.client.share.app.AppBase;

public class ResourceMapper {
    private static ResourceMapper instance = null;
    
    /**
     * The instance is created under the class lock only after the first null check fails. The
     * check is repeated inside the lock, so a caller that waited on the lock reuses the instance
     * the previous holder created.
     */
    public static ResourceMapper getInstance() {
        if (null == instance) {
            synchronized (ResourceMapper.class) {
                if (null == instance) {
                    instance = new ResourceMapper();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * Codes 0, 1, 3, 4 and 5 map to string resources, while 2 and any other code return 0, meaning
     * no mapping. For example, code 3 yields StringRes.yahoo when IS_ATT is false and
     * StringRes.dpsdk_att_live when it is true.
     */
    public int getTitleResId(int id) {
        // The flag is read on each call rather than cached, so a changed value takes effect on the
        // next lookup.
        boolean isATT = AppBase.getBoolean("IS_ATT");
        int resource = 0;
        
        if (isATT) {
            switch (id) {
            case 0:
                resource = StringRes.notification_settings_choose_sound_att_classic_title;
                break;
            case 1:
                resource = StringRes.notification_settings_choose_sound_att_default_title;
                break;
            case 3:
                resource = StringRes.dpsdk_att_live;
                break;
            case 4:
                resource = StringRes.dpsdk_share_app_subject_att;
                break;
            case 5:
                resource = StringRes.dpsdk_share_app_content_att;
                break;
            default:
                resource = 0;
            }
        } else {
            switch (id) {
            case 0:
                resource = StringRes.notification_settings_choose_sound_yahoo_classic_title;
                break;
            case 1:
                resource = StringRes.notification_settings_choose_sound_yahoo_default_title;
                break;
            case 3:
                resource = StringRes.yahoo;
                break;
            case 4:
                resource = StringRes.dpsdk_share_app_subject;
                break;
            case 5:
                resource = StringRes.dpsdk_share_app_content;
                break;
            default:
                resource = 0;
            }
        }

        return resource;
    }
    
    /**
     * Only code 6 maps to a region, giving HR_ATT or HR depending on the flag; every other code
     * returns null.
     */
    public String getRegionCode(int id) {
        
        boolean isATT = AppBase.getBoolean("IS_ATT");
        
        String region = null;
        
        if (isATT) {
            switch (id) {
            case 6:
                region = "HR_ATT";
                break;
            default:
                region = null;
            }
        } else {
            switch (id) {
            case 6:
                region = "HR";
                break;
            default:
                region = null;
            }
        }
        return region;
    }
}
