/*
 * Two-state switch whose toString gives lowercase "off" or "on".
 */
package com.yahoo.uda.yi13n;

/*===============================================
 * OnOff
 */
public enum OnOff {
	OFF,
	ON;
	public String toString(){
		String out = "";
		switch(this){
		case OFF : out = "off"; break;
		case ON: out = "on"; break;
		}
		return out;
	}
}
