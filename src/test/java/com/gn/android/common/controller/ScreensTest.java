/*
 * Drives the about screen and the pro version screen through Robolectric and reads what their
 * views show. The about check builds one screen with the default settings and keeps its picture
 * colour as the free baseline. It then writes the pro flag through Settings and builds a second
 * screen, so that screen is set up with the flag already stored. The buy-button check clicks the
 * button and then reads the intent recorded on the screen's shadow.
 */
package com.gn.android.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.gn.android.common.R;
import com.gn.android.common.controller.marketing.ProVersionActivity;
import com.gn.android.common.model.setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen and the pro version screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void aboutShowsNameVersionDeveloperSupportAndTheFreeOrProPicture() {
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("Compass 1.0", text(about, R.id.about_activity_textview_version));
		assertEquals("Examplesoft", text(about, R.id.about_activity_textview_developer_name));
		assertEquals("support@examplesoft.example", text(about, R.id.about_activity_textview_support_email));
		// Colour of the free picture, kept as the baseline that the pro screen's picture must
		// differ from.
		int free = pictureColor(about);

		new Settings(about).getIsProVersion().write(true);
		Activity proAbout = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertNotEquals(free, pictureColor(proAbout));
		// The pro screen's picture must have the same solid colour as the pro drawable resource,
		// which is loaded straight from the resources for the comparison.
		assertEquals(((GradientDrawable) about.getDrawable(R.drawable.about_image_pro)).getColor().getDefaultColor(), pictureColor(proAbout));
	}

	@Test
	public void theBuyButtonOpensTheStorePageOfTheProVersion() {
		Activity pro = Robolectric.buildActivity(ProVersionActivity.class).setup().get();
		pro.findViewById(R.id.pro_version_activity_buy_button).performClick();
		AppInitActivityTest.idle();
		assertEquals("market://details?id=com.gn.android.compass.pro", shadowOf(pro).getNextStartedActivity().getDataString());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the solid fill colour of the about background picture. The cast throws a
	 * ClassCastException if that drawable is not a GradientDrawable.
	 */
	private static int pictureColor(Activity activity) {
		ImageView picture = activity.findViewById(R.id.about_activity_imageview_background);
		return ((GradientDrawable) picture.getDrawable()).getColor().getDefaultColor();
	}
}
