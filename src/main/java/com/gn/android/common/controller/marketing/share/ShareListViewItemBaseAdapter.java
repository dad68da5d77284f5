/*
 * Adapter that builds a fixed list of two ShareItems when it is constructed and serves them to
 * ShareListView. The constructor checks the context and fetches the layout inflater. It then uses
 * a RecommendationManager, built from the app name and company name resources, to create the email
 * intent and the chooser intent up front, so a click only launches an intent that already exists.
 * getView reuses rows by casting convertView to ShareListViewItem and rebinding it with
 * setShareItem.
 */
package com.gn.android.common.controller.marketing.share;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gn.android.common.R;
import com.gn.android.common.model.marketing.RecommendationManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;

public class ShareListViewItemBaseAdapter extends BaseAdapter
{
    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<ShareItem> shareItems;

    public ShareListViewItemBaseAdapter(Context context)
    {
        if (context == null)
            throw new ArgumentNullException();

        this.context = context;
        // getContext works here only because the context field was assigned on the line above.
        LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflator == null)
            throw new RuntimeException("The share item adapter not been created, because the layout inflator could not been retrieved.");

        this.inflater = inflator;
        this.shareItems = new ArrayList<ShareItem>();

        String applicationName = (String) getContext().getText(R.string.app_name);
        String companyName = (String) getContext().getText(R.string.app_company_name);
        // The intents are built once, in this constructor. Rows keep these intents for the
        // adapter's whole lifetime, even if the resources or the manager would produce different
        // ones later.
        RecommendationManager recommendationService = new RecommendationManager(getContext(),
                applicationName,
                companyName);

        {
            int icon = R.drawable.share_email_icon;
            String name = "Share via email";
            String description = "Share this app with your friends via email";
            Intent shareIntent = recommendationService.createEmailShareIntent();
            ShareItem emailShareItem = new ShareItem(icon, name, description, shareIntent);
            // Adding order sets display order: email goes to adapter position 0 and social media
            // to position 1.
            this.shareItems.add(emailShareItem);
        }

        {
            int icon = R.drawable.share_social_media_icon;
            String name = "Share via Social Media";
            String description = "Share this app with your friends via Social Media";
            Intent shareIntent = recommendationService.createShareIntentWithChooser();
            ShareItem socialMediaShareItem = new ShareItem(icon, name, description, shareIntent);
            this.shareItems.add(socialMediaShareItem);
        }
    }

    public Context getContext()
    {
        return this.context;
    }

    public ArrayList<ShareItem> getShareItems()
    {
        return this.shareItems;
    }

    public LayoutInflater getInflater()
    {
        return this.inflater;
    }

    public int getCount()
    {
        return this.getShareItems().size();
    }

    public Object getItem(int position)
    {
        return this.getShareItems().get(position);
    }

    public long getItemId(int position)
    {
        // The id is simply the position, so the ids are 0 and 1. The list header is added by
        // ListView and is not counted here.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ShareListViewItem listItem;

        // The adapter reports a single view type, so a non-null convertView is a row this method
        // built earlier, and the cast holds.
        if (convertView == null)
            listItem = new ShareListViewItem(this.getContext(), this.getInflater());
        else
            listItem = (ShareListViewItem) convertView;

        // position is relative to the adapter and excludes the header; for example, position 1
        // binds the social media item.
        ShareItem shareItem = this.getShareItems().get(position);
        listItem.setShareItem(shareItem);

        return listItem;
    }
}
