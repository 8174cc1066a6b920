package com.yahoo.platform.mobile.crt.service.push;

/**
 * An interface for receiving notification when subscription or unsubscription call finished.
 */
public interface ResultListener
{
   /**
    * This is the callback method for the client to receive notification when subscription
    * or unsubscription call finished.
    *
    * @param code operation result.
    */
   void onResult(ResultCode code);
}
