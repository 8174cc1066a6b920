package com.yahoo.uda.yi13n;

import java.io.UnsupportedEncodingException;

/*
 * Base64 encoder that inserts a line break after every 72 input bytes.
 */
public class Base64Encoder
{
    static String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	static byte[] ENCODE_TABLE = new byte[64];
    static
    {
        for( int i = 0; i < 64; i++ )
            ENCODE_TABLE[i] = (byte)(ALPHABET.charAt(i));
    }
   
/**
 * Encodes a byte array into Base64 notation.
 * Does not GZip-compress data.
 *
 * @param source The data to convert
 */
public static String encode( byte[] source )
{
    return encode( source, 0, source.length);
}
   
/**
 * Encodes a byte array into Base64 notation.
 * Does not GZip-compress data.
 *
 * @param source The data to convert
 * @param off Offset in array where conversion should begin
 * @param len Length of data to convert
 */
public static String encode( byte[] source, int off, int len )
{
    // Output holds 4 characters per started 3-byte group plus one newline per full 72 input bytes;
    // for len 100 that is 34*4 + 1 = 137 bytes.
    byte[] outBuff = new byte[ ( len + 2 ) / 3 * 4  + (len/72)];   // includes room for line endings
    int e = 0;
    int len2 = len+off;
    int lineLength=0;
    int state=0 , last=0;
    while( off < len2 )
    {   
    	byte nextByte = source[off];
        // state counts bytes within the current 3-byte group, and last keeps the previous byte
        // whose low bits start the next character. The masks strip the sign extension of Java's
        // signed bytes.
        switch( ++state ) {
        case 1:
        	outBuff[e++] = ENCODE_TABLE[( nextByte >> 2 ) & 0x3f];
        	break;
        case 2:
        	outBuff[e++] = ENCODE_TABLE[ (last << 4) & 0x30 | ( (nextByte >> 4) & 0xf)];
        	break;
        case 3:
        	outBuff[e++] = ENCODE_TABLE[ (last << 2) & 0x3c | ( (nextByte >> 6) & 0x3)];
        	outBuff[e++] = ENCODE_TABLE[ (nextByte & 0x3f)];
        	state = 0;
        	break;
        }
        if (++lineLength>=72) { outBuff[e++]='\n'; lineLength=0; }
        ++off;
        last = nextByte;
    }	
    // One leftover byte is padded with two '=' and two leftover bytes with one; e.g. the single
    // byte 0xFF encodes as "/w==".
    switch(state)
    {
    case 1:
    	outBuff[e++] = ENCODE_TABLE[( (last << 4) & 0x30 ) | 0x0 ];
    	outBuff[e++]='=';
    	outBuff[e++]='=';
    	break;
    case 2: 
    	outBuff[e++] = ENCODE_TABLE[( (last << 2) & 0x3c )| 0x0 ];
    	outBuff[e++]='=';
    	break;
    }
    String s ;
	try {
		s = new String(outBuff, "UTF-8");
	} catch (UnsupportedEncodingException e1) {
		if(YI13NClient.getInstance().isConsoleLogging()){
			Logger.log("Base64 error : UnsupportedEncodingException " + e1.toString());
		}
		s = "";
	}
    return s;		
    }
}
