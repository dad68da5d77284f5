/*
 * Accepts one fixed promotion code during a fixed time window and, once it is accepted, marks the
 * user as pro. isPromotionCodeValid combines a case-insensitive match of the code with
 * isTodayAppOfTheDay. processPromotionCode reuses that check and, on success, writes false to the
 * startup promotion dialog setting and true to the pro-version setting. The message methods supply
 * the texts for both outcomes.
 */
package com.gn.android.marketing.model.marketing.promotion;

import android.content.Context;

import com.gn.android.common.model.setting.Settings;
import com.gn.android.marketing.controller.setting.MarketingSettings;
import com.gn.android.marketing.controller.setting.ShowPromotionDialogAtStartupSettingsEntry;
import com.gn.android.marketing.lib.R;
import com.gn.common.exception.ArgumentNullException;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class AppOfTheDayPromotionManager implements PromotionManagerInterface {

    private final Context context;

    public AppOfTheDayPromotionManager(Context context) {
        super();
        if (context == null) {
            throw new ArgumentNullException();
        }

        this.context = context;
    }

    @Override
    public final boolean isPromotionCodeValid(String promotionCode) {
        if (promotionCode == null) {
            throw new ArgumentNullException();
        }

        // The code is lowered before comparing, so any capitalisation of the expected code
        // matches, but surrounding spaces do not.
        return
                promotionCode.toLowerCase().equals("appoftheday") &&
                isTodayAppOfTheDay()
                ;
    }

    @Override
    public final boolean processPromotionCode(String promotionCode) {
        // An invalid code returns false without touching any setting, so only a valid code changes
        // stored state.
        if(isPromotionCodeValid(promotionCode)) {
            Context context = this.context.getApplicationContext();
            ShowPromotionDialogAtStartupSettingsEntry showPromotionDialogAtStartupSetting = (ShowPromotionDialogAtStartupSettingsEntry) new MarketingSettings(context).get(R.string.preference_show_promotion_dialog_at_startup_key);
            showPromotionDialogAtStartupSetting.write(false);

            Settings settings = new Settings(this.context);
            settings.getIsProVersion().write(true);

            return true;
        }
        else
            return false;
    }

    @Override
    public final String getValidPromotionMessage() {
        return "The promotion code is valid. The ad banners will be removed at the next app start.";
    }

    @Override
    public final String getInvalidPromotionMessage() {
        return "The promotion code is invalid.";
    }

    /**
     * Compares the current instant against fixed start and end times, all taken in the GMT+1 zone
     * so the window does not move with the device's zone. Both ends are inclusive because the test
     * is not-before and not-after.
     */
    public static boolean isTodayAppOfTheDay() {
        final TimeZone gmt1 = TimeZone.getTimeZone("GMT+1");
        final Date nowDate = new Date();
        final Calendar nowCalendar = new GregorianCalendar(gmt1);
        nowCalendar.setTime(nowDate);

        final Calendar startValid = new GregorianCalendar(gmt1);
        startValid.set(2015, Calendar.JANUARY, 30, 11, 0, 0);

        final Calendar endValid = new GregorianCalendar(gmt1);
        endValid.set(2015, Calendar.FEBRUARY, 2, 19, 0, 0);

        return !nowCalendar.before(startValid) && !nowCalendar.after(endValid);
    }
}
