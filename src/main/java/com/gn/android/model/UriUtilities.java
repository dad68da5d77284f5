package com.gn.android.model;

import android.content.res.AssetManager;
import android.net.Uri;

import com.gn.common.exception.ArgumentNullException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Wraps one Uri and derives parent and relative forms from its string representation.
 */
public class UriUtilities {
	private static final String ASSET_DIR_URI_PATH = "file:///android_asset";
	private final Uri uri;
	
	/**
	 * @param uri Can be an absolute or a relative uri. Must be {@code != null}.
	 */
	public UriUtilities(Uri uri) {
		if(uri == null) {
			throw new ArgumentNullException();
		}
		
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}
	
	/**
	 * @return Returns the parent uri. A trailing slash of the uri is ignored.
	 * @throws IllegalArgumentException if the uri is no valid UNIX dir or file. 
	 */
	public Uri getParentUri() {
		String uriString = getUri().toString();
		
		// Validate
		if(uriString.matches(".*/.+") == false) {
			throw new IllegalArgumentException("The parent of the uri could not been extracted, because the passed uri is invalid.");
		}
		
		// Handle folder uri
		if(uriString.endsWith("/")) {
			uriString = uriString.substring(0, uriString.length() - 1);
		}
		
		String lastPathSegment = getUri().getLastPathSegment();
		
		int cutOfIndex = uriString.length() - lastPathSegment.length();
		String resultString = uriString.substring(0, cutOfIndex);
		
		// Build the new Uri
		Uri result = Uri.parse(resultString);
		
		return result;
	}
	
	/**
	 * Returns the uri relative to the passed base uri.
	 * 
	 * @param  uriToRemove  The base which should be removed. Must end with an slash ('/') and must be {@code != null}.
	 * 
	 * @throws  ArgumentNullException  If the argument is {@code null}.
	 * @throws  IllegalArgumentException  If the argument does not end with an slash.
	 * @throws  IllegalArgumentException  If the base dos not match the start of this uri.
	 */
	public Uri getRelativeUri(Uri uriToRemove) {
		if(uriToRemove == null) {
			throw new ArgumentNullException();
		}
		
		String rootUriString = getUri().toString();
		String uriToRemoveString = uriToRemove.toString();
		
		if(uriToRemoveString.endsWith("/") == false) {
			throw new IllegalArgumentException("The uri could not be converted into an relative uri, because the passed base uri does not end with an slash");
		}
		
		if(rootUriString.startsWith(uriToRemoveString) == false) {
			throw new IllegalArgumentException("The uri could not be converted into an relative uri, because the passed uri does not start with the passed base uri.");
		}
		
		// replace removes every occurrence of the base, not only the leading one.
		String relativeUriString = rootUriString.replace(uriToRemoveString, "");
		Uri relativeUri = Uri.parse(relativeUriString);
		
		return relativeUri;
	}
	
	/**
	 * Checks if the passed file exists in its directory within the assets.
	 * 
	 * @param uriString Must be {@code != null and != ""} and starts with "file:///android_asset/" and end with a file name.
	 * 
	 * @throws ArgumentNullException If uriString is null
	 * @throws IllegalArgumentException If uriString is "" or if the uri does not start with "file:///android_asset/" or does not end with a file name.
	 */
	public static boolean assetFileExists(String uriString, AssetManager assetManager) {
		if(uriString == null) {
			throw new ArgumentNullException();
		}
		
		if(uriString.length() == 0) {
			throw new IllegalArgumentException("The existence of the file could not been checked, because the passed uri is empty.");
		}
		
		// ASSET_DIR_URI_PATH is inserted into the pattern unescaped, so its characters are read as
		// regex syntax.
		if(uriString.matches(ASSET_DIR_URI_PATH + "/.+") == false) {
			throw new IllegalArgumentException("The existence of the file could not been checked, because the passed uri does not start with " + ASSET_DIR_URI_PATH + "/ or does not end with a file name.");
		}
		
		Uri searchedFileUri = Uri.parse(uriString);
		UriUtilities searchedFileUriUtils = new UriUtilities(searchedFileUri);
		Uri searchedFileDirUri = searchedFileUriUtils.getParentUri();
		UriUtilities searchedFileDirUriUtils = new UriUtilities(searchedFileDirUri);
		Uri assetDirRelativeUri = searchedFileDirUriUtils.getRelativeUri(Uri.parse(ASSET_DIR_URI_PATH + "/"));
		
		// The asset manager expects the directory path without a trailing slash
		String assetDirRelativeString = assetDirRelativeUri.toString();
		if(assetDirRelativeString.endsWith("/")) {
			assetDirRelativeString = assetDirRelativeString.substring(0, assetDirRelativeString.length() - 1);
		}
		
		String[] assetDirFiles = null;
		try {
			assetDirFiles = assetManager.list(assetDirRelativeString);
		} 
		catch (IOException e) {
			// The checked IOException is rethrown unchecked, keeping the original as the cause.
			throw new RuntimeException(e.getMessage(), e);
		}
		
		// Search for match
		List<String> assetDirFilesList = Arrays.asList(assetDirFiles);
		boolean fileExists = false;
		for(String assetDirFile : assetDirFilesList) {
			// Each listed name is rebuilt into a full uri so it compares with the searched uri in
			// the same form.
			Uri assetDirFileUri = Uri.withAppendedPath(searchedFileDirUri, assetDirFile);
			
			if(assetDirFileUri.equals(searchedFileUri)) {
				fileExists = true;
				break;
			}
		}
		
		return fileExists;
	}
}
