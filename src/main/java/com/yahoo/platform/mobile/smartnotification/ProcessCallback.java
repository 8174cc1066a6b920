package com.yahoo.platform.mobile.smartnotification;

interface ProcessCallback {
    void onProcess(SmartNotification notification, ProcessResult processResult);
}
