/*
 * Server environments; PushClientFactory treats every constant from GCM_Integration onward as GCM,
 * so their order matters.
 */
package com.yahoo.platform.mobile.crt.service.push;

/*
 * Server environment configuration.
 */
public enum PushEnvironment
{
   @Deprecated
   Integration,

   Stage,
   Product,

   @Deprecated
   GCM_Integration,

   GCM_Stage,
   GCM_Product
}
