/*
 * Two display modes for content: Summary or full Content.
 */
package com.yahoo.doubleplay.fragment;

enum ContentDisplayMode {

    Summary, Content,

}
