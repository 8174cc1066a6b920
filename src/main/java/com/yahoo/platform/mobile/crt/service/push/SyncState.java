package com.yahoo.platform.mobile.crt.service.push;

/**
 * Three sync states: first sync needed, normal sync needed, or no sync needed.
 */
enum SyncState
{
   FIRST_SYNC_NEEDED,

   NORMAL_SYNC_NEEDED,

   NO_SYNC_NEEDED,
}
