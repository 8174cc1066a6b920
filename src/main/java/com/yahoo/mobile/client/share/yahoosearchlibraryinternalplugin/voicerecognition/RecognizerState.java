/*
 * Phases of a RecognizerHandler listening session.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

enum RecognizerState {
    IDLE, PROCESSING, ERROR;
}
