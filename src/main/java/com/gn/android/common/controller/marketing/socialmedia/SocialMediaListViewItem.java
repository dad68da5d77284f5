/*
 * List row that shows one SocialMediaPage and opens its URL. Every constructor starts with no
 * page. SocialMediaBaseAdapter sets one through setPage, which copies the name, description and
 * icon into the SimpleListViewItem fields. SocialMediaListView calls openWebsite when the row is
 * clicked.
 */
package com.gn.android.common.controller.marketing.socialmedia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.gn.android.common.controller.SimpleListViewItem;

public class SocialMediaListViewItem extends SimpleListViewItem
{
    private SocialMediaPage page;

    public SocialMediaListViewItem(Context context)
    {
        super(context);
        this.setPage(null);
    }

    public SocialMediaListViewItem(Context context, LayoutInflater inflator)
    {
        super(context, inflator);
        this.setPage(null);
    }

    public SocialMediaListViewItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setPage(null);
    }

    public SocialMediaListViewItem(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setPage(null);
    }

    public SocialMediaPage getPage()
    {
        return this.page;
    }

    public void setPage(SocialMediaPage page)
    {
        this.page = page;

        // Setting null only drops the reference and leaves the previous text and icon visible;
        // openWebsite throws until a page is set again.
        if (page != null)
        {
            this.setName(page.getName());
            this.setDescription(page.getDescription());
            this.setIcon(this.getContext().getResources().getDrawable(page.getIcon()));
        }
    }

    public void openWebsite()
    {
        if (this.getPage() == null)
            throw new RuntimeException("The social media website could not been opened, because no page instance is set in the SocialMediaListViewItem.");

        // The java.net.URL is turned back into its string form and parsed as an Android Uri,
        // because Intent data takes a Uri.
        Uri uri = Uri.parse(this.getPage().getUrl().toExternalForm());

        // ACTION_VIEW with a web Uri lets the system pick a handler such as a browser. If no
        // handler exists, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // (Required, because the context is not necessarily an activity.)
        this.getContext().startActivity(intent);
    }
}
