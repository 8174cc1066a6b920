package com.yahoo.platform.mobile.crt.service.push;

enum SyncResult2
{
   SUCCESS,
   HARD_FAILURE,
   SOFT_FAILURE
}
