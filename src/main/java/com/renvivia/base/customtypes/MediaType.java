package com.renvivia.base.customtypes;

/**
 * Kind of file a FileStorage keeps.
 */
public enum MediaType {
    eMedia_None, eMedia_Image
}
