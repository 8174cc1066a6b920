package com.yahoo.platform.mobile.crt.service.push;

/**
 * Three outcomes of a retried operation: success, hard failure or soft failure.
 */
enum RetryResult
{
   SUCCESS,
   HARD_FAILURE,
   SOFT_FAILURE
}
