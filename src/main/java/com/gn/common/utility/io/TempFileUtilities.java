package com.gn.common.utility.io;

import com.gn.common.exception.ArgumentNullException;

import java.io.File;
import java.io.IOException;

/**
 * Klasse stellt Hilfsmethoden beim Zugriff auf temporäre Dateien bereit.
 *
 */
public class TempFileUtilities
{
    /**
     * Methode erzeugt einen Ordner in dem temporären Verzeichnis des Systems.
     *
     * @param folderName Name des zu erzeugenden Ordners.
     * @return Der erzeugte Ordner.
     */
    public static File createTempFolder(final String folderName) throws IOException
    {
        // The folder may already exist; mkdirs() returning false is not checked, so the return
        // value does not prove the folder was created.
        File folder = null;

        if(folderName == null)
        {
            throw new ArgumentNullException();
        }

        String tmpDirectory = System.getProperty("java.io.tmpdir");
        // folderName may contain separators, which then creates nested folders below the temp
        // directory.
        folder = new File(tmpDirectory, folderName + "/");
        folder.mkdirs();

        return folder;
    }

    /**
     * Methode liefert den Ordner zurück, in den temporären Daten abgelegt werden können.
     */
    public static File getTempFolder()
    {
        // Returns the directory without creating or checking it.
        return new File(System.getProperty("java.io.tmpdir"));
    }
}
