/*
 * An empty listener interface for the promotion code dialog, declaring no methods.
 */
package com.gn.android.marketing.controller.promotion;

public interface PromotionCodeDialogListener
{
}
