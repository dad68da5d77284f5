/*
 * List row that displays one ShareItem through the icon, name and description setters of
 * SimpleListViewItem. Every constructor starts with no item, and getShareItem returns null until
 * the adapter assigns one.
 */
package com.gn.android.common.controller.marketing.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.gn.android.common.controller.SimpleListViewItem;

public class ShareListViewItem extends SimpleListViewItem
{
    private ShareItem shareItem;

    public ShareListViewItem(Context context)
    {
        super(context);
        this.setShareItem(null);
    }

    public ShareListViewItem(Context context, LayoutInflater inflator)
    {
        super(context, inflator);
        this.setShareItem(null);
    }

    public ShareListViewItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setShareItem(null);
    }

    public ShareListViewItem(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setShareItem(null);
    }

    public ShareItem getShareItem()
    {
        return this.shareItem;
    }

    public void setShareItem(ShareItem shareItem)
    {
        this.shareItem = shareItem;

        // Passing null only clears the reference. The icon and text already shown stay on screen
        // until a non-null item is set.
        if (shareItem != null)
        {
            // The icon int is resolved as a drawable resource of this view's context; an id that
            // is missing there makes getDrawable throw.
            this.setIcon(this.getContext().getResources().getDrawable(shareItem.getIcon()));
            this.setName(shareItem.getName());
            this.setDescription(shareItem.getDescription());
        }
    }
}
