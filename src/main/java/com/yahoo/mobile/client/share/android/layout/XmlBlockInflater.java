/*
 * Inflates an Android view from a byte array of compiled XML layout by reaching the hidden
 * XmlBlock class through reflection. init must run first: it looks up the byte-array constructor
 * and the newParser method once per instance, guarded by a double-checked lock. inflateBytes then
 * wraps the bytes in an XmlBlock, asks it for a parser, and hands that parser to the context's
 * LayoutInflater. It closes the parser and then the block in its finally. Exceptions in these
 * steps are swallowed, so the caller sees only a null view.
 */
package com.yahoo.mobile.client.share.android.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Inflates a view from a raw byte array holding a compiled XML layout.
 * 
 * Note that this uses reflection on the hidden android.content.res.XmlBlock class.
 */

public class XmlBlockInflater {
    private Constructor<?> xmlBlockConstructor;
    private Method newParserMethod;
    private boolean initialized;
    
    /**
     * Returns this so calls can chain, e.g. new XmlBlockInflater().init().inflateBytes(bytes,
     * context, null, false).
     */
    public XmlBlockInflater init() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    initReflection();
                    initialized = true;
                }
            }
        }
        return this;
    }
    
    /**
     * If the class or a member is not found, the exception is swallowed and the field stays null.
     * Later inflateBytes calls then throw inside their try and return null.
     */
    protected void initReflection() {
        try {
            Class<?> clazz = Class.forName("android.content.res.XmlBlock");
            
            xmlBlockConstructor = clazz.getDeclaredConstructor(new Class[]{byte[].class});
            xmlBlockConstructor.setAccessible(true);
            
            newParserMethod = clazz.getDeclaredMethod("newParser");
            newParserMethod.setAccessible(true);
        } catch (RuntimeException e) {
        } catch (Exception e) { // catch NoSuchMethodException, ClassNotFoundException
        }
    }

    /**
     * Returns null when data is null, when init was never run or found nothing, or when building
     * or inflating throws.
     */
    public View inflateBytes(byte[] data, Context context, ViewGroup parent, boolean attachToRoot) {
        View want = null;
        
        if (data != null) {
            // Build a parser over the bytes through XmlBlock and inflate from it
            Object block = null;
            XmlResourceParser parser = null;
            try {
                block = xmlBlockConstructor.newInstance(new Object[]{data});
                parser = (XmlResourceParser) newParserMethod.invoke(block);
                
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                
                want = inflater.inflate(parser, parent, attachToRoot);
            } catch (RuntimeException e) {
            } catch (Exception e) { // catch IllegalArgumentException, IllegalAccessException, InvocationTargetException
            } finally {
                // The parser is closed before the block it was created from.
                if (parser != null) {
                    parser.close();
                }
                if (block != null) {
                    try {
                        // close is looked up on the block's runtime class each time, and any
                        // failure here is ignored so it cannot replace the returned view.
                        Method closeMethod = block.getClass().getDeclaredMethod("close");
                        closeMethod.setAccessible(true);
                        closeMethod.invoke(block);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return want;
    }

}
