/*
 * Adapter holding a fixed list of four social media pages, each with a name, a description, a
 * drawable id and a URL. The list is built in the constructor and not changed afterwards. The
 * constructor checks the context and fetches the layout inflater, then parses each URL. A
 * MalformedURLException is rethrown as a RuntimeException, so construction fails instead of
 * leaving a partial list. SocialMediaListView uses this adapter, and getView reuses
 * SocialMediaListViewItem rows and rebinds them with setPage; openWebsite later reads the stored
 * URL.
 */
package com.gn.android.common.controller.marketing.socialmedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gn.android.common.R;
import com.gn.common.exception.ArgumentNullException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class SocialMediaBaseAdapter extends BaseAdapter
{
    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<SocialMediaPage> pages; // (As soon as this field has been set it should not be changed anymore.)

    public SocialMediaBaseAdapter(Context context)
    {
        if (context == null)
            throw new ArgumentNullException();

        this.context = context;

        // The inflater is fetched after the context is stored, because getContext reads that
        // field.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            throw new RuntimeException("The social media page adapter not been created, because the layout inflator could not been retrieved.");
        this.inflater = inflater;

        try
        {
            // (The order of the adding operations influences how the social media websites are displayed in the menu.)

            this.pages = new ArrayList<SocialMediaPage>();

            {
                // Each block builds one page. The URL constructor checks only the syntax of the
                // literal, and a bad literal aborts the whole constructor through the catch below.
                URL url = new URL("https://facebook.com/exampledev");
                SocialMediaPage socialMediaPage = new SocialMediaPage("Facebook",
                        "Follow me on Facebook",
                        R.drawable.marketing_social_media_facebook_icon,
                        url);
                // Once all four blocks have run, getCount is 4 and positions 0 to 3 follow the
                // order of these blocks.
                this.pages.add(socialMediaPage);
            }

            {
                URL url = new URL("https://twitter.com/exampledev");
                SocialMediaPage socialMediaPage = new SocialMediaPage("Twitter",
                        "Follow me on Twitter",
                        R.drawable.marketing_social_media_twitter_icon,
                        url);
                this.pages.add(socialMediaPage);
            }

            {
                URL url = new URL("https://plus.google.com/000000000000000000000");
                SocialMediaPage socialMediaPage = new SocialMediaPage("Google+",
                        "Follow me on Google+",
                        R.drawable.marketing_social_media_googleplus_icon,
                        url);
                this.pages.add(socialMediaPage);
            }

            {
                URL url = new URL("http://pinterest.com/exampledev/");
                SocialMediaPage socialMediaPage = new SocialMediaPage("Pinterest",
                        "Follow me on Pinterest",
                        R.drawable.marketing_social_media_pinterest_icon,
                        url);
                this.pages.add(socialMediaPage);
            }
        }
        catch (MalformedURLException error)
        {
            // The original exception is kept as the cause, so the stack trace still shows the
            // parse failure.
            throw new RuntimeException(error.getMessage(), error);
        }
    }

    public Context getContext()
    {
        return this.context;
    }

    /**
     * Returns the live list, not a copy; the adapter itself only adds to it in the constructor.
     */
    public ArrayList<SocialMediaPage> getPages()
    {
        return this.pages;
    }

    public LayoutInflater getInflater()
    {
        return this.inflater;
    }

    public int getCount()
    {
        return this.getPages().size();
    }

    public Object getItem(int position)
    {
        return this.getPages().get(position);
    }

    /**
     * The id equals the position, so the ids run from 0 to 3.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        SocialMediaListViewItem listItem;

        // There is only one view type, so a non-null convertView is a row this method built
        // earlier, and the cast holds.
        if (convertView == null)
            listItem = new SocialMediaListViewItem(this.getContext(), this.getInflater());
        else
            listItem = (SocialMediaListViewItem) convertView;

        // position excludes the list header, so position 0 is the first page added in the
        // constructor.
        SocialMediaPage page = this.getPages().get(position);
        listItem.setPage(page);

        return listItem;
    }
}
