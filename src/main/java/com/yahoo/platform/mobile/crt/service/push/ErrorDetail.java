/*
 * An immutable pair of a ResultCode and a message; the one-argument constructor leaves the message
 * null.
 */
package com.yahoo.platform.mobile.crt.service.push;

class ErrorDetail
{
   final ResultCode result;
   final String message;

   ErrorDetail(ResultCode result)
   {
      this(result, null);
   }

   ErrorDetail(ResultCode result, String message)
   {
      this.result = result;
      this.message = message;
   }
}
