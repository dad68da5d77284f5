package com.gn.android.common.resources;

@SuppressWarnings("all")
public final class R {

	public static final class drawable {
        public static final int about_image=0x7f020000;
        public static final int default_activity_background=0x7f020032;
        public static final int density=0x7f020033;
        public static final int developer_apps_view_app_background_not_pressed=0x7f020034;
        public static final int developer_apps_view_app_background_pressed=0x7f020035;
        public static final int developer_apps_view_app_background_selector=0x7f020036;
        public static final int developer_apps_view_compass_icon=0x7f020037;
        public static final int developer_apps_view_compass_teaser=0x7f020038;
        public static final int developer_apps_view_contact_deleter_icon=0x7f020039;
        public static final int developer_apps_view_contact_deleter_teaser=0x7f02003a;
        public static final int developer_apps_view_flashlight_icon=0x7f02003b;
        public static final int developer_apps_view_flashlight_teaser=0x7f02003c;
        public static final int developer_apps_view_nexus7cameralauncher_icon=0x7f02003d;
        public static final int developer_apps_view_nexus7cameralauncher_teaser=0x7f02003e;
        public static final int license_agreement_view_border=0x7f02003f;
        public static final int list_entry_view_background=0x7f020040;
        public static final int list_entry_view_background_selector=0x7f020041;
        public static final int marketing_activity_list_separator_background=0x7f020042;
        public static final int marketing_activity_question_icon=0x7f020043;
        public static final int share_view_share_via_email_icon=0x7f020046;
        public static final int share_view_share_via_social_media_icon=0x7f020047;
        public static final int social_media_view_facebook_icon=0x7f020048;
        public static final int social_media_view_googleplus_icon=0x7f020049;
        public static final int social_media_view_pinterest_icon=0x7f02004a;
        public static final int social_media_view_twitter_icon=0x7f02004b;
    }
}
