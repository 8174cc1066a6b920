/*
 * An immutable pair of a ResultCode and a message; the one-argument constructor leaves the message
 * null.
 */
package com.yahoo.platform.mobile.crt.service.push;

class ErrorResult
{
   final ResultCode result;
   final String message;

   ErrorResult(ResultCode result)
   {
      this(result, null);
   }

   ErrorResult(ResultCode result, String message)
   {
      this.result = result;
      this.message = message;
   }
}
