/*
 * Defines int result codes in the 0x1000 range that tell apart results coming back from the
 * camera, crop, gallery, barcode capture and other screens.
 */
package com.renvivia.view.app;

public class BaseIntentResult {

    // general
    public static final int RS_CROP_GALLERY     = 0x1000;
    // crop----image cut
    public static final int RS_CROP             = 0x1001;
    // camera-----pic take
    public static final int RS_CAMERA           = 0x1003;
    // capture ---barcode
    public static final int RS_CAPTURE          = 0x1008; 
    public static final int RS_GALLERY          = 0x1002;
	public static final int RS_SUGGEST_PRICE    = 0x1004;
	public static final int RS_GPSINFO   = 0x1005;	// gps信息
	public static final int RS_HONGBAO_RULE    = 0x1007;
	public static final int RS_MAIN_FRAMGENT = 0x1006;
	/**
	 * 0x100D is 4109; every code here must stay distinct, or two returning screens could not be
	 * told apart.
	 */
	public static final int RS_BANK = 0x100D;
}
