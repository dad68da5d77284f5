/*
 * Immutable value holding what one share list row displays and the intent it launches. The
 * constructor rejects a null name, description or intent with ArgumentNullException, so the
 * getters never return null for those. The icon is an int drawable resource id and is not checked.
 */
package com.gn.android.common.controller.marketing.share;

import android.content.Intent;

import com.gn.common.exception.ArgumentNullException;

/**
 * Represents an item inside the share list view.
 */
public class ShareItem
{
    private final int icon;
    private final String name;
    private final String description;
    /**
     * Only the reference is stored, so later changes to the intent, such as the flags
     * ShareListView sets, stay on it for every later click.
     */
    private final Intent shareIntent;

    public ShareItem(int icon,
                     String name,
                     String description,
                     Intent shareIntent)
    {
        if (name == null)
            throw new ArgumentNullException();
        if (description == null)
            throw new ArgumentNullException();
        if (shareIntent == null)
            throw new ArgumentNullException();

        this.icon = icon;
        this.name = name;
        this.description = description;
        this.shareIntent = shareIntent;
    }

    public int getIcon()
    {
        return this.icon;
    }

    public String getName()
    {
        return this.name;
    }

    public String getDescription()
    {
        return this.description;
    }

    public Intent getShareIntent()
    {
        return this.shareIntent;
    }
}
