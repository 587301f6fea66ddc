/*
 * Collects the string keys used to put and read Intent extras, so the sending and receiving
 * screens name a value with one shared constant.
 */
package com.renvivia.view.app;

public class BaseIntentExtra {

   // general
    public static final String EXTRA_ID                 = "id";
    public static final String EXTRA_TYPE               = "type";
    public static final String EXTRA_URI                = "uri";
    /**
     * The key's value is spelled "imageSotre"; both sides must use this constant, since a retyped
     * "imageStore" would not match.
     */
    public static final String EXTRA_IMAGESOTRE        = "imageSotre";
    
    public static final String EXTRA_INT_DATA           = "intData";
    public static final String EXTRA_FLOAT_DATA           = "floatData";
    public static final String EXTRA_OBJ_DATA           = "objData";
    public static final String EXTRA_BANKBEAN           = "bankBean";
    public static final String EXTRA_SHOP           = "shop";
    public static final String EXTRA_GPSINFO           = "gpsInfo"; 
       public static final String EXTRA_REASON              = "reason";
    
    
    public static final String EXTRA_STR_DATA           = "strData";
    /**
     * Unlike the other keys, this value is upper case; extra keys are case-sensitive, so "latlng"
     * would not find it.
     */
    public static final String EXTRA_LATLNG             = "LATLNG"; 
 
}
