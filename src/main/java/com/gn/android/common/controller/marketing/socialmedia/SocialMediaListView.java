/*
 * List of social media pages under a "Follow Me" header, fed by SocialMediaBaseAdapter. Every
 * constructor ends in init, which adds the header before setting the adapter and registers the
 * list as its own click listener. A click on a page row asks that row to open its website.
 */
package com.gn.android.common.controller.marketing.socialmedia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gn.android.common.controller.ListViewHeader;

public class SocialMediaListView extends ListView implements AdapterView.OnItemClickListener
{
    public SocialMediaListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public SocialMediaListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public SocialMediaListView(Context context)
    {
        super(context);
        init();
    }

    // The init method should only be called by the constructors.
    private void init()
    {
        ListViewHeader listViewHeader = new ListViewHeader(getContext());
        listViewHeader.setHeaderText("Follow Me");
        this.addHeaderView(listViewHeader);

        SocialMediaBaseAdapter adapter = new SocialMediaBaseAdapter(getContext());
        this.setAdapter(adapter);
        this.setOnItemClickListener(this);
        this.setDivider(null);
        this.setDividerHeight(0);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The header row is not a SocialMediaListViewItem, so tapping it does nothing. The row
        // view, not position, identifies the page, which avoids the one-row offset the header
        // causes.
        if (view instanceof SocialMediaListViewItem)
        {
            SocialMediaListViewItem listItem = (SocialMediaListViewItem) view;
            listItem.openWebsite();
        }
    }
}
