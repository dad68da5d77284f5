package com.gn.android.common.model.marketing.promotion;

/**
 * This class is used to manage app promotions.
 */
public interface PromotionManagerInterface {

    /**
     * Returns the message if the promotion code could not been validated.
     *
     * @return Returns the message for this action.
     */
    String getInvalidPromotionMessage();

    /**
     * Returns the message if the promotion code has been validated successfully.
     *
     * @return Returns the message for this action.
     */
    String getValidPromotionMessage();

    /**
     * Checks if the promotion code is valid or not.
     *
     * @param promotionCode The promotion code which should be checked.
     * @return Returns the valid state of the promotion code.
     */
    boolean isPromotionCodeValid(String promotionCode);

    /**
     * Processes the promotion code if it is valid or not.
     *
     * @param promotionCode The promotion code for the processing.
     * @return Returns if the processing has been done successfully.
     */
    boolean processPromotionCode(String promotionCode);

}
