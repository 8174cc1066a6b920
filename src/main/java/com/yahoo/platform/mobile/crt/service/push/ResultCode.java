/*
 * Outcomes reported through ResultListener.onResult: ERR_OK for success, and each other constant
 * carries short text describing its failure.
 */
package com.yahoo.platform.mobile.crt.service.push;

public enum ResultCode
{
   ERR_OK("ok"),

   ERR_NETWORK("network not available"),

   ERR_HTTP("http exception"),

   ERR_SERVER_INTERNAL("server internal error"),

   ERR_APP_TOKEN("get appToken failure"),

   ERR_LIST_TOPICS("list topics failure"),

   ERR_EXCLUSIVE_SUBSCRIBE("exclusive subscribe failure");

   private String message;

   ResultCode(String message)
   {
      this.message = message;
   }
}
