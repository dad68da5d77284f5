/*
 * List of share options: a "Share" header row followed by the rows supplied by
 * ShareListViewItemBaseAdapter. Every constructor ends in init, which adds the header before
 * calling setAdapter, the order older ListView releases require. Clicking a row launches the
 * intent held by that row's ShareItem.
 */
package com.gn.android.common.controller.marketing.share;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gn.android.common.controller.ListViewHeader;

public class ShareListView extends ListView implements AdapterView.OnItemClickListener
{
    public ShareListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public ShareListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ShareListView(Context context)
    {
        super(context);
        init();
    }

    // The init method should only be called by the constructors.
    private void init()
    {
        ListViewHeader listViewHeader = new ListViewHeader(getContext());
        listViewHeader.setHeaderText("Share");
        this.addHeaderView(listViewHeader);

        ShareListViewItemBaseAdapter adapter = new ShareListViewItemBaseAdapter(getContext());
        this.setAdapter(adapter);
        this.setOnItemClickListener(this);
        this.setDivider(null);
        this.setDividerHeight(0);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The header sits at position 0 and is not a ShareListViewItem, so clicks on it fall
        // through and do nothing. The row view, not position, selects the item, which avoids the
        // one-row offset the header causes.
        if (view instanceof ShareListViewItem)
        {
            ShareListViewItem listItem = (ShareListViewItem) view;
            ShareItem shareItem = listItem.getShareItem();
            if (shareItem == null)
                throw new RuntimeException("The share list item click could not been executed, because the list view item does not have an share item instance.");

            Intent shareIntent = shareItem.getShareIntent();
            // This flag lets startActivity work from a context that is not an activity. It is set
            // on the intent held by the ShareItem, so it remains for later clicks.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.getContext().startActivity(shareIntent);
        }
    }
}
