/*
 * Subclasses the uCrop crop screen without adding any members.
 */
package com.fenrozo.common.img;

import com.yalantis.ucrop.UCropActivity;

public class CustomUCropActivity extends UCropActivity {
}
