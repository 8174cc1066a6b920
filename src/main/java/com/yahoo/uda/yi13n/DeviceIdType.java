/*
 * Names five kinds of device identifier as enum constants.
 */
package com.yahoo.uda.yi13n;

enum DeviceIdType {
	
	WIFI,
	SERIAL,
	ANDROID_ID,
	UUID,
	GOOGLEPLAY
	
}
