/*
 * Constants with no fields or methods, grouped by blank lines, so only their name and ordinal tell
 * them apart.
 */
package com.velvaren.empikapp.enums;

public enum Link {
    PRODUCT, 

    HOME, 
    AUDIOBOOKS,
    EBOOKS,
    PODCASTS, 
    MAGAZINES,
    CATEGORIES,
    INSPIRATIONS,
    TRENDS,

    USER_ACCOUNT,
    SETTINGS,
    LIBRARY,

    CONTACT,
    REGULATIONS,
    FAQ,
    ABOUT_US, 

    RECOMMENDED_PRODUCTS,
    DYNAMIC_SEARCH,
    WEBVIEW,
    SAMPLE,
    SEARCH,
    OPEN_BOOK,
    MGM
}
