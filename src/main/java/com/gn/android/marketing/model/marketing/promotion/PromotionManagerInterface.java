/*
 * Contract for promotion code handlers: checking a code, applying it, and giving the messages for
 * valid and invalid codes.
 */
package com.gn.android.marketing.model.marketing.promotion;

public interface PromotionManagerInterface {

    public boolean isPromotionCodeValid(String promotionCode);

    public boolean processPromotionCode(String promotionCode);

    public String getValidPromotionMessage();

    public String getInvalidPromotionMessage();

}
