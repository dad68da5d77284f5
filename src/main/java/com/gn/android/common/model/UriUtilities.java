package com.gn.android.common.model;

import android.content.res.AssetManager;
import android.net.Uri;

import com.gn.common.exception.ArgumentNullException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class UriUtilities {

    private static final String ASSET_DIR_URI_PATH = "file:///android_asset";

    private final Uri uri;

    public UriUtilities(Uri uri) {
        if(uri == null) {
            throw new ArgumentNullException();
        }
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri getParentUri() {
        String uriPath = getUri().toString();
        // Requires a slash followed by at least one character, so a bare "/" or a string without a
        // slash is rejected.
        Pattern regex = Pattern.compile(".*/.+");
        if(!regex.matcher(uriPath).matches()) {
            throw new IllegalArgumentException("The parent of the uri could not been extracted, because the passed uri is invalid.");
        }

        //bypass uri slash at the end
        if(uriPath.endsWith("/")) {
            uriPath = uriPath.substring(0, uriPath.length() - 1);
        }

        //get parent uri
        String lastSegment = getUri().getLastPathSegment();
        int endIndex = uriPath.length() - lastSegment.length();
        String parentPath = uriPath.substring(0, endIndex);
        Uri parent = Uri.parse(parentPath);
        return parent;
    }

    public Uri getRelativeUri(Uri baseToRemove) {
        if(baseToRemove == null) {
            throw new ArgumentNullException();
        }

        String uriPath = getUri().toString();
        String baseToRemovePath = baseToRemove.toString();
        // A base ending in a slash means the remainder starts directly with a segment name rather
        // than a slash.
        if(!baseToRemovePath.endsWith("/")) {
            throw new IllegalArgumentException("The uri could not be converted into an relative uri, because the passed base uri does not end with an slash");
        }
        if(!uriPath.startsWith(baseToRemovePath)) {
            throw new IllegalArgumentException("The uri could not be converted into an relative uri, because the passed uri does not start with the passed base uri.");
        }

        String relativePath = uriPath.replace(baseToRemovePath, "");
        Uri relativeUri = Uri.parse(relativePath);
        return relativeUri;
    }

    public static boolean assetFileExists(String uri, AssetManager manager) {
        if(uri == null) {
            throw new ArgumentNullException();
        }
        if(uri.length() == 0) {
            throw new IllegalArgumentException("The existence of the file could not been checked, because the passed uri is empty.");
        }
        // Requires the asset root, a slash and at least one more character.
        Pattern regex = Pattern.compile(ASSET_DIR_URI_PATH + "/.+");
        if(!regex.matcher(uri).matches()) {
            throw new IllegalArgumentException("The existence of the file could not been checked, because the passed uri does not start with " + ASSET_DIR_URI_PATH + "/ or does not end with a file name.");
        }

        Uri searchedFile = Uri.parse(uri);
        UriUtilities searchedFileUtilities = new UriUtilities(searchedFile);
        Uri searchedFileDirAbsolute = searchedFileUtilities.getParentUri();
        Uri assetRootDir = Uri.parse(UriUtilities.ASSET_DIR_URI_PATH + "/");
        UriUtilities searchedFileDirUtilities = new UriUtilities(searchedFileDirAbsolute);
        Uri searchedFileDirRelative = searchedFileDirUtilities.getRelativeUri(assetRootDir);
        String searchedFileDirRelativeEdit = searchedFileDirRelative.toString();
        // AssetManager.list takes a path without the trailing slash, so "a/" becomes "a"; a file
        // directly under the root yields an empty path.
        if(searchedFileDirRelativeEdit.endsWith("/")) {
            searchedFileDirRelativeEdit = searchedFileDirRelativeEdit.substring(0, searchedFileDirRelativeEdit.length() - 1);
        }

        String[] assets;
        try {
            assets = manager.list(searchedFileDirRelativeEdit);
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so callers see a failure rather than
            // false.
            throw new RuntimeException(e.getMessage(), e);
        }

        List<String> assetList = Arrays.asList(assets);
        for (String assetEntry : assetList) {
            // Listed entries are bare names, so each is rebuilt into a full URI to compare against
            // the request.
            Uri asset = Uri.withAppendedPath(searchedFileDirAbsolute, assetEntry);
            if(asset.equals(searchedFile)) {
                return true;
            }
        }

        return false;
    }
}
