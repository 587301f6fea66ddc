package com.renvivia.base.customtypes;

/**
 * Size of an image asked of the server.
 */
public enum ImageQuality {
    eQualityThumb140x140, eQualityOrignal
}
